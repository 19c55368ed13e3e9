/*
 * Bundles a list of location requests with two flags into one immutable value; the list is stored
 * as passed, so later changes to it show through.
 */
package v4;

import com.google.android.gms.location.LocationRequest;

import java.util.List;

public final class SettingsRequest {

    public final List<LocationRequest> requests;
    public final boolean alwaysShow;
    public final boolean needBle;

    public SettingsRequest(List<LocationRequest> requests, boolean alwaysShow, boolean needBle) {
        this.requests = requests;
        this.alwaysShow = alwaysShow;
        this.needBle = needBle;
    }
}
