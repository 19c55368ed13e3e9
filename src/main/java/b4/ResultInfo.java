// A client event's result details, read only to move past them in the outer object.
package b4;

import android.os.Parcel;
import android.os.Parcelable;

import q4.SafeParcelReader;

public final class ResultInfo {

    public static final Parcelable.Creator<ResultInfo> CREATOR = new Parcelable.Creator<ResultInfo>() {
        @Override
        public ResultInfo createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            while (parcel.dataPosition() < end) {
                SafeParcelReader.skipUnknownField(parcel, parcel.readInt());
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new ResultInfo();
        }

        @Override
        public ResultInfo[] newArray(int length) {
            return new ResultInfo[length];
        }
    };
}
