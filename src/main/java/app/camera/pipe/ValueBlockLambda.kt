/*
 * Runs one of two single-value blocks; any kind other than 7 appends the value to the queue's
 * pending deque.
 */
package app.camera.pipe

import datastore.CacheState
import datastore.DataState

/** A one-argument block picked by kind: 7 drops data not newer than a state, 14 queues an item. */
class ValueBlockLambda(private val first: Any?, continuation: Any?, val kind: Int) : suspend (Any?) -> Any? {
    override suspend fun invoke(value: Any?): Any? = when (kind) {
        // E.g. against a state at version 3, data at version 3 is dropped and version 4 kept;
        // non-data values are kept.
        7 -> value is DataState && value.version <= (first as CacheState).version
        else -> (first as b4.PruningProcessingQueue).pending.addLast(value)
    }
}
