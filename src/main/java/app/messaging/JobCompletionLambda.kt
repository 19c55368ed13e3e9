/*
 * Resets a shared task reference to null when run, returning Unit so it completes without
 * suspending.
 */
package app.messaging

import kotlin.jvm.internal.Ref

/** Kind 4: clears the current task once it has ended. */
class JobCompletionLambda(private val current: Ref.ObjectRef<*>, continuation: Any?, val kind: Int) :
    suspend (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(value: Any?): Any? {
        (current as Ref.ObjectRef<Any?>).element = null
        return Unit
    }
}
