package q4

object a0_2 {
    @JvmStatic
    fun a(result: Any?): Any? = TODO()
}
