package x

import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/** The camera backend: f guards g, its cameras; d is its camera manager. */
class h0_2(val d: Manager, val g: List<q0_2>) {
    val f = Any()
}

/** The camera manager: a.a.h signals its shutdown, e.e takes its requests, which its loop in scope handles. */
class Manager(scope: CoroutineScope) {
    val a = State()
    val e = Requests()
    val cameras = mutableListOf<AutoCloseable>()

    init {
        scope.launch {
            for (request in e.e) {
                cameras.forEach { it.close() }
                cameras.clear()
                request.a.complete(Unit)
                // Once shut down, the manager takes no more requests.
                if (a.a.h.isCompleted) e.e.close()
            }
        }
    }

    class State {
        val a = Shutdown()
    }

    class Shutdown {
        val h = CompletableDeferred<Unit>()
    }

    class Requests {
        val e = Channel<o3>(Channel.UNLIMITED)
    }
}

/** A camera whose closure can be awaited. */
class q0_2(private val closed: Deferred<*>) {
    suspend fun c(): Boolean = runCatching { closed.await() }.isSuccess
}

/** A request to close every camera; a completes when done. */
class o3 {
    val a = CompletableDeferred<Unit>()
}

/** Hears the events of one camera. */
fun interface k0 {
    fun a(event: x5.CameraEvent)
}

/** Opens cameras through a, the framework's CameraManager wrapper. */
class e2_2(val a: Opener)

class Opener(private val manager: CameraManager) {
    /** Opens cameraId; callbacks run on the framework's calling thread. */
    fun j(cameraId: String, callback: i_2) = manager.openCamera(cameraId, Runnable::run, object : CameraDevice.StateCallback() {
        override fun onOpened(device: CameraDevice) = callback.b(device, null)

        override fun onDisconnected(device: CameraDevice) = onError(device, 0)

        override fun onError(device: CameraDevice, error: Int) {
            device.close()
            callback.b(null, h(q2_2.CAMERA2_ERROR, w.j_2(error), null, 2))
        }
    })
}

/** Hears the outcome of a camera open. */
fun interface i_2 {
    fun b(device: CameraDevice?, error: h?)
}

/** Where an error came from: an exception of the open call, or the device's error callback (0: disconnected). */
enum class q2_2 { CAMERA2_EXCEPTION, CAMERA2_ERROR }

/** A camera error record. */
class h(val type: q2_2, val error: w.j_2, val cause: Throwable?, val kind: Int)
