/*
 * Implements a data store whose state lives in a StateCache and whose updates pass through an
 * Actor's unbounded message channel. state loads the value lazily with read, on first use or after
 * a failed read, caching either the value or the failure at version 0. When the scope's job ends,
 * the state turns final and the queue is cancelled, so undelivered updates fail with a
 * closed-store error. The data flow and forward hand their work to CameraTaskLambda blocks.
 */
package t1

import app.camera.pipe.CameraTaskLambda
import app.messaging.ProxyHolder
import coroutine.Resumable
import datastore.CacheState
import datastore.DataState
import datastore.FinalState
import datastore.InitialState
import datastore.StaleState
import datastore.Store
import flow.DataFlow
import functions.BinaryFunction
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.job

/** A data store over read (its first value), with its in-memory state and the actor that applies updates. */
@Suppress("UNCHECKED_CAST")
class DataStoreImpl(private val read: suspend () -> Any?, scope: CoroutineScope) : Store {
    /** Where the state is read: the scope's context without its job. */
    val readContext = scope.coroutineContext.minusKey(Job)
    val inMemoryCache = StateCache()
    val actor = Actor(this, scope)
    /** Collectors of data now. */
    val collectorCount = AtomicInteger()

    init {
        // A closed scope closes the store: the state turns final and pending updates fail.
        scope.coroutineContext.job.invokeOnCompletion {
            // A normal completion passes null, so a cancellation error becomes the final cause and
            // later reads throw it.
            inMemoryCache.holder.updateState(FinalState(it ?: CancellationException("DataStore scope was cancelled")))
            // Only a cancellation cause is passed on; any other failure cancels the queue without
            // a cause.
            actor.messageQueue.cancel(it as? CancellationException)
        }
    }

    /**
     * Each collection runs a CameraTaskLambda block with this flow's collector.
     */
    override val data: DataFlow = flow { CameraTaskLambda(this@DataStoreImpl, 9, true)(this) }

    /**
     * The update is wrapped in coroutineScope, so it returns only after any children it launches
     * have finished.
     */
    override fun forward(transform: BinaryFunction, continuation: Resumable): Any {
        val update: suspend () -> Any? = {
            coroutineScope { CameraTaskLambda(this@DataStoreImpl, transform as suspend (Any?) -> Any?)(this) }
        }
        // Gives back the result at once, or COROUTINE_SUSPENDED, in which case the continuation is
        // resumed later.
        return update.startCoroutineUninterceptedOrReturn(continuation)!!
    }

    /** The current state; an initial or failed one is read first. */
    suspend fun state(): CacheState {
        val s = inMemoryCache.currentState()
        // Both an unread and a failed state trigger a read, so a failed read is tried again on the
        // next call.
        if (s is InitialState || s is StaleState) {
            // A successful read is stored at version 0; an Exception is cached as StaleState at
            // version 0, while other Throwables propagate.
            inMemoryCache.holder.updateState(try { DataState(read(), 0) } catch (e: Exception) { StaleState(e, 0) })
        }
        // Reads the holder again instead of reusing s, so it returns whatever the holder holds
        // after any refresh.
        return inMemoryCache.currentState()
    }
}

/** A ProxyHolder(17) state cache. */
class StateCache(val holder: ProxyHolder = ProxyHolder(17)) {
    val flow get() = holder.target as DataFlow

    fun currentState() = holder.getState()
}

/** Takes update messages; remainingMessages counts those not yet applied, and its consumer runs in scope. */
class Actor(val store: DataStoreImpl, val scope: CoroutineScope) {
    /**
     * Unlimited capacity means sends never suspend; messages still queued when the channel is
     * cancelled have their replies failed with a closed-store error.
     */
    val messageQueue = Channel<Any?>(Channel.UNLIMITED, onUndeliveredElement = {
        (it as UpdateMessage).ack.completeExceptionally(CancellationException("DataStore is closed"))
    })
    /**
     * Counts messages sent but not yet applied; the consumer loop runs until it decrements this to
     * 0.
     */
    val remainingMessages = AtomicInteger(0)
}
