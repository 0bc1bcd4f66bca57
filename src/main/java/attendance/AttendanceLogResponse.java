/*
 * Wraps the list of staff attendance items that arrives under the JSON key staff, and carries it
 * across Android Parcels. The list may be null. The parcel keeps null apart from an empty list by
 * writing a presence int first, then the size, then each AttendanceLogResponseItem in order. The
 * creator reads the same sequence back into an ArrayList.
 */
package attendance;

import kotlin.jvm.internal.Intrinsics;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class AttendanceLogResponse implements Parcelable {

    public static final Parcelable.Creator<AttendanceLogResponse> CREATOR = new AttendanceLogResponseCreator();

    @SerializedName("staff")
    private List<AttendanceLogResponseItem> staff;

    /**
     * This no-argument form lets the object exist before its list is set through setStaff.
     */
    public AttendanceLogResponse() {
        staff = null;
    }

    public AttendanceLogResponse(List<AttendanceLogResponseItem> staff) {
        this.staff = staff;
    }

    // Default-argument constructor; the staff list always falls back to null.
    public AttendanceLogResponse(List list, int defaultsMask, kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
        staff = null;
    }

    public final List<AttendanceLogResponseItem> getStaff() {
        return staff;
    }

    public final void setStaff(List<AttendanceLogResponseItem> staff) {
        this.staff = staff;
    }

    @Override
    public String toString() {
        return "AttendanceLogResponse(staff=" + staff + ')';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AttendanceLogResponse)) return false;

        AttendanceLogResponse that = (AttendanceLogResponse) other;

        // Delegates to List.equals, so two responses match when their lists hold equal items in
        // the same order, or when both lists are null.
        return Intrinsics.areEqual(staff, that.staff);
    }

    @Override
    public int hashCode() {
        return staff == null ? 0 : staff.hashCode();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        List<AttendanceLogResponseItem> items = staff;
        if (items == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            // Example: two items write 1, then 2, then each item's own fields. A null list writes
            // only 0. Each element is dereferenced, so a null entry throws NullPointerException.
            out.writeInt(items.size());
            for (AttendanceLogResponseItem item : items) {
                item.writeToParcel(out, flags);
            }
        }
    }

    public final static class AttendanceLogResponseCreator implements Parcelable.Creator<AttendanceLogResponse> {

        @Override
        public AttendanceLogResponse createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            List<AttendanceLogResponseItem> items = null;
            if (parcel.readInt() != 0) {
                int itemsSize = parcel.readInt();
                items = new ArrayList<>(itemsSize);
                int i = 0;
                // Loops exactly itemsSize times, so a size of 0 yields an empty list that is not
                // null.
                while (i != itemsSize) {
                    items.add(AttendanceLogResponseItem.CREATOR.createFromParcel(parcel));
                    i++;
                }
            }
            return new AttendanceLogResponse(items);
        }

        @Override
        public AttendanceLogResponse[] newArray(int size) {
            return new AttendanceLogResponse[size];
        }
    }
}
