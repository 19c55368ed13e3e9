/*
 * Lets callers finish tasks on demand: each TaskSource owns one Task, a CompletableFuture that
 * complete finishes with Unit.
 */
package tasks

import java.util.concurrent.CompletableFuture

class TaskHost

/** Holds a task source. */
class TaskHolder(val source: Any?)

/** Owns a task that it completes. */
class TaskSource {
    val task = Task()
}

/** A task that ends once completed; get() waits for it. */
class Task : CompletableFuture<Unit>() {
    fun complete() {
        complete(Unit)
    }
}
