// Stands in for the Google Play services class com.google.android.gms.common.api.Scope, which is served only as an Android archive (AAR) that this Maven build can't compile against.
package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

import q4.SafeParcelReader;

/**
 * Unlike the Play services Scope, this stub does not implement Parcelable and has no
 * getScopeUri(); it only carries a CREATOR.
 */
public final class Scope {

    public static final Parcelable.Creator<Scope> CREATOR = new Parcelable.Creator<Scope>() {
        @Override
        public Scope createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            String scopeUri = null;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                if ((char) header == 2) {
                    scopeUri = SafeParcelReader.createString(parcel, header);
                } else {
                    SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new Scope(scopeUri);
        }

        @Override
        public Scope[] newArray(int length) {
            return new Scope[length];
        }
    };

    public final String scopeUri;

    public Scope(String scopeUri) {
        this.scopeUri = scopeUri;
    }
}
