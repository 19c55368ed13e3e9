// A client event's options, read only to move past them in the outer object.
package b4;

import android.os.Parcel;
import android.os.Parcelable;

import q4.SafeParcelReader;

public final class Options {

    public static final Parcelable.Creator<Options> CREATOR = new Parcelable.Creator<Options>() {
        @Override
        public Options createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            while (parcel.dataPosition() < end) {
                SafeParcelReader.skipUnknownField(parcel, parcel.readInt());
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new Options();
        }

        @Override
        public Options[] newArray(int length) {
            return new Options[length];
        }
    };
}
