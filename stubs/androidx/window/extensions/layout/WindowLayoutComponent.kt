// Stand-in for the device's window-layout source (androidx.window.extensions' WindowLayoutComponent, which
// the device maker ships): it keeps each activity's listeners and hands them the values the device reports.
package androidx.window.extensions.layout

import android.app.Activity
import java.util.concurrent.ConcurrentHashMap
import java.util.function.Consumer

class WindowLayoutComponent {
    val listeners = ConcurrentHashMap<Consumer<Any?>, Activity>()

    fun addWindowLayoutInfoListener(activity: Activity, listener: Consumer<Any?>) {
        listeners[listener] = activity
    }

    fun removeWindowLayoutInfoListener(listener: Consumer<Any?>) {
        listeners.remove(listener)
    }

    /** The device reports a new layout of activity. */
    fun report(activity: Activity, value: Any?) = listeners.forEach { (l, a) -> if (a === activity) l.accept(value) }
}
