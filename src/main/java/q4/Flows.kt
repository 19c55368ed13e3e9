package q4

import kotlinx.coroutines.flow.Flow

/** Flow operators by kind: 13 onCompletion, 14 onStart, 17 takeWhile. */
fun uf(a: Any?, b: Any?, kind: Int): Flow<Any?> = TODO()

/** dropWhile. */
fun uf(flow: Flow<Any?>, predicate: suspend (Any?) -> Any?): Flow<Any?> = TODO()
