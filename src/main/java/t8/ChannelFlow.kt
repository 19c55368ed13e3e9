/*
 * Describes a channel-backed flow by its producer block, context, buffer capacity and overflow
 * policy; each collect opens a coroutineScope and runs a CameraTaskLambda with the collector and
 * this flow, so collect returns only after that scope's children finish.
 */
package t8

import app.camera.pipe.CameraTaskLambda
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** A channel flow: its block runs in a producer on a channel of capacity with onBufferOverflow, in context. */
class ChannelFlow(
    val block: suspend (Any?) -> Any?,
    val context: CoroutineContext,
    val capacity: Int,
    val onBufferOverflow: BufferOverflow
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) =
        coroutineScope { CameraTaskLambda(collector, this@ChannelFlow, 12)(this) as Unit }
}
