package w

/** A camera error code. */
class j_2(val code: Int)

object q_2 {
    @JvmStatic
    fun b(id: String): String = TODO()
}
