/*
 * Reads the reason code from a CameraAccessException, falling back to 0 for other throwables.
 */
package q4

import android.hardware.camera2.CameraAccessException

object CameraAccessErrors {
    /** The CameraAccessException reason of e, or 0 when e is no camera access error. */
    @JvmStatic
    fun reasonOf(e: Throwable): Int = (e as? CameraAccessException)?.reason ?: 0
}
