package completion

interface Resolver {
    fun setFutureResult(sharedPlayerSourceState: Completer): Any
}

/** Completes a future. */
interface Completer
