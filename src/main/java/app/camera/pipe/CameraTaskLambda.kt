/*
 * Runs one of several suspend tasks, chosen by a kind code fixed at construction, over up to three
 * untyped arguments stored in fields. The tasks read or edit preferences, route camera-set
 * updates, drive shared and channel-backed flows, send and wait on data store updates, register
 * window-layout listeners, shut down or open cameras, and drain request queues. Each branch of
 * invoke casts the fields (and sometimes the invoke argument) to the types it needs and returns
 * its own result. Some branches build further instances of this class, so one task can hand work
 * to another.
 */
package app.camera.pipe

import android.app.Activity
import android.util.Log
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import datastore.CacheState
import datastore.DataState
import datastore.FinalState
import datastore.InitialState
import datastore.StaleState
import app.messaging.JobCompletionLambda
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.newCoroutineContext
import kotlinx.coroutines.selects.select
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * A kind outside 0..15 falls into the pruning-queue branch, so a wrong kind is never rejected; it
 * runs that loop with whatever the fields hold.
 */
@Suppress("UNCHECKED_CAST")
class CameraTaskLambda private constructor(
    val kind: Int
) : suspend (Any?) -> Any?
{
    /**
     * The meaning and type of each of the three argument fields depend on kind; a cast fails at
     * invoke time if they do not match the branch.
     */
    var firstArg: Any? = null
    var secondArg: Any? = null
    var thirdArg: Any? = null

    /**
     * Always builds kind 10, the branch that queues transform as an update message for dataStore.
     */
    constructor(dataStore: t1.DataStoreImpl, transform: suspend (Any?) -> Any?) : this(10) {
        firstArg = dataStore
        secondArg = transform
    }

    constructor(first: Any?, second: Any?, kind: Int) : this(kind) {
        firstArg = first
        secondArg = second
    }

    constructor(third: Any?, kind: Int) : this(kind) {
        thirdArg = third
    }

    /**
     * marker takes no part in the constructor body; it only makes this overload distinct from the
     * (first, second, kind) one with a nullable first argument.
     */
    constructor(second: Any?, kind: Int, marker: Boolean) : this(kind) {
        secondArg = second
    }

    constructor(owner: t.RequestProcessor, second: Any?, third: Any?, kind: Int) : this(kind) {
        firstArg = owner
        secondArg = second
        thirdArg = third
    }

    constructor(first: Any?, second: Any?, third: Any?, kind: Int) : this(kind) {
        firstArg = first
        secondArg = second
        thirdArg = third
    }

    @OptIn(InternalCoroutinesApi::class, ExperimentalCoroutinesApi::class)
    override suspend fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                // Reads a single snapshot of the preferences and returns the value for the key in
                // secondArg, or the default in thirdArg when there is no snapshot or the key is
                // missing.
                val store = firstArg as PreferenceStore
                val prefs = store.dataStore.data.firstOrNull()
                prefs?.get(secondArg as Preferences.Key<Any>) ?: thirdArg
            }
            1 -> {
                val store = firstArg as PreferenceStore
                // Applies one edit for the key, passing the Long from thirdArg (possibly null) to
                // the edit lambda.
                store.dataStore.edit(
                    PreferenceEditLambda(secondArg as Preferences.Key<*>, thirdArg as Long?, null, 0)
                )
            }
            2 -> {
                val cameras = value as List<*>
                val source = firstArg as CameraPresenceSource
                val firstUpdate = secondArg as Ref.BooleanRef
                Log.d(
                    "PipePresenceSrc",
                    "Flow emitted new camera set: " + cameras.joinToString()
                )
                // When monitoring is stopped the update is dropped and firstUpdate is left
                // unchanged, so the next accepted set is still handled as the first.
                if (!source.monitoring.get()) {
                    Log.d(
                        "PipePresenceSrc",
                        "Ignoring camera update because monitoring is stopped."
                    )
                } else if (!firstUpdate.element) {
                    // Updates after the first pass the camera list straight through; the first one
                    // instead triggers a fresh query and clears the flag, so the refresh happens
                    // once per flag.
                    source.onCamerasChanged(cameras, null)
                } else {
                    Log.i("PipePresenceSrc", "Handling first camera set, triggering fresh query.")
                    source.refreshCameras()
                    firstUpdate.element = false
                }
                Unit
            }
            3 -> {
                // A failed send becomes a closed ChannelResult carrying the exception, not a
                // thrown error.
                val result = runCatching { (firstArg as SendChannel<Any?>).send(secondArg) }
                if (result.isFailure) {
                    ChannelResult.closed<Unit>(result.exceptionOrNull())
                } else {
                    ChannelResult.success(Unit)
                }
            }
            4 -> {
                val shared = secondArg as MutableSharedFlow<Any?>
                when (value as SharingCommand) {
                    // START suspends while upstream is collected into the shared flow; because
                    // case 5 drives this with collectLatest, a new command cancels that
                    // collection, so STOP needs no work of its own.
                    SharingCommand.START -> (firstArg as Flow<Any?>).collect(shared)
                    SharingCommand.STOP -> {}
                    SharingCommand.STOP_AND_RESET_REPLAY_CACHE -> shared.resetReplayCache()
                }
                Unit
            }
            5 -> {
                val started = firstArg as SharingStarted
                val upstream = secondArg as Flow<Any?>
                val shared = thirdArg as MutableSharedFlow<Any?>
                // Eagerly and Lazily are compared by identity; any other strategy goes through its
                // command flow.
                if (started === SharingStarted.Eagerly) {
                    upstream.collect(shared)
                } else if (started === SharingStarted.Lazily) {
                    // Wait for the first subscriber before collecting upstream
                    shared.subscriptionCount.first(s8.HasSubscriberLambda(2, null, 0))
                    upstream.collect(shared)
                } else {
                    // distinctUntilChanged drops repeated commands, so a repeated START does not
                    // restart the upstream collection.
                    started.command(shared.subscriptionCount)
                        .distinctUntilChanged()
                        .collectLatest(CameraTaskLambda(upstream, shared, 4) as suspend (SharingCommand) -> Unit)
                }
                Unit
            }
            6 -> {
                // Submits all requests with the listener through the processor's queue and returns
                // the awaited result.
                t.RequestProcessor.queueOf(firstArg as t.RequestProcessor)
                    .submitAll(secondArg as List<*>, thirdArg as t.RequestListener)
                    .await()
            }
            7 -> {
                t.RequestProcessor.queueOf(firstArg as t.RequestProcessor)
                    .submit(secondArg as t.Request, thirdArg as Map<*, *>)
                    .await()
            }
            8 -> {
                // Only the pending requests are discarded; nothing is sent to them.
                val queue = thirdArg as t.RequestQueue
                // Drain the pending requests while holding the queue's lock
                queue.lock.withLock {
                    while (!queue.pending.isEmpty()) {
                        queue.pending.poll()
                    }
                }
                Unit
            }
            9 -> {
                val store = secondArg as t1.DataStoreImpl
                val collector = value as FlowCollector<Any?>
                // States other than InitialState, StaleState and FinalState fall through to the
                // update stream below. A DataState first emits its value. FinalState ends the flow
                // with nothing emitted.
                val state = withContext(store.readContext, t1.StoreBlockLambda(store, null, 2)) as CacheState
                if (state is DataState) {
                    collector.emit(state.value)
                } else if (state is InitialState) {
                    error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                } else if (state is StaleState) {
                    throw state.error
                } else if (state is FinalState) {
                    return Unit
                }
                val cached = q4.applyOperator(t1.StoreBlockLambda(store, null, 0), store.inMemoryCache.flow, 14)
                val bounded = q4.applyOperator(cached, s8.NotFinalLambda(2, null, 1), 17)
                val changed = q4.applyOperator(bounded, ValueBlockLambda(state, null, 7))
                val mapped = m5.StateValueFlow(changed, 16)
                collector.emitAll(q4.applyOperator(mapped, t1.CollectorCompletionLambda(store, null), 13))
                Unit
            }
            10 -> {
                val store = firstArg as t1.DataStoreImpl
                val scope = value as CoroutineScope
                val ack = CompletableDeferred<Any?>()
                // The message carries the transform, the acknowledgement to complete, the current
                // in-memory state and the caller's coroutine context.
                val message = t1.UpdateMessage(
                    secondArg as suspend (Any?) -> Any?,
                    ack,
                    store.inMemoryCache.currentState(),
                    scope.coroutineContext
                )
                val actor = store.actor
                // trySend does not suspend; a closed queue rethrows its close cause, or a
                // ClosedSendChannelException if it closed normally.
                val sendResult = actor.messageQueue.trySend(message)
                if (sendResult.isClosed) {
                    throw sendResult.exceptionOrNull() ?: ClosedSendChannelException("Channel was closed normally")
                }
                if (!sendResult.isFailure) {
                    // The first queued message starts the consumer
                    if (actor.remainingMessages.getAndIncrement() == 0) {
                        actor.scope.launch(block = ScopeBlockLambda(actor, null, 7))
                    }
                    // The value returned by invoke is whatever the consumer completes the
                    // acknowledgement with.
                    ack.await()
                } else {
                    error("Check failed.")
                }
            }
            11 -> {
                val tracker = firstArg as t2.WindowLayoutTracker
                val producer = value as r8.ProducerCoroutine
                val listener = r6.ChannelSender(producer, 2)
                // Layout changes for the activity are delivered on a direct executor straight into
                // the producer's channel.
                tracker.backend.register(secondArg as Activity, i2.DirectExecutor(), listener)
                // Suspends until the producer channel closes, then removes the same listener, so
                // registration lasts exactly as long as the flow is collected.
                producer.awaitClose(t2.RemoveListenerLambda(tracker, listener, 0))
                Unit
            }
            12 -> {
                val scope = value as CoroutineScope
                val collector = firstArg as FlowCollector<Any?>
                val channelFlow = secondArg as t8.ChannelFlow
                // An optional channel (-3) is produced as a buffered one (-2)
                val capacity = if (channelFlow.capacity == -3) Channel.BUFFERED else channelFlow.capacity
                val channel = Channel<Any?>(capacity, channelFlow.onBufferOverflow)
                // The producer context merges the collector's scope with the channel flow's own
                // context.
                val producer = r8.ProducerCoroutine(scope.newCoroutineContext(channelFlow.context), channel)
                // ATOMIC start means the producer body is entered even if the scope is cancelled
                // before it runs.
                producer.start(CoroutineStart.ATOMIC, producer, ScopeBlockLambda(channelFlow, null, 8))
                collector.emitAll(producer)
                Unit
            }
            13 -> {
                val backend = thirdArg as x.Camera2Backend
                // Only the read of backend.cameras is under the lock. The awaits below run without
                // holding it.
                val cameras = synchronized(backend.lock) {
                    backend.cameras
                }
                // Cameras are awaited one after another; a camera that fails to close is only
                // logged and the loop goes on.
                for (camera in cameras) {
                    Log.d("CXCP", "Camera2Backend#shutdownAsync: Awaiting closure from $camera")
                    if (!camera.awaitClosed()) {
                        Log.w("CXCP", "Failed to await closure from $camera!")
                    }
                }
                Log.d("CXCP", "Camera2Backend#shutdownAsync: Closing all cameras (if any)")
                val manager = backend.manager
                // Shutdown is marked complete before the close-all request is sent.
                manager.shutdown.complete(Unit)
                val request = x.CloseAllRequest()
                val done = request.done
                // If the request cannot be queued, done is completed here so the await below does
                // not hang.
                if (manager.requests.trySend(request).isFailure) {
                    Log.e("CXCP", "Camera close all request failed!")
                    done.complete(Unit)
                }
                done.await()
                Unit
            }
            14 -> {
                val source = (firstArg as x5.CameraEventSource).events
                // Each event is passed to a collector built from the camera id string and the
                // listener.
                source.collect(s8.CameraEventCollector(secondArg as String, thirdArg as x.CameraEventListener, 3))
                Unit
            }
            15 -> {
                val opener = firstArg as x.CameraOpener
                val cameraId = secondArg as String
                val callback = thirdArg as x.CameraOpenCallback
                try {
                    // Only exceptions thrown by openCamera itself are handled here; the callback
                    // reports later outcomes.
                    opener.manager.openCamera(cameraId, callback)
                } catch (e: Exception) {
                    Log.w("CXCP", "Failed to open " + w.CameraIds.toLogString(cameraId), e)
                    val errorCode = q4.CameraAccessErrors.reasonOf(e)
                    // A reason of 0 leaves the callback uncalled; any other reason reports a
                    // CAMERA2_EXCEPTION error with no camera.
                    if (errorCode != 0) {
                        callback.onResult(
                            null,
                            x.CameraError(x.CameraErrorType.CAMERA2_EXCEPTION, w.CameraErrorCode(errorCode), e, 2)
                        )
                    }
                }
                // The open attempt yields no result value; outcomes go to the callback.
                null
            }
            else -> {
                val queue = secondArg as b4.PruningProcessingQueue
                val pending = queue.pending
                val scope = value as CoroutineScope
                val current = Ref.ObjectRef<Deferred<Any?>?>()
                var failure: Throwable? = null
                // Each pass waits for either a new item on queue.incoming or the in-flight task's
                // result. onAwait is registered only while current holds a task.
                while (scope.isActive) {
                    try {
                        select<Any?> {
                            queue.incoming.onReceive(ValueBlockLambda(queue, null, 14))
                            current.element?.onAwait(JobCompletionLambda(current, null, 4))
                        }
                    } catch (e: CancellationException) {
                        Log.d("CXCP", "PruningProcessingQueue: Scope cancelled")
                        break
                    } catch (e: Throwable) {
                        Log.e("CXCP", "Encountered exception during processing", e)
                        failure = e
                        break
                    }
                    // At most one task runs at a time; the next item starts only after the
                    // previous task is cleared from current.
                    if (pending.isNotEmpty() && current.element == null) {
                        val next = pending.first()
                        val task = scope.async(block = ScopeBlockLambda(queue, next, null, 16))
                        // An already cancelled task means the scope is going away; the item stays
                        // in pending and the loop stops.
                        if (task.isCancelled) {
                            Log.i("CXCP", "Unable to process $next due to Job cancellation")
                            break
                        }
                        pending.removeFirst()
                        current.element = task
                    }
                }
                // finish runs on every exit path, whether by scope end, cancellation or failure,
                // and receives the failure (or null) before it is rethrown.
                b4.PruningProcessingQueue.finish(queue, failure)
                if (failure != null) {
                    throw failure
                }
                null
            }
        }
    }
}
