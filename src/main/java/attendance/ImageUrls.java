/*
 * Holds four URL variants of one image (mobile, thumbnail, web and original), read by Gson from
 * the matching JSON keys. AttendanceLog carries it, and it can travel both as Serializable and as
 * Parcelable. The parcel layout is just the four strings in field order, with no presence markers,
 * because Parcel.writeString and readString handle null themselves.
 */
package attendance;

import kotlin.jvm.internal.Intrinsics;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class ImageUrls implements Serializable, Parcelable {

    public static final Parcelable.Creator<ImageUrls> CREATOR = new ImageUrlsCreator();

    @SerializedName("mobile")
    private final String mobileUrl;

    @SerializedName("thumbnail")
    private final String thumbnailUrl;

    @SerializedName("web")
    private final String webUrl;

    @SerializedName("original")
    private final String originalUrl;

    public ImageUrls(String mobile, String thumbnail, String web, String original) {
        this.mobileUrl = mobile;
        this.thumbnailUrl = thumbnail;
        this.webUrl = web;
        this.originalUrl = original;
    }

    /**
     * This no-argument form leaves all four URLs null.
     */
    public ImageUrls() {
        this(null, null, null, null);
    }

    public final String getMobileUrl() {
        return mobileUrl;
    }

    public final String getThumbnailUrl() {
        return thumbnailUrl;
    }

    @Override
    public String toString() {
        // The output is labelled ImageUrlItem rather than with the class name.
        return "ImageUrlItem(mobile=" + mobileUrl + ", thumbnail=" + thumbnailUrl + ", web=" + webUrl + ", original=" + originalUrl + ')';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ImageUrls)) return false;

        ImageUrls that = (ImageUrls) other;

        if (!Intrinsics.areEqual(mobileUrl, that.mobileUrl)) return false;
        if (!Intrinsics.areEqual(thumbnailUrl, that.thumbnailUrl)) return false;
        if (!Intrinsics.areEqual(webUrl, that.webUrl)) return false;
        return Intrinsics.areEqual(originalUrl, that.originalUrl);
    }

    @Override
    public int hashCode() {
        // Uses the same 31-multiplier scheme as the other models, over all four URLs, so equal
        // objects hash alike.
        int result = 0;
        result = 31 * result + (mobileUrl != null ? mobileUrl.hashCode() : 0);
        result = 31 * result + (thumbnailUrl != null ? thumbnailUrl.hashCode() : 0);
        result = 31 * result + (webUrl != null ? webUrl.hashCode() : 0);
        result = 31 * result + (originalUrl != null ? originalUrl.hashCode() : 0);
        return result;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // This order must match the constructor's parameter order, because ImageUrlsCreator passes
        // its reads straight into it: mobile, thumbnail, web, original.
        out.writeString(mobileUrl);
        out.writeString(thumbnailUrl);
        out.writeString(webUrl);
        out.writeString(originalUrl);
    }

    public final static class ImageUrlsCreator implements Parcelable.Creator<ImageUrls> {

        @Override
        public ImageUrls createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Each readString consumes the next string, and Java's left-to-right evaluation of
            // arguments maps them onto mobile, thumbnail, web and original.
            return new ImageUrls(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            );
        }

        @Override
        public ImageUrls[] newArray(int size) {
            return new ImageUrls[size];
        }
    }
}
