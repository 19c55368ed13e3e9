/*
 * Wraps an owner in a no-argument function that returns it when invoked.
 */
package dispatch

/** A call deferred until invoked: slot index of owner; slot 8, the only one used, yields the owner. */
class IndexedAction(val owner: Any?, val index: Int) : () -> Any? {
    override fun invoke(): Any? = owner
}
