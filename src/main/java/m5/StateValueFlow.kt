package m5

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import t1.valueOf

/** Kind 16: maps each state to its value; an error state throws. */
class StateValueFlow(upstream: Flow<Any?>, val kind: Int) : Flow<Any?> by upstream.map(::valueOf)
