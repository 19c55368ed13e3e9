package futures

import concurrent.PendingFuture

interface AsyncTransform {
    fun apply(c: Any?): PendingFuture
}
