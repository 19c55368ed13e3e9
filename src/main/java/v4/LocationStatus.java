/*
 * Holds an immutable snapshot of two statuses and two timestamps, set once in the constructor,
 * with a static ParcelCreator exposed as the public CREATOR.
 */
package v4;

import parcel.creators.ParcelCreator;

public final class LocationStatus {

    public static final ParcelCreator CREATOR = new ParcelCreator(8);

    public final int status;
    public final int secondaryStatus;
    public final long timestamp;
    public final long secondaryTimestamp;

    public LocationStatus(int status, int secondaryStatus, long timestamp, long secondaryTimestamp) {
        this.status = status;
        this.secondaryStatus = secondaryStatus;
        this.timestamp = timestamp;
        this.secondaryTimestamp = secondaryTimestamp;
    }
}
