/*
 * Wraps a raw camera error code and formats camera ids for logging.
 */
package w

/** A camera error code. */
class CameraErrorCode(val code: Int)

object CameraIds {
    /** A camera id as logs show it. */
    @JvmStatic
    fun toLogString(id: String): String = "Camera-$id"
}
