package t1

import datastore.DataState
import datastore.FinalState
import datastore.StaleState

/** The value of a state; a failed read or a closed store throws its error. */
fun valueOf(state: Any?): Any? = when (state) {
    is DataState -> state.value
    is StaleState -> throw state.error
    is FinalState -> throw state.cause
    else -> error("DataStore is not read yet")
}
