/*
 * Builds an upload request body that pairs an optional staff id with a list of Document entries,
 * for Gson and Parcel transfer. The parcel form is a presence flag and value for staffId, then the
 * list size, then each Document's own fields. createFromParcel reads that same sequence back
 * through Document.CREATOR. The documents list must be non-null, since hashCode and writeToParcel
 * call it directly and there is no flag for it.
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
public final class UploadDocumentRequest implements Parcelable {

    @SerializedName("staffId")
    private final Integer staffId;

    @SerializedName("documents")
    private final List<Document> documents;

    public UploadDocumentRequest(Integer staffId, List<Document> documents) {
        this.staffId = staffId;
        this.documents = documents;
    }

    public static final Parcelable.Creator<UploadDocumentRequest> CREATOR = new Creator<UploadDocumentRequest>() {
        public UploadDocumentRequest createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads the second int only when the flag is non-zero; otherwise staffId stays null.
            Integer valueOf = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
            int readInt = parcel.readInt();
            // The list is sized to the count read, so a count of 0 gives an empty list rather than
            // null.
            ArrayList arrayList = new ArrayList(readInt);
            int i = 0;
            while (i != readInt) {
                // Each pass consumes exactly one Document's fields, so the reads stay aligned for
                // the next element.
                arrayList.add(Document.CREATOR.createFromParcel(parcel));
                i++;
            }
            return new UploadDocumentRequest(valueOf, arrayList);
        }

        public UploadDocumentRequest[] newArray(int i) {
            return new UploadDocumentRequest[i];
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
        if (!(o instanceof UploadDocumentRequest)) {
            return false;
        }
        UploadDocumentRequest other = (UploadDocumentRequest) o;
        if (!Intrinsics.areEqual(staffId, other.staffId)) {
            return false;
        }
        return Intrinsics.areEqual(documents, other.documents);
    }

    @Override
    public int hashCode() {
        int result = (staffId == null ? 0 : staffId.hashCode()) * 31;
        // With staffId null the first term is 0, so the result equals documents.hashCode(), which
        // List builds from each Document's hashCode.
        return documents.hashCode() + result;
    }

    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        Integer num = this.staffId;
        if (num == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(num.intValue());
        }
        // The size is written before the elements so the reader knows how many Documents to
        // consume.
        out.writeInt(this.documents.size());
        Iterator it = this.documents.iterator();
        while (it.hasNext()) {
            ((Document) it.next()).writeToParcel(out, flags);
        }
    }

}
