/*
 * Interface notified of location availability, with the payload passed untyped.
 */
package listeners

interface Listener {
    fun onLocationAvailability(p: Any?)
}
