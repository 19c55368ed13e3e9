/*
 * Forwards warnings, with an optional throwable, to Android's Log.w.
 */
package logging

import android.util.Log

object Logger {
    @JvmStatic
    fun warn(tag: String, message: String, throwable: Throwable?) {
        Log.w(tag, message, throwable)
    }
}
