// Stands in for the Google Play services class com.google.android.gms.location.LocationResult, which is served only as an Android archive (AAR) that this Maven build can't compile against.
package com.google.android.gms.location;

import android.location.Location;

import java.util.Collections;
import java.util.List;

public final class LocationResult {

    public static final List<Location> Y = Collections.emptyList();

    /**
     * Public here; Play services hides the list behind getLocations().
     */
    public final List<Location> locations;

    public LocationResult(List<Location> locations) {
        this.locations = locations;
    }
}
