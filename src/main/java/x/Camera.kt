package x

import kotlinx.coroutines.CompletableDeferred

/** The camera backend: f guards g, its cameras; d is its camera manager. */
class h0_2 {
    val f = Any()
    val g: List<Any?> = TODO()
    val d: Manager get() = TODO()
}

/** The camera manager: a.a.h signals its shutdown, e.e takes its requests. */
class Manager {
    val a = State()
    val e = Requests()

    class State {
        val a = Shutdown()
    }

    class Shutdown {
        val h = CompletableDeferred<Unit>()
    }

    class Requests {
        val e = kotlinx.coroutines.channels.Channel<Any?>()
    }
}

/** A camera whose closure can be awaited. */
class q0_2 {
    suspend fun c(): Boolean = TODO()
}

/** A request to close every camera; a completes when done. */
class o3 {
    val a = CompletableDeferred<Unit>()
}

/** Hears the events of one camera. */
interface k0

/** Opens cameras through a, the framework's CameraManager wrapper. */
class e2_2 {
    val a: Opener = TODO()
}

class Opener {
    fun j(cameraId: String, callback: i_2): Unit = TODO()
}

/** Hears the outcome of a camera open. */
interface i_2 {
    fun b(device: Any?, error: h?)
}

enum class q2_2 { CAMERA2_EXCEPTION }

/** A camera error record. */
class h(val type: q2_2, val error: w.j_2, val cause: Throwable?, val kind: Int)
