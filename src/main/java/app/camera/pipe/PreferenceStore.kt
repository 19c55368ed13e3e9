package app.camera.pipe

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

/** The preferences that CameraTaskLambda kinds 0 and 1 read and write. */
class PreferenceStore(val dataStore: DataStore<Preferences>)
