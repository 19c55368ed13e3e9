/*
 * Runs one of three scoped blocks chosen by kind. Kind 7 is the store's update loop: it applies
 * queued update messages one at a time, runs each transform in its sender's context against the
 * current value, and publishes each result as the next version.
 */
package app.camera.pipe

import datastore.DataState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/** A block run in a scope, picked by kind: 7 the store's consumer, 8 a channel flow's block, 16 one queue item. */
class ScopeBlockLambda(private val first: Any?, private val second: Any?, continuation: Any?, val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    constructor(first: Any?, continuation: Any?, kind: Int) : this(first, null, continuation, kind)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            7 -> {
                val actor = first as t1.Actor
                // Each pass handles one message and decrements remainingMessages once; the loop
                // stops when that count reaches 0.
                do {
                    val message = actor.messageQueue.receive() as t1.UpdateMessage
                    try {
                        val state = actor.store.state()
                        val next = withContext(message.context) { message.transform(t1.valueOf(state)) }
                        // The version rises by one per applied update, e.g. 0 becomes 1.
                        actor.store.inMemoryCache.holder.updateState(DataState(next, state.version + 1))
                        message.ack.complete(next)
                    } catch (e: Throwable) {
                        // A failed read or transform fails only this message's reply; the loop
                        // goes on.
                        message.ack.completeExceptionally(e)
                    }
                } while (actor.remainingMessages.decrementAndGet() != 0)
            }
            // Any kind other than 7 or 8 takes the queue step.
            8 -> (first as t8.ChannelFlow).block(scope)
            else -> (first as b4.PruningProcessingQueue).step(second)
        }
    }
}
