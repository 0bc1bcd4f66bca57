/*
 * Holds one staff member's attendance record (id, name, salary type, staff type and the member's
 * AttendanceLog entries), filled by Gson and passed across Android Parcels. writeToParcel uses two
 * private helpers: one for the nullable id and SalaryType, and one for the logs list. The
 * anonymous CREATOR reads the fields back in the same order and hands each log to
 * AttendanceLog.CREATOR. equals and hashCode span all five fields.
 */
package attendance;

import kotlin.jvm.internal.Intrinsics;
import android.os.Parcel;
import android.os.Parcelable;

import com.pelvonor.pagarbook.jaldador.user.model.SalaryType;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class AttendanceLogResponseItem implements Parcelable {

    public static final Parcelable.Creator<AttendanceLogResponseItem> CREATOR = new Parcelable.Creator<AttendanceLogResponseItem>() {
        @Override
        public AttendanceLogResponseItem createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates these arguments left to right, so each readInt or readString consumes
            // the parcel in exactly the order writeToParcel produced it: the id marker and value,
            // the name, the salary type marker and name, the staff type, then the logs marker and
            // list.
            return new AttendanceLogResponseItem(
                    parcel.readInt() == 0 ? null : parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt() == 0 ? null : SalaryType.valueOf(parcel.readString()),
                    parcel.readString(),
                    parcel.readInt() == 0 ? null : readLogsFromParcel(parcel)
            );
        }

        // This runs only after a nonzero marker. It reads the count, then that many AttendanceLog
        // records, so a count of 3 consumes three nested logs in sequence.
        private List<AttendanceLog> readLogsFromParcel(Parcel parcel) {
            int logsSize = parcel.readInt();
            List<AttendanceLog> logs = new ArrayList<>(logsSize);
            for (int i = 0; i != logsSize; i++) {
                logs.add(AttendanceLog.CREATOR.createFromParcel(parcel));
            }
            return logs;
        }

        @Override
        public AttendanceLogResponseItem[] newArray(int size) {
            return new AttendanceLogResponseItem[size];
        }
    };

    @SerializedName("id")
    private Integer id;
    @SerializedName("name")
    private final String name;
    @SerializedName("salaryType")
    private final SalaryType salaryType;
    @SerializedName("staffType")
    private final String staffType;
    @SerializedName("logs")
    private final List<AttendanceLog> logs;

    public AttendanceLogResponseItem(Integer id, String name, SalaryType salaryType, String staffType, List<AttendanceLog> logs) {
        this.id = id;
        this.name = name;
        this.salaryType = salaryType;
        this.staffType = staffType;
        this.logs = logs;
    }

    // Default-argument constructor; every property falls back to null.
    public AttendanceLogResponseItem(Integer id, String name, SalaryType salaryType, String staffType, List logs,
            int defaultsMask, kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
        this(null, null, null, null, null);
    }

    public AttendanceLogResponseItem() {
        this(null, null, null, null, null);
    }

    public final Integer getId() {
        return id;
    }

    public final List<AttendanceLog> getLogs() {
        return logs;
    }

    public final String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "AttendanceLogResponseItem(id=" + id + ", name=" + name + ", salaryType=" + salaryType + ", staffType=" + staffType + ", logs=" + logs + ')';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AttendanceLogResponseItem)) return false;

        AttendanceLogResponseItem that = (AttendanceLogResponseItem) other;

        if (!Intrinsics.areEqual(id, that.id)) return false;
        if (!Intrinsics.areEqual(name, that.name)) return false;
        // SalaryType supports valueOf and name, so its values are compared by reference.
        if (salaryType != that.salaryType) return false;
        if (!Intrinsics.areEqual(staffType, that.staffType)) return false;
        return Intrinsics.areEqual(logs, that.logs);
    }

    public final SalaryType getSalaryType() {
        return salaryType;
    }

    public final String getStaffType() {
        return staffType;
    }

    @Override
    public int hashCode() {
        // The unboxed id serves as its own hash, the same value Integer.hashCode gives. With id 7
        // and every other field null, the result is 6464647, which is 7 times 31 to the fourth.
        int result = id == null ? 0 : id;
        result = 31 * result + (name == null ? 0 : name.hashCode());
        result = 31 * result + (salaryType == null ? 0 : salaryType.hashCode());
        result = 31 * result + (staffType == null ? 0 : staffType.hashCode());
        result = 31 * result + (logs == null ? 0 : logs.hashCode());
        return result;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        writeToParcelIfNotNull(out, id);
        out.writeString(name);
        writeToParcelIfNotNull(out, salaryType);
        out.writeString(staffType);
        writeListToParcel(out, logs, flags);
    }

    /**
     * Writes a 0 marker for null. Otherwise it writes 1 followed by the value: a SalaryType goes
     * as its enum name, and anything else is cast to Integer, so only id and salaryType may be
     * passed here.
     */
    private void writeToParcelIfNotNull(Parcel out, Object value) {
        if (value == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            if (value instanceof SalaryType) {
                out.writeString(((SalaryType) value).name());
            } else {
                out.writeInt(((Integer) value).intValue());
            }
        }
    }

    /**
     * Each element is cast to Parcelable and written inline after the size. For logs these are
     * AttendanceLog records, which readLogsFromParcel rebuilds in the same order.
     */
    private <T> void writeListToParcel(Parcel out, List<T> list, int flags) {
        if (list == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(list.size());
            for (T item : list) {
                ((Parcelable) item).writeToParcel(out, flags);
            }
        }
    }
}
