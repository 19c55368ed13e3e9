// Stands in for the Google Play services class com.google.android.gms.location.LocationAvailability, not served by any registry.
package com.google.android.gms.location;

import v4.LocationStatus;

public final class LocationAvailability {

    public final int a0;
    public final int cellStatus;
    public final int wifiStatus;
    public final long elapsedRealtime;
    public final LocationStatus[] statuses;

    public LocationAvailability(int status, int cellStatus, int wifiStatus, long elapsedRealtime, LocationStatus[] statuses) {
        this.a0 = status;
        this.cellStatus = cellStatus;
        this.wifiStatus = wifiStatus;
        this.elapsedRealtime = elapsedRealtime;
        this.statuses = statuses;
    }
}
