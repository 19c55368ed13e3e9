package t1

/** The store's blocks by kind: 0 counts a collector in, 2 reads the state. */
class l_2(private val store: x_2, continuation: Any?, val kind: Int) : suspend (Any?) -> Any? {
    override suspend fun invoke(value: Any?): Any? = if (kind == 0) store.n.incrementAndGet() else store.state()
}

/** Counts a collector out when its flow completes. */
class m(private val store: x_2, continuation: Any?) : suspend (Any?, Any?) -> Any? {
    override suspend fun invoke(collector: Any?, cause: Any?): Any? = store.n.decrementAndGet()
}
