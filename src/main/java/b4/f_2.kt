package b4

import kotlinx.coroutines.channels.Channel

/** A processing queue: items arrive on e and wait in f. */
class f_2 {
    val e: Channel<Any?> = TODO()
    val f: ArrayDeque<Any?> = TODO()

    companion object {
        @JvmStatic
        fun g(queue: f_2, failure: Throwable?): Any? = TODO()
    }
}
