/*
 * Executor with no threads or queue; each command blocks the caller until it finishes.
 */
package i2

import java.util.concurrent.Executor

/** Runs each command at once on the calling thread. */
class DirectExecutor : Executor {
    override fun execute(command: Runnable) = command.run()
}
