package functions

/** The two-argument function that a one-argument suspend lambda compiles to (value, continuation). */
typealias BinaryFunction = (Any?, Any?) -> Any?
