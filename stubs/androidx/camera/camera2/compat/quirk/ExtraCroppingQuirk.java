// Stand-in for the androidx.camera quirk of this name; androidx.camera is not served here.
package androidx.camera.camera2.compat.quirk;

public class ExtraCroppingQuirk {
}
