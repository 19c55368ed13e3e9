package u2

import android.app.Activity
import java.util.concurrent.Executor
import java.util.function.Consumer

/** The window layout backend: b registers a listener for an activity's layout values. */
class a_2 {
    fun b(activity: Activity, executor: Executor, listener: Consumer<Any?>): Unit = TODO()

    fun a(listener: Consumer<Any?>): Unit = TODO()
}
