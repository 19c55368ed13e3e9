// Stands in for the Google Play services class com.google.android.gms.location.LocationRequest, which is served only as an Android archive (AAR) that this Maven build can't compile against.
package com.google.android.gms.location;

import android.os.WorkSource;

import p4.ClientInfo;
import parcel.creators.ParcelCreator;

public final class LocationRequest {

    /**
     * The Play services LocationRequest has its own Parcelable.Creator. Here CREATOR is a
     * ParcelCreator of type 3, the decoder ParcelCreatorTest checks, and the class is not
     * Parcelable.
     */
    public static final ParcelCreator CREATOR = new ParcelCreator(3);

    public final int priority;
    public final long interval;
    public final long minUpdateInterval;
    public final long maxUpdateDelay;
    public final long expiration;
    public final long duration;
    public final int maxUpdates;
    public final float minUpdateDistance;
    public final boolean waitForAccurateLocation;
    public final long maxUpdateAge;
    public final int granularity;
    public final int throttleBehavior;
    public final boolean bypass;
    public final WorkSource workSource;
    public final ClientInfo clientInfo;

    public LocationRequest(int priority, long interval, long minUpdateInterval, long maxUpdateDelay, long expiration, long duration, int maxUpdates, float minUpdateDistance, boolean waitForAccurateLocation, long maxUpdateAge, int granularity, int throttleBehavior, boolean bypass, WorkSource workSource, ClientInfo clientInfo) {
        this.priority = priority;
        this.interval = interval;
        this.minUpdateInterval = minUpdateInterval;
        this.maxUpdateDelay = maxUpdateDelay;
        this.expiration = expiration;
        this.duration = duration;
        this.maxUpdates = maxUpdates;
        this.minUpdateDistance = minUpdateDistance;
        this.waitForAccurateLocation = waitForAccurateLocation;
        this.maxUpdateAge = maxUpdateAge;
        this.granularity = granularity;
        this.throttleBehavior = throttleBehavior;
        this.bypass = bypass;
        this.workSource = workSource;
        this.clientInfo = clientInfo;
    }
}
