/*
 * Interface for attaching a listener to an event stream and cancelling it.
 */
package channel

interface StreamHandler {
    fun setListener(arguments: Any?, listener: EventSink?)

    fun onCancel()
}

/** Where a stream's events go. */
interface EventSink
