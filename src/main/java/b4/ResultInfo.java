// A client event's result details, read only to move past them in the outer object.
package b4;

import android.os.Parcelable;

import q4.SafeParcelReader;

public final class ResultInfo {

    /**
     * Each read validates the header and bounds, skips all fields and returns an empty ResultInfo.
     */
    public static final Parcelable.Creator<ResultInfo> CREATOR = SafeParcelReader.skipping(ResultInfo::new, ResultInfo[]::new);
}
