package tasks

class TaskHost

/** Holds a task source. */
class TaskHolder(val source: Any?)

/** Owns a task that it completes. */
class TaskSource {
    val task = Task()
}

/** A task that ends once completed. */
class Task {
    fun complete(): Unit = TODO()
}
