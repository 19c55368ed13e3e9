package t1

import app.camera.pipe.CameraTaskLambda
import app.messaging.ProxyHolder
import coroutine.Resumable
import datastore.Store
import flow.DataFlow
import functions.BinaryFunction
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.job

/** A data store over read (its first value): Z its scope, e0 its in-memory state, i0 the actor that applies updates. */
@Suppress("UNCHECKED_CAST")
class x_2(private val read: suspend () -> Any?, scope: CoroutineScope) : Store {
    val Z = StoreScope(scope)
    val e0 = StateCache()
    val i0 = Actor(this, scope)
    /** Collectors of data now. */
    val n = AtomicInteger()

    init {
        // A closed scope closes the store: the state turns final and pending updates fail.
        scope.coroutineContext.job.invokeOnCompletion {
            e0.h.updateState(h0_2(it ?: CancellationException("DataStore scope was cancelled")))
            i0.Z.cancel(it as? CancellationException)
        }
    }

    override val data: DataFlow = flow { CameraTaskLambda(this@x_2, 9, true)(this) }

    override fun forward(p: BinaryFunction, g: Resumable): Any {
        val update: suspend () -> Any? = {
            coroutineScope { CameraTaskLambda(this@x_2, p as suspend (Any?) -> Any?)(this) }
        }
        return update.startCoroutineUninterceptedOrReturn(g)!!
    }

    /** The current state; an initial or failed one is read first. */
    suspend fun state(): q0_2 {
        val s = e0.G()
        if (s is r0_2 || s is j0_2) e0.h.updateState(try { d_2(read(), 0) } catch (e: Exception) { j0_2(e, 0) })
        return e0.G()
    }
}

class StoreScope(private val scope: CoroutineScope) {
    fun e() = scope.coroutineContext.minusKey(Job)
}

/** A ProxyHolder(17) state cache: Y its state flow, G() its state. */
class StateCache(val h: ProxyHolder = ProxyHolder(17)) {
    val Y get() = h.target

    fun G() = h.getState()
}

/** Z its messages, a0 the count of pending ones, X the scope its consumer runs in. */
class Actor(val s: x_2, val X: CoroutineScope) {
    val Z = Channel<Any?>(Channel.UNLIMITED, onUndeliveredElement = {
        (it as i0_2).ack.completeExceptionally(CancellationException("DataStore is closed"))
    })
    val a0 = m3.c_2()
}
