/*
 * Describes a staff member for attendance: id, salary type, name, an optional face Document, a
 * face-biometric subscription flag, a deactivation flag and the last attendance time. Gson fills
 * it, and it is passed as a Parcelable. writeToParcel puts a 0/1 presence int before every field
 * except name, and writes each Boolean as a further int of 1 or 0. StaffCreator reads the same
 * sequence back into the seven-argument constructor. copy builds a new Staff from the same values
 * but without the face. equals and hashCode cover all seven fields.
 */
package attendance;

import kotlin.jvm.internal.Intrinsics;
import android.os.Parcel;
import android.os.Parcelable;

import com.pelvonor.pagarbook.jaldador.user.model.SalaryType;
import document.Document;
import com.google.gson.annotations.SerializedName;

public final class Staff implements Parcelable {

    public static final Parcelable.Creator<Staff> CREATOR = new StaffCreator();

    @SerializedName("id")
    private final Integer id;

    @SerializedName("salaryType")
    private final SalaryType salaryType;

    @SerializedName("name")
    private final String name;

    @SerializedName("face")
    private final Document face;

    @SerializedName("isFaceBiometricSubscribed")
    private final Boolean isFaceBiometricSubscribed;

    @SerializedName("isDeactivated")
    private final Boolean isDeactivated;

    @SerializedName("lastAttendanceTimestamp")
    private final Long lastAttendanceTimestamp;

    public Staff(Integer id, SalaryType salaryType, String name, Document face, Boolean isFaceBiometricSubscribed, Boolean isDeactivated, Long lastAttendanceTimestamp) {
        this.id = id;
        this.salaryType = salaryType;
        this.name = name;
        this.face = face;
        this.isFaceBiometricSubscribed = isFaceBiometricSubscribed;
        this.isDeactivated = isDeactivated;
        this.lastAttendanceTimestamp = lastAttendanceTimestamp;
    }

    // Bit 0 of defaultsMask drops the given id; all other properties default to null.
    public Staff(Integer id, int defaultsMask) {
        // Example: mask 1 with id 5 builds a Staff whose id is null, while mask 0 keeps 5. Other
        // bits of the mask change nothing here.
        this((defaultsMask & 1) != 0 ? null : id, null, null, null, null, null, null);
    }

    public Staff() {
        this(null, null, null, null, null, null, null);
    }

    // Copies the staff without its face data.
    public static Staff copy(Staff staff) {
        // Every field except face is passed through as the same reference, and a null staff
        // argument throws NullPointerException.
        return new Staff(staff.id, staff.salaryType, staff.name, null, staff.isFaceBiometricSubscribed,
                staff.isDeactivated, staff.lastAttendanceTimestamp);
    }

    public final Boolean isFaceBiometricSubscribed() {
        return isFaceBiometricSubscribed;
    }

    public final Document getFace() {
        return face;
    }

    public final Integer getId() {
        return id;
    }

    @Override
    public String toString() {
        return "Staff(id=" + id + ", salaryType=" + salaryType + ", name=" + name + ", face=" + face + ", isFaceBiometricSubscribed=" + isFaceBiometricSubscribed + ", isDeactivated=" + isDeactivated + ", lastAttendanceTimestamp=" + lastAttendanceTimestamp + ')';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Staff)) return false;

        Staff that = (Staff) other;

        if (!Intrinsics.areEqual(id, that.id)) return false;
        if (salaryType != that.salaryType) return false;
        if (!Intrinsics.areEqual(name, that.name)) return false;
        if (!Intrinsics.areEqual(face, that.face)) return false;
        if (!Intrinsics.areEqual(isFaceBiometricSubscribed, that.isFaceBiometricSubscribed)) return false;
        if (!Intrinsics.areEqual(isDeactivated, that.isDeactivated)) return false;
        return Intrinsics.areEqual(lastAttendanceTimestamp, that.lastAttendanceTimestamp);
    }

    public final Long getLastAttendanceTimestamp() {
        return lastAttendanceTimestamp;
    }

    public final String getName() {
        return name;
    }

    @Override
    public int hashCode() {
        // The hash is seeded with the id's hash rather than 0, then folds in each field with a
        // factor of 31 in declaration order.
        int result = id == null ? 0 : id.hashCode();
        result = 31 * result + (salaryType == null ? 0 : salaryType.hashCode());
        result = 31 * result + (name == null ? 0 : name.hashCode());
        result = 31 * result + (face == null ? 0 : face.hashCode());
        result = 31 * result + (isFaceBiometricSubscribed == null ? 0 : isFaceBiometricSubscribed.hashCode());
        result = 31 * result + (isDeactivated == null ? 0 : isDeactivated.hashCode());
        result = 31 * result + (lastAttendanceTimestamp == null ? 0 : lastAttendanceTimestamp.hashCode());
        return result;
    }

    public final SalaryType getSalaryType() {
        return salaryType;
    }

    public final Boolean isDeactivated() {
        return isDeactivated;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");

        if (id == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            // This auto-unboxes the Integer, and the null check just above keeps it from throwing.
            out.writeInt(id);
        }

        if (salaryType == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            // The enum is stored by name, and StaffCreator turns it back with SalaryType.valueOf.
            // If the read name is not in the enum, valueOf throws IllegalArgumentException.
            out.writeString(salaryType.name());
        }

        // The name needs no marker because writeString carries null itself.
        out.writeString(name);

        if (face == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            face.writeToParcel(out, flags);
        }

        if (isFaceBiometricSubscribed == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            // Each Boolean takes two ints: a marker of 1, then 1 for true or 0 for false. A null
            // flag writes only 0. Example: isDeactivated false writes 1, then 0.
            out.writeInt(isFaceBiometricSubscribed ? 1 : 0);
        }

        if (isDeactivated == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(isDeactivated ? 1 : 0);
        }

        if (lastAttendanceTimestamp == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeLong(lastAttendanceTimestamp);
        }
    }

    public final static class StaffCreator implements Parcelable.Creator<Staff> {

        @Override
        public Staff createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Arguments are evaluated left to right, so each marker read decides whether the next
            // value read happens, matching writeToParcel's sequence field by field. For the two
            // flags, any nonzero value read counts as true.
            return new Staff(
                    parcel.readInt() == 0 ? null : parcel.readInt(),
                    parcel.readInt() == 0 ? null : SalaryType.valueOf(parcel.readString()),
                    parcel.readString(),
                    parcel.readInt() == 0 ? null : Document.CREATOR.createFromParcel(parcel),
                    parcel.readInt() == 0 ? null : parcel.readInt() != 0,
                    parcel.readInt() == 0 ? null : parcel.readInt() != 0,
                    parcel.readInt() == 0 ? null : parcel.readLong()
            );
        }

        @Override
        public Staff[] newArray(int size) {
            return new Staff[size];
        }
    }
}
