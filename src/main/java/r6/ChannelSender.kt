/*
 * Adapts a Java Consumer to a producer, sending each value with trySend, which never suspends.
 */
package r6

import java.util.function.Consumer

/** Kind 2: sends each value to the producer. */
class ChannelSender(private val producer: r8.ProducerCoroutine, val kind: Int) : Consumer<Any?> {
    override fun accept(value: Any?) {
        producer.trySend(value)
    }
}
