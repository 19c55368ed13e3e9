package t1

import datastore.CacheState
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableDeferred

/** An update message: the transform, its reply, the state it was sent against, the sender's context. */
class UpdateMessage(
    val transform: suspend (Any?) -> Any?,
    val ack: CompletableDeferred<Any?>,
    lastState: CacheState,
    val context: CoroutineContext
)
