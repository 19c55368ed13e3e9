/*
 * One shared marker object; AtomicState compares against it by identity.
 */
package flowinternal

/** Stands for null inside a state that never holds null itself. */
class NullMarker private constructor() {
    companion object {
        @JvmField
        val instance = NullMarker()
    }
}
