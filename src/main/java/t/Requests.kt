package t

import java.util.Queue
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.sync.Mutex

/** A camera request. */
class b_2

/** Listens to the requests of a batch. */
class g1_2

/** The owner of a request queue. */
class y_2 {
    companion object {
        @JvmStatic
        fun m(owner: y_2): w0_2 = TODO()
    }
}

/** The request queue: c guards e, the pending requests. */
class w0_2 {
    val c: Mutex = TODO()
    val e: Queue<Any?> = TODO()

    fun f(requests: List<*>, listener: g1_2): Deferred<Any?> = TODO()

    fun g(request: b_2, parameters: Map<*, *>): Deferred<Any?> = TODO()
}
