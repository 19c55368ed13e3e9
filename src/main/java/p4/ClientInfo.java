// The calling client's details, read only to move past them in the outer object.
package p4;

import android.os.Parcel;
import android.os.Parcelable;

import q4.SafeParcelReader;

public final class ClientInfo {

    public static final Parcelable.Creator<ClientInfo> CREATOR = new Parcelable.Creator<ClientInfo>() {
        @Override
        public ClientInfo createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            while (parcel.dataPosition() < end) {
                SafeParcelReader.skipUnknownField(parcel, parcel.readInt());
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new ClientInfo();
        }

        @Override
        public ClientInfo[] newArray(int length) {
            return new ClientInfo[length];
        }
    };
}
