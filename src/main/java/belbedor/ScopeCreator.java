/*
 * Rebuilds a Scope from a Parcel for the Parcelable creator contract. createFromParcel reads
 * tagged fields while the parcel position is below the bound returned by SafeParcelReader.m, keeps
 * the version from field 1 and the scope string from field 2, then builds the Scope; newArray
 * returns typed Scope arrays.
 */
package belbedor;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ScopeCreator implements Parcelable.Creator {
    public ScopeCreator() {}

    @Override
    public final Object[] newArray(int size) { return new Scope[size]; }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.m(parcel);
        int version = 0;
        String scopeUri = null;

        while(parcel.dataPosition() < end) {
            // Each pass reads one field header. For example, 131074 masks to id 2 and takes the
            // string branch, while ids other than 1 and 2 go to SafeParcelReader.l with that
            // header.
            int header = parcel.readInt();
            // The low 16 bits of the header hold the field id.
            switch(65535 & header) {
                case 1:
                    version = SafeParcelReader.i(parcel, header);
                    break;
                case 2:
                    scopeUri = SafeParcelReader.c(parcel, header);
                    break;
                default:
                    SafeParcelReader.l(parcel, header);
            }
        }

        SafeParcelReader.f(parcel, end);
        // A field that never appears in the parcel leaves version at 0 or the scope string null.
        return new Scope(version, scopeUri);
    }
}
