package dispatch

class IndexedAction(val owner: Any?, val index: Int)
