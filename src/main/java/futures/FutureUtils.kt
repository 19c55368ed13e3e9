/*
 * Builds a future that is already complete with the given value.
 */
package futures

import concurrent.PendingFuture

object FutureUtils {
    @JvmStatic
    fun immediate(value: Any?): PendingFuture = PendingFuture(value)
}
