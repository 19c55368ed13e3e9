package channel

interface StreamHandler {
    fun setListener(v: Any?, listener: EventSink?)

    fun onCancel()
}

/** Where a stream's events go. */
interface EventSink
