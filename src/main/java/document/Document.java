/*
 * Describes one stored document for Gson mapping and for passing through an Android Parcel. The
 * document has an id, file name, content type, URL, key, a nested ImageUrl and a local file path.
 * writeToParcel and CREATOR must handle fields in the same order. The nullable id and the nested
 * ImageUrl are each preceded by an int flag, where 0 means null. The no-arg constructor yields an
 * instance with every field null.
 */
package document;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import lombok.Getter;
import lombok.ToString;

@ToString
public final class Document implements Parcelable {

    @SerializedName("id")
    @Getter
    private final Long id;

    @SerializedName("fileName")
    @Getter
    private final String fileName;

    @SerializedName("contentType")
    @Getter
    private final String contentType;

    @SerializedName("url")
    @Getter
    private final String url;

    @SerializedName("key")
    @Getter
    private String key;

    @SerializedName("urls")
    @Getter
    private final ImageUrl urls;

    /**
     * This field has no SerializedName, so Gson maps it under its own field name by default. It is
     * public and has no generated getter.
     */
    public final String filePath;

    public Document(Long id, String fileName, String contentType, String url, String key, ImageUrl urls, String filePath) {
        this.id = id;
        this.fileName = fileName;
        this.contentType = contentType;
        this.url = url;
        this.key = key;
        this.urls = urls;
        this.filePath = filePath;
    }

    // Bits 2 and 4 of the mask replace fileName and contentType with null.
    public Document(String fileName, String contentType, int mask) {
        // Only bits 2 and 4 are checked, and any other bit has no effect. id, url, key, urls and
        // filePath are always null here.
        this(null, (mask & 2) != 0 ? null : fileName, (mask & 4) != 0 ? null : contentType, null, null, null, null);
    }

    public Document() {
        // Mask 127 has both bit 2 and bit 4 set, so fileName and contentType are dropped as well
        // and every field ends up null.
        this(null, null, 127);
    }

    /**
     * Reads the fields back in exactly the order writeToParcel writes them. For id and urls, a
     * leading int of 0 yields null, and any other value means the value follows.
     */
    public static final Parcelable.Creator<Document> CREATOR = new Creator<Document>() {
        public Document createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new Document(parcel.readInt() == 0 ? null : parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() == 0 ? null : ImageUrl.CREATOR.createFromParcel(parcel), parcel.readString());
        }

        public Document[] newArray(int i) {
            return new Document[i];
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
        if (!(o instanceof Document)) {
            return false;
        }
        Document other = (Document) o;
        if (!Intrinsics.areEqual(id, other.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(fileName, other.fileName)) {
            return false;
        }
        if (!Intrinsics.areEqual(contentType, other.contentType)) {
            return false;
        }
        if (!Intrinsics.areEqual(url, other.url)) {
            return false;
        }
        if (!Intrinsics.areEqual(key, other.key)) {
            return false;
        }
        if (!Intrinsics.areEqual(urls, other.urls)) {
            return false;
        }
        return Intrinsics.areEqual(filePath, other.filePath);
    }

    @Override
    public int hashCode() {
        // Folds all seven fields with multiplier 31 and uses 0 for each null field, so two
        // all-null instances both hash to 0.
        int result = (id == null ? 0 : id.hashCode()) * 31;
        result = (result + (fileName == null ? 0 : fileName.hashCode())) * 31;
        result = (result + (contentType == null ? 0 : contentType.hashCode())) * 31;
        result = (result + (url == null ? 0 : url.hashCode())) * 31;
        result = (result + (key == null ? 0 : key.hashCode())) * 31;
        result = (result + (urls == null ? 0 : urls.hashCode())) * 31;
        return result + (filePath != null ? filePath.hashCode() : 0);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        Long l = this.id;
        // The flag is needed because writeLong cannot express null, and createFromParcel reads it
        // first to decide whether a long follows.
        if (l == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeLong(l);
        }
        out.writeString(this.fileName);
        out.writeString(this.contentType);
        out.writeString(this.url);
        out.writeString(this.key);
        ImageUrl imageUrl = this.urls;
        // urls uses the same presence flag, and its four strings are then written inline by
        // ImageUrl.writeToParcel. Any change to ImageUrl's write order must be matched in its
        // CREATOR.
        if (imageUrl == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            imageUrl.writeToParcel(out, flags);
        }
        out.writeString(this.filePath);
    }
}
