/*
 * A Mutex that delegates every call to a new, unlocked kotlinx Mutex.
 */
package sync

import kotlinx.coroutines.sync.Mutex

class SimpleMutex : Mutex by Mutex()
