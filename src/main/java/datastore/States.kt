/*
 * Models the store's states as versioned subclasses: initial at -1, data and failed reads at the
 * version given, and final at Int.MAX_VALUE, so it outranks every other version.
 */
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

/** A value read or written. */
class DataState(val value: Any?, version: Int) : CacheState(version)

/** A failed read. */
class StaleState(val error: Throwable, version: Int) : CacheState(version)

/** The store is closed, for cause. */
class FinalState(val cause: Throwable) : CacheState(Int.MAX_VALUE)
