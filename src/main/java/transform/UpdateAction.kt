/*
 * Pure pass-through: value and continuation go to transform unchanged, and its return, suspended
 * marker included, comes back as is.
 */
package transform

import functions.BinaryFunction

/** Runs transform on the value with the caller's continuation and returns its result. */
class UpdateAction(private val transform: BinaryFunction, continuation: Any?, val kind: Int) : BinaryFunction {
    override fun invoke(value: Any?, continuation: Any?): Any? = transform(value, continuation)
}
