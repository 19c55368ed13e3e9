/*
 * Gives one processing loop an incoming channel and a pending deque; finish closes the channel
 * with the failure, if any, and empties pending.
 */
package b4

import kotlinx.coroutines.channels.Channel

/** A processing queue: items arrive on incoming, wait in pending and are handed one at a time to step. */
class PruningProcessingQueue(val step: suspend (Any?) -> Unit) {
    /**
     * UNLIMITED capacity, so senders never suspend while the channel is open.
     */
    val incoming = Channel<Any?>(Channel.UNLIMITED)
    val pending = ArrayDeque<Any?>()

    companion object {
        /** Ends the queue once its loop ends: no more items are taken and pending ones are dropped. */
        @JvmStatic
        fun finish(queue: PruningProcessingQueue, failure: Throwable?) {
            queue.incoming.close(failure)
            queue.pending.clear()
        }
    }
}
