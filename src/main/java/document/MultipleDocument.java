/*
 * Describes one entry of a multi-document upload: an optional entity id, a file name and a
 * ContentType enum constant. Gson maps the enum under contentType. A Parcel carries the enum by
 * its constant name, and ContentType.valueOf restores it, throwing for an unknown name. Renaming a
 * constant therefore breaks reading any parcel written with the old name. The nullable id and the
 * enum are each preceded by a 0/1 presence flag.
 */
package document;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvonor.pagarbook.jaldador.uploaddocument.model.ContentType;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import lombok.ToString;

@ToString
public final class MultipleDocument implements Parcelable {

    @SerializedName("entityId")
    private final Long entityId;

    @SerializedName("fileName")
    private final String fileName;

    @SerializedName("contentType")
    private final ContentType contentType;

    public MultipleDocument(Long entityId, String fileName, ContentType contentType) {
        this.entityId = entityId;
        this.fileName = fileName;
        this.contentType = contentType;
    }

    public MultipleDocument() {
        // Yields an instance with every field null.
        this(null, null, null);
    }

    public static final Parcelable.Creator<MultipleDocument> CREATOR = new Creator<MultipleDocument>() {
        public MultipleDocument createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // A 0 flag before entityId and before contentType means null. Otherwise the long or
            // the enum name follows.
            return new MultipleDocument(parcel.readInt() == 0 ? null : parcel.readLong(), parcel.readString(), parcel.readInt() == 0 ? null : ContentType.valueOf(parcel.readString()));
        }

        public MultipleDocument[] newArray(int i) {
            return new MultipleDocument[i];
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
        if (!(o instanceof MultipleDocument)) {
            return false;
        }
        MultipleDocument other = (MultipleDocument) o;
        if (!Intrinsics.areEqual(entityId, other.entityId)) {
            return false;
        }
        if (!Intrinsics.areEqual(fileName, other.fileName)) {
            return false;
        }
        // Enum constants are single instances, so reference comparison gives value equality and
        // also handles two nulls.
        return contentType == other.contentType;
    }

    @Override
    public int hashCode() {
        int result = (entityId == null ? 0 : entityId.hashCode()) * 31;
        result = (result + (fileName == null ? 0 : fileName.hashCode())) * 31;
        // Enum hashCode is identity-based, so this hash can differ between process runs while
        // equal instances still match within one run.
        return result + (contentType != null ? contentType.hashCode() : 0);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        Long l = this.entityId;
        if (l == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeLong(l);
        }
        out.writeString(this.fileName);
        ContentType contentType = this.contentType;
        // Writes the presence flag, then the enum name that createFromParcel passes to
        // ContentType.valueOf.
        if (contentType == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeString(contentType.name());
        }
    }
}
