/*
 * Registers a relay with the window extensions component for each listener and keeps a
 * listener-to-relay map, so unregister can remove that same relay.
 */
package u2

import android.app.Activity
import androidx.window.extensions.layout.WindowLayoutComponent
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import java.util.function.Consumer

/** The window layout backend over the device's source: register adds a listener for an activity's layout values, unregister removes it. */
class WindowLayoutBackend(private val source: WindowLayoutComponent) {
    private val registered = ConcurrentHashMap<Consumer<Any?>, Consumer<Any?>>()

    fun register(activity: Activity, executor: Executor, listener: Consumer<Any?>) {
        // The relay moves each layout value onto the caller's executor before the listener sees
        // it.
        val relay = Consumer<Any?> { value -> executor.execute { listener.accept(value) } }
        registered[listener] = relay
        source.addWindowLayoutInfoListener(activity, relay)
    }

    fun unregister(listener: Consumer<Any?>) {
        // A listener that is unknown or already removed is ignored.
        registered.remove(listener)?.let(source::removeWindowLayoutInfoListener)
    }
}
