/*
 * Groups up to four alternative URLs for one image (original, thumbnail, web and mobile), any of
 * which may be null. Gson maps them by their JSON names, and a Parcel carries them as four strings
 * in a fixed order. Document writes an ImageUrl inline after its own presence flag and reads it
 * back with this CREATOR, so the order here must stay in step with both directions.
 */
package document;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import lombok.Getter;
import lombok.ToString;

@ToString
public final class ImageUrl implements Parcelable {

    @SerializedName("original")
    private final String original;

    @SerializedName("thumbnail")
    @Getter
    private final String thumbnail;

    @SerializedName("web")
    private final String web;

    @SerializedName("mobile")
    @Getter
    private final String mobile;

    public ImageUrl() {
        // Produces an instance with all four URLs null.
        this(null, null, null, null);
    }

    public ImageUrl(String original, String thumbnail, String web, String mobile) {
        this.original = original;
        this.thumbnail = thumbnail;
        this.web = web;
        this.mobile = mobile;
    }

    public static final Parcelable.Creator<ImageUrl> CREATOR = new Creator<ImageUrl>() {
        public ImageUrl createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The arguments are read in the same order writeToParcel writes them: original,
            // thumbnail, web, mobile.
            return new ImageUrl(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        public ImageUrl[] newArray(int i) {
            return new ImageUrl[i];
        }
    };

    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ImageUrl)) {
            return false;
        }
        ImageUrl other = (ImageUrl) o;
        if (!Intrinsics.areEqual(original, other.original)) {
            return false;
        }
        if (!Intrinsics.areEqual(thumbnail, other.thumbnail)) {
            return false;
        }
        if (!Intrinsics.areEqual(web, other.web)) {
            return false;
        }
        return Intrinsics.areEqual(mobile, other.mobile);
    }

    @Override
    public int hashCode() {
        // Uses multiplier 31 and 0 for each null URL, so the no-arg instance hashes to 0.
        int result = (original == null ? 0 : original.hashCode()) * 31;
        result = (result + (thumbnail == null ? 0 : thumbnail.hashCode())) * 31;
        result = (result + (web == null ? 0 : web.hashCode())) * 31;
        return result + (mobile != null ? mobile.hashCode() : 0);
    }

    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // No presence flags are needed here, since Parcel's writeString and readString carry a
        // null string themselves.
        out.writeString(this.original);
        out.writeString(this.thumbnail);
        out.writeString(this.web);
        out.writeString(this.mobile);
    }

}
