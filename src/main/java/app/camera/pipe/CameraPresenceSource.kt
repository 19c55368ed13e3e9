/*
 * Keeps the latest list of camera ids, filled either by a pushed change or by querying the
 * CameraManager directly.
 */
package app.camera.pipe

import android.hardware.camera2.CameraManager
import java.util.concurrent.atomic.AtomicBoolean

/** Tells which cameras the framework's CameraManager has, while monitoring is on. */
class CameraPresenceSource(private val manager: CameraManager) {
    val monitoring = AtomicBoolean(false)

    /**
     * Volatile, so a list written on one thread is seen by readers on others.
     */
    @Volatile
    var cameras: List<*> = emptyList<String>()
        private set

    /**
     * Replaces the whole list and returns Unit, so it finishes without suspending.
     */
    fun onCamerasChanged(cameras: List<*>, continuation: Any?): Any? {
        this.cameras = cameras
        return Unit
    }

    /** Queries the manager's camera ids, which become the current set. */
    fun refreshCameras(): List<String> = manager.cameraIdList.toList().also { cameras = it }
}
