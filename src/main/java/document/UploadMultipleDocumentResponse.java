/*
 * Wraps the DocumentResponse list returned for a multi-document upload, and this list may be null.
 * The parcel form is flag 0 for null, or else flag 1, the size, and then each entry's entity id
 * and four strings. createFromParcel mirrors this: it returns null for flag 0 and otherwise a list
 * of exactly the stated size, so null and empty stay distinct.
 */
package document;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import lombok.Getter;
import lombok.ToString;

@ToString
public final class UploadMultipleDocumentResponse implements Parcelable {

    @SerializedName("documents")
    @Getter
    private final List<DocumentResponse> documents;

    public UploadMultipleDocumentResponse() {
        // Leaves the list null, and hashCode and writeToParcel handle that case.
        this(null);
    }

    public UploadMultipleDocumentResponse(List<DocumentResponse> documents) {
        this.documents = documents;
    }

    public static final Parcelable.Creator<UploadMultipleDocumentResponse> CREATOR = new Creator<UploadMultipleDocumentResponse>() {
        public UploadMultipleDocumentResponse createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            ArrayList arrayList;
            if (parcel.readInt() == 0) {
                arrayList = null;
            } else {
                int readInt = parcel.readInt();
                arrayList = new ArrayList(readInt);
                for (int i = 0; i != readInt; i++) {
                    // Each entry goes through DocumentResponse.CREATOR and so through its
                    // constructor's null checks on the four strings.
                    arrayList.add(DocumentResponse.CREATOR.createFromParcel(parcel));
                }
            }
            return new UploadMultipleDocumentResponse(arrayList);
        }

        public UploadMultipleDocumentResponse[] newArray(int i) {
            return new UploadMultipleDocumentResponse[i];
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
        if (!(o instanceof UploadMultipleDocumentResponse)) {
            return false;
        }
        UploadMultipleDocumentResponse other = (UploadMultipleDocumentResponse) o;
        return Intrinsics.areEqual(documents, other.documents);
    }

    @Override
    public int hashCode() {
        // A null list hashes to 0, the same as equals treating two null lists as equal.
        return documents == null ? 0 : documents.hashCode();
    }

    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        List<DocumentResponse> list = this.documents;
        if (list == null) {
            out.writeInt(0);
            // Only the 0 flag is written for null. An empty list instead writes 1 and a size of 0.
            return;
        }
        out.writeInt(1);
        out.writeInt(list.size());
        for (DocumentResponse documentResponse : list) {
            documentResponse.writeToParcel(out, flags);
        }
    }

}
