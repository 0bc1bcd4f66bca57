/*
 * Carries one attendance entry (a title, a description, image URLs and a timestamp) that Gson
 * fills from JSON keys and that Android moves between components as a Parcel. writeToParcel and
 * AttendanceLogCreator.createFromParcel must agree on one layout: two strings, then a presence int
 * before the nested ImageUrls, then a presence int before the long timestamp. equals and hashCode
 * cover all four fields, and two nulls in a field count as equal.
 */
package attendance;

import kotlin.jvm.internal.Intrinsics;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class AttendanceLog implements Parcelable {

    /**
     * Android finds this static CREATOR by its name when it rebuilds instances from a Parcel, so
     * the field must keep this name and stay public static.
     */
    public static final Parcelable.Creator<AttendanceLog> CREATOR = new AttendanceLogCreator();

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private final String description;

    @SerializedName("imageUrls")
    private final ImageUrls imageUrls;
    public final Long timestamp;

    public AttendanceLog(String title, String description, ImageUrls imageUrls, Long timestamp) {
        this.title = title;
        this.description = description;
        this.imageUrls = imageUrls;
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        return "Log(title=" + title + ", description=" + description + ", imageUrls=" + imageUrls + ", timestamp=" + timestamp + ')';
    }

    public final String getDescription() {
        return description;
    }

    public final ImageUrls getImageUrls() {
        return imageUrls;
    }

    public final String getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AttendanceLog)) return false;

        AttendanceLog that = (AttendanceLog) other;

        if (!Intrinsics.areEqual(title, that.title)) return false;
        if (!Intrinsics.areEqual(description, that.description)) return false;
        if (!Intrinsics.areEqual(imageUrls, that.imageUrls)) return false;
        return Intrinsics.areEqual(timestamp, that.timestamp);
    }

    @Override
    public int hashCode() {
        int result = 0;
        // Because the seed is 0, the first step leaves just the title hash. Each later field
        // multiplies the running value by 31 first, so swapping two field values usually changes
        // the hash.
        result = 31 * result + (title == null ? 0 : title.hashCode());
        result = 31 * result + (description == null ? 0 : description.hashCode());
        result = 31 * result + (imageUrls == null ? 0 : imageUrls.hashCode());
        result = 31 * result + (timestamp == null ? 0 : timestamp.hashCode());
        return result;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(title);
        out.writeString(description);
        ImageUrls imageUrls = this.imageUrls;
        // The 0/1 marker lets the reader tell a missing ImageUrls apart from one whose four
        // strings are all null.
        if (imageUrls == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            imageUrls.writeToParcel(out, flags);
        }

        Long timestamp = this.timestamp;
        if (timestamp == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeLong(timestamp);
        }
    }

    public final static class AttendanceLogCreator implements Parcelable.Creator<AttendanceLog> {

        @Override
        public AttendanceLog createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            String title = parcel.readString();
            String description = parcel.readString();
            ImageUrls imageUrls = null;
            // Reads must mirror writeToParcel field for field. A nonzero marker means the nested
            // ImageUrls strings follow right here in the parcel.
            if (parcel.readInt() != 0) {
                imageUrls = ImageUrls.CREATOR.createFromParcel(parcel);
            }
            Long timestamp = null;
            if (parcel.readInt() != 0) {
                timestamp = Long.valueOf(parcel.readLong());
            }
            return new AttendanceLog(title, description, imageUrls, timestamp);
        }

        @Override
        public AttendanceLog[] newArray(int size) {
            return new AttendanceLog[size];
        }
    }
}
