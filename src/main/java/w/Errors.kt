package w

/** A camera error code. */
class j_2(val code: Int)

object q_2 {
    /** A camera id as logs show it. */
    @JvmStatic
    fun b(id: String): String = "Camera-$id"
}
