/*
 * Holder for the completer of a combined future, null until assigned.
 */
package futures

import completion.Completer

/** A future combined from others; completer is set once. */
class CombinedFuture {
    var completer: Completer? = null
}
