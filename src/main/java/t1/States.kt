package t1

typealias q0_2 = datastore.CacheState
typealias d_2 = datastore.DataState
typealias r0_2 = datastore.InitialState
typealias j0_2 = datastore.StaleState
typealias h0_2 = datastore.FinalState

/** The value of a state; a failed read or a closed store throws its error. */
fun valueOf(state: Any?): Any? = when (state) {
    is d_2 -> state.b
    is j0_2 -> throw state.b
    is h0_2 -> throw state.b
    else -> error("DataStore is not read yet")
}
