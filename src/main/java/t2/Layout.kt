package t2

import java.util.function.Consumer

/** Tracks window layout through its backend Y. */
class b_2(val Y: u2.a_2)

/** Kind 0: unregisters the listener from the tracker's backend. */
class i_2(private val tracker: b_2, private val listener: Consumer<Any?>, val kind: Int) : () -> Unit {
    override fun invoke() = tracker.Y.a(listener)
}
