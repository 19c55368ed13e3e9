package r8

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope

/** The producer coroutine of a channel flow: its scope sends to the channel, which it also reads from. */
class v_2(context: CoroutineContext, channel: Channel<Any?>) : ProducerScope<Any?>, Channel<Any?> by channel {
    override val coroutineContext: CoroutineContext = TODO()
    override val channel: kotlinx.coroutines.channels.SendChannel<Any?> get() = TODO()

    fun g0(start: CoroutineStart, receiver: v_2, block: suspend kotlinx.coroutines.CoroutineScope.() -> Unit): Unit = TODO()
}
