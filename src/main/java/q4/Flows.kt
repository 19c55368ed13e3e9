/*
 * Picks a kotlinx flow operator by kind and applies it to untyped arguments; the onStart action
 * receives the collector, and the onCompletion action receives the collector and the completion
 * cause.
 */
package q4

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.takeWhile

/** Flow operators by kind: 13 onCompletion (flow, action), 14 onStart (action, flow), 17 takeWhile (flow, predicate). */
@Suppress("UNCHECKED_CAST")
fun applyOperator(a: Any?, b: Any?, kind: Int): Flow<Any?> = when (kind) {
    14 -> (b as Flow<Any?>).onStart { (a as suspend (Any?) -> Any?)(this) }
    17 -> (a as Flow<Any?>).takeWhile(b as suspend (Any?) -> Boolean)
    else -> (a as Flow<Any?>).onCompletion { (b as suspend (Any?, Any?) -> Any?)(this, it) }
}

/** dropWhile. */
fun applyOperator(flow: Flow<Any?>, predicate: suspend (Any?) -> Any?): Flow<Any?> = flow.dropWhile { predicate(it) as Boolean }
