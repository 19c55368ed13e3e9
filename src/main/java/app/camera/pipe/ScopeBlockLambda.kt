package app.camera.pipe

import kotlinx.coroutines.CoroutineScope

/** A block run in a scope, picked by kind: 7 the store's consumer, 8 a channel flow's block, 16 one queue item. */
class ScopeBlockLambda(private val first: Any?, private val second: Any?, continuation: Any?, val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    constructor(first: Any?, continuation: Any?, kind: Int) : this(first, null, continuation, kind)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            7 -> TODO()
            8 -> TODO()
            else -> (first as b4.f_2).step(second)
        }
    }
}
