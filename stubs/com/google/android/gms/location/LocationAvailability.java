// Stands in for the Google Play services class com.google.android.gms.location.LocationAvailability, which is served only as an Android archive (AAR) that this Maven build can't compile against.
package com.google.android.gms.location;

import v4.LocationStatus;

/**
 * Unlike the Play services class, this stub lacks CREATOR and isLocationAvailable().
 */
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
