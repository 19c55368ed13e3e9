package lazy

class LazyValue(val action: Any?)
