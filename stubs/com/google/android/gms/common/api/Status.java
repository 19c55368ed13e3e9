// Stands in for the Google Play services class com.google.android.gms.common.api.Status, which is served only as an Android archive (AAR) that this Maven build can't compile against.
package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

import q4.SafeParcelReader;

public final class Status {

    public static final Parcelable.Creator<Status> CREATOR = new Parcelable.Creator<Status>() {
        @Override
        public Status createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            int statusCode = 0;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                // Only field 1 is kept. The Play services Status also keeps its message and
                // PendingIntent, which this reader skips as unknown.
                if ((char) header == 1) {
                    statusCode = SafeParcelReader.readInt(parcel, header);
                } else {
                    SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new Status(statusCode);
        }

        @Override
        public Status[] newArray(int length) {
            return new Status[length];
        }
    };

    public final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }
}
