package sync

class SimpleMutex
