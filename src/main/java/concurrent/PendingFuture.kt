package concurrent

class PendingFuture
