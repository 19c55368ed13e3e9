/*
 * Throws IllegalStateException with the given message whenever a required condition is false.
 */
package checks

object Checks {
    @JvmStatic
    fun checkState(message: String, ok: Boolean) {
        if (!ok) throw IllegalStateException(message)
    }
}
