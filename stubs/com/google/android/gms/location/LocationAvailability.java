// Stand-in for the Google Play services class of this name, which no registry serves.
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
