package x5

import kotlinx.coroutines.flow.Flow

/** A source of camera events. */
class CameraEventSource(val events: Flow<CameraEvent>)

/** An event of the camera cameraId. */
data class CameraEvent(val cameraId: String, val value: Any?)
