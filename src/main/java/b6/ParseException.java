/*
 * Unchecked error thrown by SafeParcelReader when parcel data fails a check.
 */
package b6;

import android.os.Parcel;

// A SafeParcel object that cannot be read.
public class ParseException extends RuntimeException {

    public ParseException(String message, Parcel parcel) {
        super(message);
    }
}
