/*
 * Holds a version, a result code and an Intent as one immutable event, all set in the constructor.
 */
package x4;

import android.content.Intent;

public final class ClientEvent {

    public final int version;
    public final int resultCode;
    public final Intent intent;

    public ClientEvent(int version, int resultCode, Intent intent) {
        this.version = version;
        this.resultCode = resultCode;
        this.intent = intent;
    }
}
