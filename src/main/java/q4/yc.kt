package q4

object yc {
    @JvmStatic
    fun a(e: Throwable): Int = TODO()
}
