package app.camera.pipe

import java.util.concurrent.atomic.AtomicBoolean

/** Tells which cameras the framework's CameraManager has, while monitoring (kind) is on. */
class CameraPresenceSource {
    val kind = AtomicBoolean(false)

    fun onCamerasChanged(cameras: List<*>, continuation: Any?): Any? = TODO()

    fun refreshCameras(): Any? = TODO()
}
