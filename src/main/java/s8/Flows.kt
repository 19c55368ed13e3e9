/*
 * Provides small predicate and collector blocks for subscriber counts, store states and camera
 * events, each tagged with a kind.
 */
package s8

import kotlinx.coroutines.flow.FlowCollector

/** Kind 0: there is at least one subscriber. */
class HasSubscriberLambda(arity: Int, continuation: Any?, val kind: Int) : suspend (Int) -> Boolean {
    /**
     * A count of zero or below reads as no subscribers.
     */
    override suspend fun invoke(count: Int): Boolean = count > 0
}

/** Kind 1: the state is not final. */
class NotFinalLambda(arity: Int, continuation: Any?, val kind: Int) : suspend (Any?) -> Boolean {
    /**
     * True for any non-final value, including values that are not store states.
     */
    override suspend fun invoke(state: Any?): Boolean = state !is datastore.FinalState
}

/** Kind 3: hands the events of one camera to its listener. */
class CameraEventCollector(private val cameraId: String, private val listener: x.CameraEventListener, val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Other event types and other cameras' events are dropped; ids are matched by string
        // equality.
        if (value is x5.CameraEvent && value.cameraId == cameraId) listener.onEvent(value)
    }
}
