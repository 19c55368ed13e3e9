package q4

object a0_2 {
    /** Drops a result its caller has no use for. */
    @JvmStatic
    fun a(result: Any?) = Unit
}
