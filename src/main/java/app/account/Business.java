/*
 * Holds a business id and name, filled from the "id" and "businessName" JSON keys or through the
 * constructor, and carried across Android components as a Parcelable. writeToParcel writes the id
 * behind a 0/1 presence flag and then the name, and BusinessCreator reads them back in that same
 * order. UserRoles writes and reads lists of this type in place inside its own parcel. equals and
 * hashCode both use the two fields.
 */
package app.account;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public final class Business implements Parcelable {
    @SerializedName("id")
    private final Integer id;

    @SerializedName("businessName")
    private final String businessName;

    public static final Parcelable.Creator<Business> CREATOR = new BusinessCreator();

    //----------------------------------------
    //               Generated
    //----------------------------------------

    public Business() {
        this(null, null);
    }

    public Business(Integer id, String businessName) {
        this.id = id;
        this.businessName = businessName;
    }

    public final String getBusinessName() {
        return businessName;
    }

    public final Integer getId() {
        return id;
    }

    /* describeContents is a abstract method of Parcelable */
    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Business)) {
            return false;
        }

        Business that = (Business) other;

        // Both fields must match, and a null matches only another null.
        if (!Objects.equals(this.id, that.id)) {
            return false;
        }
        if (!Objects.equals(this.businessName, that.businessName)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hash = 0;

        // For id 3 and a null name, the hash is 31*0+3 = 3, then 31*3+0 = 93.
        hash = 31 * hash + (id == null ? 0 : id.hashCode());
        hash = 31 * hash + (businessName == null ? 0 : businessName.hashCode());

        return hash;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The flag lets a null id survive the round trip: a lone 0 means null, while 1 followed by
        // the number means the id is present.
        if (this.id == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(this.id);
        }
        out.writeString(this.businessName);
    }

    public static final class BusinessCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            // Arguments are evaluated left to right, so the flag, the optional id and then the
            // name are read in the order they were written.
            return new Business(
                    in.readInt() == 0 ? null : Integer.valueOf(in.readInt()),
                    in.readString()
            );
        }

        @Override
        public final Object[] newArray(int size) {
            return new Business[size];
        }
    }

    @Override
    public final String toString() {
        return "Business(id=" + id + ", businessName=" + businessName + ')';
    }
}
