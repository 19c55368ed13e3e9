/*
 * Queues camera requests in a queue owned by a processor; submissions add to a concurrent queue
 * and return an already completed deferred, without waiting for the requests to run.
 */
package t

import java.util.Queue
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.sync.Mutex

/** A camera request. */
class Request

/** Listens to the requests of a batch. */
class RequestListener

/** The owner of a request queue. */
class RequestProcessor {
    /**
     * Each processor owns one queue for its whole life; queueOf is its only accessor.
     */
    private val queue = RequestQueue()

    companion object {
        @JvmStatic
        fun queueOf(owner: RequestProcessor): RequestQueue = owner.queue
    }
}

/** The request queue: lock guards pending. */
class RequestQueue {
    val lock = Mutex()
    /**
     * ConcurrentLinkedQueue takes adds from several threads at once; it rejects null elements, so
     * a list holding null throws NullPointerException.
     */
    val pending: Queue<Any?> = ConcurrentLinkedQueue()

    /** Queues the requests; completes with how many were queued. */
    fun submitAll(requests: List<*>, listener: RequestListener): Deferred<Any?> =
        CompletableDeferred(requests.size).also { pending.addAll(requests) }

    /** Queues the request; completes with it. */
    fun submit(request: Request, parameters: Map<*, *>): Deferred<Any?> =
        CompletableDeferred(request).also { pending.add(request) }
}
