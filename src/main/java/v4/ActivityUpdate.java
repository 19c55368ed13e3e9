/*
 * Immutable value for an activity update request: a maximum age, a granularity, a bypass flag and
 * the caller's ClientInfo, all set once.
 */
package v4;

import p4.ClientInfo;

public final class ActivityUpdate {

    public final long maxAge;
    public final int granularity;
    public final boolean bypass;
    public final ClientInfo clientInfo;

    public ActivityUpdate(long maxAge, int granularity, boolean bypass, ClientInfo clientInfo) {
        this.maxAge = maxAge;
        this.granularity = granularity;
        this.bypass = bypass;
        this.clientInfo = clientInfo;
    }
}
