// The calling client's details, read only to move past them in the outer object.
package p4;

import android.os.Parcelable;

import q4.SafeParcelReader;

public final class ClientInfo {

    /**
     * Reading checks the object header and bounds, skips every field and returns an empty
     * ClientInfo.
     */
    public static final Parcelable.Creator<ClientInfo> CREATOR = SafeParcelReader.skipping(ClientInfo::new, ClientInfo[]::new);
}
