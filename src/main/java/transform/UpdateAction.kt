package transform

import functions.BinaryFunction

/** Runs the transform p on the value with the caller's continuation and returns its result. */
class UpdateAction(private val p: BinaryFunction, continuation: Any?, val kind: Int) : BinaryFunction {
    override fun invoke(value: Any?, continuation: Any?): Any? = p(value, continuation)
}
