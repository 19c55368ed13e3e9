/*
 * Forwards each emitted value to a wrapped collector until release drops it; emitting after
 * release throws IllegalStateException with the message shown.
 */
package flowinternal

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.FlowCollector

/** Passes emits on to collector until released. */
class ScopedCollector(private var collector: FlowCollector<Any?>?, val context: CoroutineContext) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = checkNotNull(collector) { "Emit after the collector was released" }.emit(value)

    fun release() {
        collector = null
    }
}
