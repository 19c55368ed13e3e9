/*
 * Removes a window layout listener through the tracker's backend when invoked, so callers can keep
 * the removal as a plain function.
 */
package t2

import java.util.function.Consumer

/** Tracks window layout through its backend. */
class WindowLayoutTracker(val backend: u2.WindowLayoutBackend)

/** Kind 0: unregisters the listener from the tracker's backend. */
class RemoveListenerLambda(private val tracker: WindowLayoutTracker, private val listener: Consumer<Any?>, val kind: Int) :
    () -> Unit {
    override fun invoke() = tracker.backend.unregister(listener)
}
