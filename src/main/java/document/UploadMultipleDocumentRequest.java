/*
 * Wraps a list of MultipleDocument entries as a request body. The list must be non-null: hashCode
 * and writeToParcel use it without checks, and the parcel form has no presence flag. The parcel
 * form holds the size, followed by each entry's own flagged fields. createFromParcel reads the
 * size and then exactly that many entries through MultipleDocument.CREATOR.
 */
package document;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import lombok.ToString;

@ToString
public final class UploadMultipleDocumentRequest implements Parcelable {

    @SerializedName("documents")
    private final List<MultipleDocument> documents;

    public UploadMultipleDocumentRequest(List<MultipleDocument> documents) {
        this.documents = documents;
    }

    public static final Parcelable.Creator<UploadMultipleDocumentRequest> CREATOR = new Creator<UploadMultipleDocumentRequest>() {
        public UploadMultipleDocumentRequest createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            int readInt = parcel.readInt();
            // A count of 0 gives an empty list, never null.
            ArrayList arrayList = new ArrayList(readInt);
            int i = 0;
            while (i != readInt) {
                arrayList.add(MultipleDocument.CREATOR.createFromParcel(parcel));
                i++;
            }
            return new UploadMultipleDocumentRequest(arrayList);
        }

        public UploadMultipleDocumentRequest[] newArray(int i) {
            return new UploadMultipleDocumentRequest[i];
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
        if (!(o instanceof UploadMultipleDocumentRequest)) {
            return false;
        }
        UploadMultipleDocumentRequest other = (UploadMultipleDocumentRequest) o;
        return Intrinsics.areEqual(documents, other.documents);
    }

    @Override
    public int hashCode() {
        // The List contract derives this hash from each MultipleDocument's hashCode in order.
        return documents.hashCode();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Writes the size first so createFromParcel knows how many entries to read.
        out.writeInt(this.documents.size());
        Iterator it = this.documents.iterator();
        while (it.hasNext()) {
            ((MultipleDocument) it.next()).writeToParcel(out, flags);
        }
    }

}
