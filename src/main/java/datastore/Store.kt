/*
 * Interface for a data store that Java code updates by passing the continuation explicitly.
 */
package datastore

import coroutine.Resumable
import flow.DataFlow
import functions.BinaryFunction

/** A data store seen from Java: forward is the suspend update, called with its continuation. */
interface Store {
    val data: DataFlow

    fun forward(transform: BinaryFunction, continuation: Resumable): Any
}
