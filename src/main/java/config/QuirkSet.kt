/*
 * Looks up the first quirk of a requested class, or null when none matches.
 */
package config

/** The quirks that hold for this device. */
class QuirkSet(private val quirks: List<Any>) {
    fun <T> get(type: Class<T>): T? = quirks.filterIsInstance(type).firstOrNull()
}
