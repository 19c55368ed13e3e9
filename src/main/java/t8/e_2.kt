package t8

import app.camera.pipe.CameraTaskLambda
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** A channel flow: its block a runs in a producer on a channel of capacity Y with overflow Z, in context X. */
class e_2(val a: suspend (Any?) -> Any?, val X: CoroutineContext, val Y: Int, val Z: BufferOverflow) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) =
        coroutineScope { CameraTaskLambda(collector, this@e_2, 12)(this) as Unit }
}
