package r6

import java.util.function.Consumer

/** Kind 2: sends each value to the producer. */
class i_2(private val producer: r8.v_2, val kind: Int) : Consumer<Any?> {
    override fun accept(value: Any?) {
        producer.trySend(value)
    }
}
