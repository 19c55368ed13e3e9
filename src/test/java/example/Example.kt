/*
 * Runs two round trips under Robolectric. First, a hand-built parcel is decoded by ParcelCreator
 * type 8 into a LocationStatus and printed. Then a long is stored under the key launches in a
 * DataStore file in the per-test temporary folder, and a second CameraTaskLambda reads it back.
 */
package example

import android.os.Parcel
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.longPreferencesKey
import app.camera.pipe.CameraTaskLambda
import app.camera.pipe.PreferenceStore
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import parcel.creators.ParcelCreator
import v4.LocationStatus

/** The README's example: decodes a LocationStatus parcel, then writes and reads back a long preference. */
@RunWith(RobolectricTestRunner::class)
class Example {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun run() = runBlocking {
        // A SafeParcel object: its header (id 0x4F45, the size in the next int), then fields of 4 or 8 bytes
        val parcel = Parcel.obtain()
        parcel.writeInt(-0x10000 or 0x4F45)
        // The 40 bytes of body are four 4-byte field headers, two 4-byte ints and two 8-byte
        // longs: 16 + 8 + 16.
        parcel.writeInt(40)
        // Each field header puts the field size in the upper 16 bits and the field id in the lower
        // 16, here size 4 and id 1.
        parcel.writeInt(4 shl 16 or 1).also { parcel.writeInt(2) }
        parcel.writeInt(4 shl 16 or 2).also { parcel.writeInt(3) }
        parcel.writeInt(8 shl 16 or 3).also { parcel.writeLong(1000L) }
        parcel.writeInt(8 shl 16 or 4).also { parcel.writeLong(2000L) }
        parcel.setDataPosition(0)
        val status = ParcelCreator(8).createFromParcel(parcel) as LocationStatus
        println(
            "LocationStatus: status=${status.status} secondaryStatus=${status.secondaryStatus} " +
                "timestamp=${status.timestamp} secondaryTimestamp=${status.secondaryTimestamp}"
        )

        val store = PreferenceStore(PreferenceDataStoreFactory.create { File(folder.root, "example.preferences_pb") })
        val key = longPreferencesKey("launches")
        CameraTaskLambda(store, key, 42L, 1).invoke(null)
        println("Preference launches read back: " + CameraTaskLambda(store, key, -1L, 0).invoke(null))
    }
}
