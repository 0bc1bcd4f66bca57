/*
 * Holds an id, a name, a token, a phone and a nested UserRoles, filled either from the JSON keys
 * named in @SerializedName or through the constructor, and carried between Android components as a
 * Parcelable. writeToParcel and AuthUserCreator.createFromParcel must agree on one field order:
 * id, name, token, phone, then userRoles. The nested UserRoles writes and reads its own fields in
 * place within this same parcel. equals, hashCode and toString all cover the same five fields, so
 * two instances with matching values, nulls included, are equal and hash alike.
 */
package app.account;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public final class AuthUser implements Parcelable {
    @SerializedName("id")
    private final Integer id;

    @SerializedName("name")
    private final String name;

    @SerializedName("token")
    private final String token;

    @SerializedName("phone")
    private final String phone;

    @SerializedName("userRoles")
    private final UserRoles userRoles;

    public static final Parcelable.Creator<AuthUser> CREATOR = new AuthUserCreator();

    //----------------------------------------
    //               Generated
    //----------------------------------------

    public AuthUser() {
        // All five fields start as null, a state that the parcel format, equals and hashCode all
        // accept.
        this(null, null, null, null, null);
    }

    public AuthUser(Integer id, String name, String token, String phone, UserRoles userRoles) {
        this.id = id;
        this.name = name;
        this.token = token;
        this.phone = phone;
        this.userRoles = userRoles;
    }

    public final Integer getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final String getPhone() {
        return phone;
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
        if (!(other instanceof AuthUser)) {
            return false;
        }

        AuthUser that = (AuthUser) other;

        // Objects.equals treats two nulls as equal and never calls equals on a null field, so
        // partly empty instances compare without throwing.
        if (!Objects.equals(this.id, that.id)) {
            return false;
        }
        if (!Objects.equals(this.name, that.name)) {
            return false;
        }
        if (!Objects.equals(this.token, that.token)) {
            return false;
        }
        if (!Objects.equals(this.phone, that.phone)) {
            return false;
        }
        if (!Objects.equals(this.userRoles, that.userRoles)) {
            return false;
        }
        return true;
    }

    public final String getToken() {
        return token;
    }

    public final UserRoles getUserRoles() {
        return userRoles;
    }

    @Override
    public final int hashCode() {
        int hash = 0;

        // Each field is folded in with a multiplier of 31, using 0 for null; for example id 5 with
        // every other field null gives 5, then 155, 4805, 148955 and 4617605.
        hash = 31 * hash + (id == null ? 0 : id.hashCode());
        hash = 31 * hash + (name == null ? 0 : name.hashCode());
        hash = 31 * hash + (token == null ? 0 : token.hashCode());
        hash = 31 * hash + (phone == null ? 0 : phone.hashCode());
        hash = 31 * hash + (userRoles == null ? 0 : userRoles.hashCode());

        return hash;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // writeInt cannot carry a null Integer, so a 0/1 presence flag is written first and the
        // value only when present: a null id becomes just 0, and id 7 becomes 1 then 7.
        if (this.id == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(this.id);
        }
        // writeString accepts null and readString returns it again, so the three strings need no
        // presence flag.
        out.writeString(this.name);
        out.writeString(this.token);
        out.writeString(this.phone);
        if (this.userRoles == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            // The nested roles are appended inline with no length prefix, so the reader must call
            // UserRoles.CREATOR at exactly this position in the stream.
            this.userRoles.writeToParcel(out, flags);
        }
    }

    public static final class AuthUserCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            // Java evaluates constructor arguments left to right, which makes the reads below
            // happen in the order writeToParcel wrote them; each flag that is read decides whether
            // the value after it is consumed.
            return new AuthUser(
                    in.readInt() == 0 ? null : Integer.valueOf(in.readInt()),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readInt() == 0 ? null : UserRoles.CREATOR.createFromParcel(in)
            );
        }

        @Override
        public final Object[] newArray(int size) {
            return new AuthUser[size];
        }
    }

    @Override
    public final String toString() {
        return "AuthUser(id=" + id + ", name=" + name + ", token=" + token + ", phone=" + phone + ", userRoles=" + userRoles + ')';
    }
}
