package concurrent

import java.util.concurrent.CompletableFuture
import java.util.concurrent.Future

/** A future already holding value. */
class PendingFuture(value: Any?) : Future<Any?> by CompletableFuture.completedFuture(value)
