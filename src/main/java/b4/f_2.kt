package b4

import kotlinx.coroutines.channels.Channel

/** A processing queue: items arrive on e, wait in f and are handed one at a time to step. */
class f_2(val step: suspend (Any?) -> Unit) {
    val e = Channel<Any?>(Channel.UNLIMITED)
    val f = ArrayDeque<Any?>()

    companion object {
        /** Ends the queue once its loop ends: no more items are taken and pending ones are dropped. */
        @JvmStatic
        fun g(queue: f_2, failure: Throwable?) {
            queue.e.close(failure)
            queue.f.clear()
        }
    }
}
