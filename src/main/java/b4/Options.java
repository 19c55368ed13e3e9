// A client event's options, read only to move past them in the outer object.
package b4;

import android.os.Parcelable;

import q4.SafeParcelReader;

public final class Options {

    /**
     * Reads validate the header and bounds, skip each field, then return an empty instance.
     */
    public static final Parcelable.Creator<Options> CREATOR = SafeParcelReader.skipping(Options::new, Options[]::new);
}
