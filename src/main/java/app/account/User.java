/*
 * Holds an id, an employer id and an employer name, filled from JSON keys or through the
 * constructor, and moved through a Parcel. Each of the two Integer fields is written as a 0/1
 * presence flag followed by its value when present, and the employer name goes last as a nullable
 * string. UserCreator must read the values back in that same order. UserRoles keeps its admins as
 * a list of this type and writes each one inline. equals, hashCode and toString cover all three
 * fields.
 */
package app.account;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public final class User implements Parcelable {
    @SerializedName("id")
    private final Integer id;

    @SerializedName("employerId")
    private final Integer employerId;

    @SerializedName("employerName")
    private final String employerName;

    public static final Parcelable.Creator<User> CREATOR = new UserCreator();

    //----------------------------------------
    //               Generated
    //----------------------------------------

    public User() {
        this((Integer) null, (Integer) null, (String) null);
    }

    public User(Integer id, Integer employerId, String employerName) {
        this.id = id;
        this.employerId = employerId;
        this.employerName = employerName;
    }

    public final Integer getEmployerId() {
        return employerId;
    }

    public final String getEmployerName() {
        return employerName;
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
        if (!(other instanceof User)) {
            return false;
        }

        User that = (User) other;

        // The fields are compared in declaration order with null-aware equality, and the first
        // mismatch ends the check.
        if (!Objects.equals(this.id, that.id)) {
            return false;
        }
        if (!Objects.equals(this.employerId, that.employerId)) {
            return false;
        }
        if (!Objects.equals(this.employerName, that.employerName)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hash = 0;

        // With id 1, employerId 2 and a null name, the hash runs 1, then 31*1+2 = 33, then 31*33+0
        // = 1023.
        hash = 31 * hash + (id == null ? 0 : id.hashCode());
        hash = 31 * hash + (employerId == null ? 0 : employerId.hashCode());
        hash = 31 * hash + (employerName == null ? 0 : employerName.hashCode());

        return hash;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        if (this.id == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(this.id);
        }
        // employerId gets its own flag, so a User with id 4 and no employer writes 1, 4, 0 and
        // then the name.
        if (this.employerId == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(this.employerId);
        }
        out.writeString(this.employerName);
    }

    public static final class UserCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            // Two flag-and-value pairs are read in turn before the string. Reading them out of
            // order would put the employer id into id, or would take a flag for a value.
            return new User(
                    in.readInt() == 0 ? null : Integer.valueOf(in.readInt()),
                    in.readInt() == 0 ? null : Integer.valueOf(in.readInt()),
                    in.readString()
            );
        }

        @Override
        public final Object[] newArray(int size) {
            return new User[size];
        }
    }

    @Override
    public final String toString() {
        return "User(id=" + id + ", employerId=" + employerId + ", employerName=" + employerName + ')';
    }
}
