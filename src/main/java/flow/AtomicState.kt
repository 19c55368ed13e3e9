/*
 * Wraps a MutableStateFlow so callers can store null even though the flow itself holds NullMarker
 * in its place; reads and collected values turn the marker back into null.
 */
package flow

import flowinternal.NullMarker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

/** A state flow holding NullMarker for null: read gives null back, compareAndSet takes the marker. */
class AtomicState(initial: Any?) : Flow<Any?> {
    private val state = MutableStateFlow<Any?>(initial ?: NullMarker.instance)

    fun read(): Any? = unwrap(state.value)

    /**
     * Compares against the raw stored value, so a state that stands for null matches only when
     * expect is the marker.
     */
    fun compareAndSet(expect: Any?, update: Any?): Boolean = state.compareAndSet(expect, update)

    override suspend fun collect(collector: FlowCollector<Any?>) = state.collect { collector.emit(unwrap(it)) }

    private fun unwrap(value: Any?): Any? = if (value === NullMarker.instance) null else value
}

/**
 * Factory building an AtomicState from an initial value, null included.
 */
object StateFlows {
    fun create(initial: Any?): AtomicState = AtomicState(initial)
}
