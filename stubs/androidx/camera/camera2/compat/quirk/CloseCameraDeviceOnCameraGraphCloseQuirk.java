// Stand-in for the androidx.camera quirk of this name; androidx.camera is not served here.
// Stand-in rule: it holds on devices made by Samsung.
package androidx.camera.camera2.compat.quirk;

import android.os.Build;

public class CloseCameraDeviceOnCameraGraphCloseQuirk {
    public static boolean isEnabled() {
        return "samsung".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
