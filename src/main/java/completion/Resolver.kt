/*
 * Interface that hands a Completer to code that sets a future's result.
 */
package completion

interface Resolver {
    fun setFutureResult(completer: Completer): Any
}

/** Completes a future. */
interface Completer
