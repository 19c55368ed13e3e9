package t1

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableDeferred

/** An update message: the transform, its reply, the state it was sent against, the sender's context. */
class i0_2(
    val transform: suspend (Any?) -> Any?,
    val ack: CompletableDeferred<Any?>,
    lastState: q0_2,
    val context: CoroutineContext
)
