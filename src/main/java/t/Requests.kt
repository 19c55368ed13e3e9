package t

import java.util.Queue
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.sync.Mutex

/** A camera request. */
class b_2

/** Listens to the requests of a batch. */
class g1_2

/** The owner of a request queue. */
class y_2 {
    private val queue = w0_2()

    companion object {
        @JvmStatic
        fun m(owner: y_2): w0_2 = owner.queue
    }
}

/** The request queue: c guards e, the pending requests. */
class w0_2 {
    val c = Mutex()
    val e: Queue<Any?> = ConcurrentLinkedQueue()

    /** Queues the requests; completes with how many were queued. */
    fun f(requests: List<*>, listener: g1_2): Deferred<Any?> = CompletableDeferred(requests.size).also { e.addAll(requests) }

    /** Queues the request; completes with it. */
    fun g(request: b_2, parameters: Map<*, *>): Deferred<Any?> = CompletableDeferred(request).also { e.add(request) }
}
