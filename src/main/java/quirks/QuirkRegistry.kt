package quirks

import androidx.camera.camera2.compat.quirk.CloseCameraDeviceOnCameraGraphCloseQuirk
import androidx.camera.camera2.compat.quirk.ExtraCroppingQuirk
import config.QuirkSet

object QuirkRegistry {
    /** The set quirks() gives, computed once on first read. */
    val cached: QuirkSet by lazy { quirks() }

    @JvmStatic
    fun quirks(): QuirkSet = QuirkSet(
        listOfNotNull(
            if (ExtraCroppingQuirk.isEnabled()) ExtraCroppingQuirk() else null,
            if (CloseCameraDeviceOnCameraGraphCloseQuirk.isEnabled()) CloseCameraDeviceOnCameraGraphCloseQuirk() else null
        )
    )
}
