// Stand-in for the androidx.camera quirk of this name; androidx.camera is served only as an Android archive (AAR) that this Maven build can't compile against.
// Stand-in rule: it holds on devices made by Samsung.
package androidx.camera.camera2.compat.quirk;

import android.os.Build;

public class CloseCameraDeviceOnCameraGraphCloseQuirk {
    public static boolean isEnabled() {
        return "samsung".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
