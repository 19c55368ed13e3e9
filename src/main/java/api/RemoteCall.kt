package api

/** A call on a remote client: c the client, u the task source its answer completes. */
interface RemoteCall {
    fun accept(c: Any?, u: Any?)
}
