/*
 * Declares a callback that runs one call against a remote client.
 */
package api

/** A call on a remote client: source is the task source its answer completes. */
interface RemoteCall {
    fun accept(client: Any?, source: Any?)
}
