package x5

/** A source of camera events, a0. */
class v_2 {
    val a0: Any = TODO()
}
