package t1

import coroutine.Resumable
import datastore.Store
import flow.DataFlow
import functions.BinaryFunction

/** A data store: Z its scope, e0 its in-memory state, i0 the actor that applies updates. */
class x_2 : Store {
    val Z: StoreScope = TODO()
    val e0: StateCache = TODO()
    val i0: Actor = TODO()

    override val data: DataFlow get() = TODO()

    override fun forward(p: BinaryFunction, g: Resumable): Any = TODO()
}

class StoreScope {
    fun e(): kotlin.coroutines.CoroutineContext = TODO()
}

class StateCache {
    val Y: Any get() = TODO()

    fun G(): q0_2 = TODO()
}

class Actor {
    val Z: kotlinx.coroutines.channels.Channel<Any?> = TODO()
    val a0: Any = TODO()
    val X: Any = TODO()
}
