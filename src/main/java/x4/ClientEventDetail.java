/*
 * Couples a version with a PendingStatus and an Options value in one immutable record, storing
 * each reference as passed.
 */
package x4;

import b4.Options;
import y3.PendingStatus;

public final class ClientEventDetail {

    public final int version;
    public final PendingStatus status;
    public final Options options;

    public ClientEventDetail(int version, PendingStatus status, Options options) {
        this.version = version;
        this.status = status;
        this.options = options;
    }
}
