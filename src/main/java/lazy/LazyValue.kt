package lazy

/** The value of action, computed once on first read. */
class LazyValue(action: () -> Any?) : Lazy<Any?> by lazy(action)
