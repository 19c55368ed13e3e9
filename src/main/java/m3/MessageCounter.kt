package m3

import java.util.concurrent.atomic.AtomicInteger

/** The count of messages waiting for the actor. */
class MessageCounter {
    val count = AtomicInteger(0)
}
