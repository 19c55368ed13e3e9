/*
 * Describes a status as one immutable record: a version, a status code, a PendingIntent, a message
 * and an Integer extra code, which can hold null where the int fields cannot. A static
 * ParcelCreator is exposed as CREATOR.
 */
package y3;

import android.app.PendingIntent;

import parcel.creators.ParcelCreator;

public final class PendingStatus {

    public static final ParcelCreator CREATOR = new ParcelCreator(17);

    public final int version;
    public final int statusCode;
    public final PendingIntent pendingIntent;
    public final String message;
    public final Integer extraCode;

    public PendingStatus(int version, int statusCode, PendingIntent pendingIntent, String message, Integer extraCode) {
        this.version = version;
        this.statusCode = statusCode;
        this.pendingIntent = pendingIntent;
        this.message = message;
        this.extraCode = extraCode;
    }
}
