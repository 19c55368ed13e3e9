/*
 * Tracks the store's collectors and reads its state: kind 0 adds one to collectorCount, any other
 * kind returns state(), and CollectorCompletionLambda subtracts one whatever the completion cause.
 */
package t1

/** The store's blocks by kind: 0 counts a collector in, 2 reads the state. */
class StoreBlockLambda(private val store: DataStoreImpl, continuation: Any?, val kind: Int) : suspend (Any?) -> Any? {
    override suspend fun invoke(value: Any?): Any? =
        if (kind == 0) store.collectorCount.incrementAndGet() else store.state()
}

/** Counts a collector out when its flow completes. */
class CollectorCompletionLambda(private val store: DataStoreImpl, continuation: Any?) : suspend (Any?, Any?) -> Any? {
    override suspend fun invoke(collector: Any?, cause: Any?): Any? = store.collectorCount.decrementAndGet()
}
