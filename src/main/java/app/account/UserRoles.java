/*
 * Groups three nullable lists, roles, admins of type User and businesses, filled from JSON keys or
 * through the constructor, and flattens them into a Parcel. Each list is written as a 0/1 presence
 * flag, then its size, then its items: roles as their name() strings, and users and businesses
 * through their own writeToParcel. UserRolesCreator rebuilds each list by reading the flag and the
 * count and then looping. It turns roles back with Role.valueOf and the other items through each
 * type's CREATOR. AuthUser nests one instance inline in its parcel, so every value written here
 * must be read back here in the same order.
 */
package app.account;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvonor.pagarbook.jaldador.user.model.Role;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class UserRoles implements Parcelable {
    @SerializedName("roles")
    private final List<Role> roles;

    @SerializedName("admins")
    private final List<User> admins;

    @SerializedName("businesses")
    private final List<Business> businesses;

    public static final Parcelable.Creator<UserRoles> CREATOR = new UserRolesCreator();

    //----------------------------------------
    //               Generated
    //----------------------------------------

    public UserRoles() {
        this((List<Role>) null, (List<User>) null, (List<Business>) null);
    }

    public UserRoles(List<? extends Role> roles, List<User> admins, List<Business> businesses) {
        // The lists are stored as given, not copied, and the getters return these same references.
        this.roles = (List<Role>) roles;
        this.admins = admins;
        this.businesses = businesses;
    }

    public final List<User> getAdmins() {
        return admins;
    }

    public final List<Business> getBusinesses() {
        return businesses;
    }

    public final List<Role> getRoles() {
        return roles;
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
        if (!(other instanceof UserRoles)) {
            return false;
        }

        UserRoles that = (UserRoles) other;

        // List equality depends on element order, so the same roles in another order do not
        // compare equal.
        if (!Objects.equals(this.roles, that.roles)) {
            return false;
        }
        if (!Objects.equals(this.admins, that.admins)) {
            return false;
        }
        if (!Objects.equals(this.businesses, that.businesses)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hash = 0;

        hash = 31 * hash + (roles == null ? 0 : roles.hashCode());
        hash = 31 * hash + (admins == null ? 0 : admins.hashCode());
        hash = 31 * hash + (businesses == null ? 0 : businesses.hashCode());

        return hash;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // A null list writes only 0, while an empty list writes 1 and then a size of 0, so the two
        // stay distinct after reading.
        if (this.roles == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);

            out.writeInt(this.roles.size());
            for (Role role : roles) {
                // Roles travel as their name() text and are rebuilt with Role.valueOf on that
                // text, so each name must map back to the same Role.
                out.writeString(role.name());
            }
        }
        if (this.admins == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);

            out.writeInt(this.admins.size());
            for (User admin : admins) {
                // Each admin writes its own flags and values with no per-item length, so the
                // reader's loop must consume exactly one User for each counted item.
                admin.writeToParcel(out, flags);
            }
        }
        if (this.businesses == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);

            out.writeInt(this.businesses.size());
            for (Business business : businesses) {
                business.writeToParcel(out, flags);
            }
        }
    }

    public static final class UserRolesCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            // Each anonymous ArrayList's initializer runs while its argument is evaluated, and the
            // arguments run left to right, so the roles block finishes reading before the admins
            // flag is read.
            return new UserRoles(
                    in.readInt() == 0 ? null : new ArrayList() {{
                        final int count = in.readInt();
                        // The loop adds exactly count items: for a count of 2, it reads two
                        // entries and stops when i reaches 2.
                        for (int i = 0; i != count; ++i) {
                            add(Role.valueOf(in.readString()));
                        }
                    }},
                    in.readInt() == 0 ? null : new ArrayList() {{
                        final int count = in.readInt();
                        for (int i = 0; i != count; ++i) {
                            // User.CREATOR consumes one admin's flags, ids and name, which leaves
                            // the stream positioned at the next admin or at the businesses flag.
                            add(User.CREATOR.createFromParcel(in));
                        }
                    }},
                    in.readInt() == 0 ? null : new ArrayList() {{
                        final int count = in.readInt();
                        for (int i = 0; i != count; ++i) {
                            add(Business.CREATOR.createFromParcel(in));
                        }
                    }}
            );
        }

        @Override
        public final Object[] newArray(int size) {
            return new UserRoles[size];
        }
    }

    @Override
    public final String toString() {
        return "UserRoles(roles=" + roles + ", admins=" + admins + ", businesses=" + businesses + ')';
    }
}
