/*
 * Coordinates closing and opening cameras with coroutines. Manager runs a loop in the given scope
 * that takes each CloseAllRequest from its channel, closes and forgets every registered
 * AutoCloseable, completes the request's done, and closes the channel once shutdown is complete.
 * CameraManagerWrapper turns each CameraManager.openCamera outcome into one CameraOpenCallback
 * call that carries either a device or a CameraError.
 */
package x

import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/** The camera backend: lock guards cameras. */
class Camera2Backend(val manager: Manager, val cameras: List<CameraHandle>) {
    val lock = Any()
}

/** The camera manager: shutdown signals its end, requests takes close requests, which its loop in scope handles. */
class Manager(scope: CoroutineScope) {
    val shutdown = CompletableDeferred<Unit>()
    /**
     * With UNLIMITED capacity a send never suspends, so a request can be queued from
     * non-suspending code with trySend.
     */
    val requests = Channel<CloseAllRequest>(Channel.UNLIMITED)
    val cameras = mutableListOf<AutoCloseable>()

    init {
        scope.launch {
            for (request in requests) {
                cameras.forEach { it.close() }
                cameras.clear()
                // done is completed before the shutdown check, so the waiter of the last request
                // is still released; closing the channel then ends this for loop, which lets the
                // launching scope finish.
                request.done.complete(Unit)
                // Once shut down, the manager takes no more requests.
                if (shutdown.isCompleted) requests.close()
            }
        }
    }
}

/** A camera whose closure can be awaited. */
class CameraHandle(private val closed: Deferred<*>) {
    /**
     * runCatching turns a failed or cancelled deferred into false instead of an exception; a
     * normal completion gives true.
     */
    suspend fun awaitClosed(): Boolean = runCatching { closed.await() }.isSuccess
}

/** A request to close every camera. */
class CloseAllRequest {
    val done = CompletableDeferred<Unit>()
}

/** Hears the events of one camera. */
fun interface CameraEventListener {
    fun onEvent(event: x5.CameraEvent)
}

/** Opens cameras through the framework's CameraManager wrapper. */
class CameraOpener(val manager: CameraManagerWrapper)

class CameraManagerWrapper(private val manager: CameraManager) {
    /** Opens cameraId; callbacks run on the framework's calling thread. */
    fun openCamera(cameraId: String, callback: CameraOpenCallback) =
        manager.openCamera(cameraId, Runnable::run, object : CameraDevice.StateCallback() {
            override fun onOpened(device: CameraDevice) = callback.onResult(device, null)

            override fun onDisconnected(device: CameraDevice) = onError(device, 0)

            override fun onError(device: CameraDevice, error: Int) {
                // The device is closed before the callback runs, so the caller gets only the error
                // and has no device to release; kind is always 2 on this path.
                device.close()
                callback.onResult(null, CameraError(CameraErrorType.CAMERA2_ERROR, w.CameraErrorCode(error), null, 2))
            }
        })
}

/** Hears the outcome of a camera open. */
fun interface CameraOpenCallback {
    fun onResult(device: CameraDevice?, error: CameraError?)
}

/** Where an error came from: an exception of the open call, or the device's error callback (0: disconnected). */
enum class CameraErrorType { CAMERA2_EXCEPTION, CAMERA2_ERROR }

/** A camera error record. */
class CameraError(val type: CameraErrorType, val error: w.CameraErrorCode, val cause: Throwable?, val kind: Int)
