/*
 * Applies one edit to a mutable preferences snapshot inside a DataStore edit; before writing, the
 * key is cast to a Long key so the value can be stored.
 */
package app.camera.pipe

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

/** Kind 0: sets key to value, or removes the key when value is null. */
@Suppress("UNCHECKED_CAST")
class PreferenceEditLambda(
    private val key: Preferences.Key<*>,
    private val value: Long?,
    continuation: Any?,
    val kind: Int
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        if (value == null) prefs.remove(key) else prefs[key as Preferences.Key<Long>] = value
    }
}
