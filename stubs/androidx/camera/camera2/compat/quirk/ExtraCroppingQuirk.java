// Stand-in for the androidx.camera quirk of this name; androidx.camera is served only as an Android archive (AAR) that this Maven build can't compile against.
// Stand-in rule: it holds on Samsung tablets (models named SM-T...).
package androidx.camera.camera2.compat.quirk;

import android.os.Build;

public class ExtraCroppingQuirk {
    public static boolean isEnabled() {
        return "samsung".equalsIgnoreCase(Build.BRAND) && Build.MODEL.startsWith("SM-T");
    }
}
