package datastore

/** What the store holds: every state carries the version it was read or written at. */
abstract class CacheState(val version: Int)

/** Nothing read yet. */
class InitialState private constructor() : CacheState(-1) {
    companion object {
        @JvmField
        val instance = InitialState()
    }
}

/** A value read or written; b is the value. */
class DataState(val b: Any?, version: Int) : CacheState(version)

/** A failed read; b is its error. */
class StaleState(val b: Throwable, version: Int) : CacheState(version)

/** The store is closed; b is why. */
class FinalState(val b: Throwable) : CacheState(Int.MAX_VALUE)
