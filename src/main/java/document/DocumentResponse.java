/*
 * Carries one document as returned by an upload: an int entity id plus file name, key, URL and
 * content type. It can be mapped by Gson and passed through a Parcel. The constructor rejects null
 * for all four strings, and equals, hashCode and writeToParcel rely on that by calling them
 * directly. entityId is a primitive, so unlike the nullable ids elsewhere it is parcelled with no
 * presence flag.
 */
package document;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import lombok.Getter;
import lombok.ToString;

@ToString
public final class DocumentResponse implements Parcelable {

    @SerializedName("entityId")
    private final int entityId;

    @SerializedName("fileName")
    @Getter
    private final String fileName;

    @SerializedName("key")
    private final String key;

    @SerializedName("url")
    @Getter
    private final String url;

    @SerializedName("contentType")
    @Getter
    private final String contentType;

    public DocumentResponse(int entityId, String fileName, String key, String url, String contentType) {
        // Each check throws a NullPointerException naming the parameter when its argument is null.
        // createFromParcel also builds through this constructor, so these checks apply to
        // unparcelled instances too.
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(contentType, "contentType");
        this.entityId = entityId;
        this.fileName = fileName;
        this.key = key;
        this.url = url;
        this.contentType = contentType;
    }

    public static final Parcelable.Creator<DocumentResponse> CREATOR = new Creator<DocumentResponse>() {
        public DocumentResponse createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The reads follow writeToParcel's order: entityId, fileName, key, url, contentType.
            // This matches the constructor's parameter order, so the nested calls can pass values
            // straight through.
            return new DocumentResponse(parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        public DocumentResponse[] newArray(int i) {
            return new DocumentResponse[i];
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
        if (!(o instanceof DocumentResponse)) {
            return false;
        }
        DocumentResponse other = (DocumentResponse) o;
        if (entityId != other.entityId) {
            return false;
        }
        if (!Intrinsics.areEqual(fileName, other.fileName)) {
            return false;
        }
        if (!Intrinsics.areEqual(key, other.key)) {
            return false;
        }
        if (!Intrinsics.areEqual(url, other.url)) {
            return false;
        }
        return Intrinsics.areEqual(contentType, other.contentType);
    }

    @Override
    public int hashCode() {
        // The hash needs no null guards because the constructor forbids null strings. For example,
        // entityId 1 starts the result at 31 before fileName's hash is added.
        int result = entityId * 31;
        result = (fileName.hashCode() + result) * 31;
        result = (key.hashCode() + result) * 31;
        result = (url.hashCode() + result) * 31;
        return contentType.hashCode() + result;
    }

    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // The entityId int is written directly, and each string follows in constructor order.
        out.writeInt(this.entityId);
        out.writeString(this.fileName);
        out.writeString(this.key);
        out.writeString(this.url);
        out.writeString(this.contentType);
    }


}
