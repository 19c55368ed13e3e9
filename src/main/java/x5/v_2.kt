package x5

import kotlinx.coroutines.flow.Flow

/** A source of camera events, a0. */
class v_2(val a0: Flow<CameraEvent>)

/** An event of the camera cameraId. */
data class CameraEvent(val cameraId: String, val value: Any?)
