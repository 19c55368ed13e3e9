/*
 * Shorthand for a continuation that resumes with a value of any type.
 */
package coroutine

import kotlin.coroutines.Continuation

typealias Resumable = Continuation<Any?>
