/*
 * Builds a QuirkSet holding one instance of each quirk whose isEnabled check passes; disabled
 * quirks are left out, so lookups for them return null.
 */
package quirks

import androidx.camera.camera2.compat.quirk.CloseCameraDeviceOnCameraGraphCloseQuirk
import androidx.camera.camera2.compat.quirk.ExtraCroppingQuirk
import config.QuirkSet

object QuirkRegistry {
    @JvmStatic
    fun quirks(): QuirkSet = QuirkSet(
        listOfNotNull(
            if (ExtraCroppingQuirk.isEnabled()) ExtraCroppingQuirk() else null,
            if (CloseCameraDeviceOnCameraGraphCloseQuirk.isEnabled()) CloseCameraDeviceOnCameraGraphCloseQuirk() else null
        )
    )
}
