package m3

import java.util.concurrent.atomic.AtomicInteger

/** Y: the count of messages waiting for the actor. */
class c_2 {
    val Y = AtomicInteger(0)
}
