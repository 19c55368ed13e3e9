/*
 * Runs a channel flow's producer as a coroutine that is also its own channel: sends and receives
 * are delegated to ch, and the end of the coroutine closes ch. Normal completion closes it
 * plainly, while cancellation or failure closes it with the cause, which receivers then see.
 */
package r8

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope

/** The producer coroutine of a channel flow: its scope sends to the channel, which it also reads from. */
@OptIn(InternalCoroutinesApi::class)
@Suppress("DELEGATED_MEMBER_HIDES_SUPERTYPE_OVERRIDE", "MULTIPLE_DEFAULTS_INHERITED_FROM_SUPERTYPES_DEPRECATION_WARNING",
    "MULTIPLE_DEFAULTS_INHERITED_FROM_SUPERTYPES_WHEN_NO_EXPLICIT_OVERRIDE_DEPRECATION_WARNING")
class ProducerCoroutine(context: CoroutineContext, private val ch: Channel<Any?>) :
    AbstractCoroutine<Unit>(context, true, true), ProducerScope<Any?>, Channel<Any?> by ch {
    /**
     * Returning itself lets ProducerScope code send through the delegated channel methods.
     */
    override val channel get() = this

    /**
     * Closing without a cause lets receivers finish the buffered elements and then end normally.
     */
    override fun onCompleted(value: Unit) { ch.close() }

    override fun onCancelled(cause: Throwable, handled: Boolean) { ch.close(cause) }

    // Cancelling the receiver cancels the channel and the producer alike.
    override fun cancel(cause: CancellationException?) {
        ch.cancel(cause)
        cancelCoroutine(cause)
    }
}
