/*
 * Interface turning an input into a future that already holds its result.
 */
package futures

import concurrent.PendingFuture

interface AsyncTransform {
    fun apply(input: Any?): PendingFuture
}
