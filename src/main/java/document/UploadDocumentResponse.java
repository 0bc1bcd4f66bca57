/*
 * Wraps the list of Document entries returned for an upload, and this list may be null. The no-arg
 * constructor sets it to null, and hashCode maps null to 0. The parcel form starts with an int
 * flag: 0 means null, and 1 means a size and that many Documents follow. createFromParcel mirrors
 * this, so a null list and an empty list round-trip as distinct values.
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
public final class UploadDocumentResponse implements Parcelable {

    @SerializedName("documents")
    @Getter
    private final List<Document> documents;

    public UploadDocumentResponse() {
        this(null);
    }

    public UploadDocumentResponse(List<Document> documents) {
        this.documents = documents;
    }

    public static final Parcelable.Creator<UploadDocumentResponse> CREATOR = new Creator<UploadDocumentResponse>() {
        public UploadDocumentResponse createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            ArrayList arrayList;
            // A 0 flag means writeToParcel saw a null list and wrote nothing else for it.
            if (parcel.readInt() == 0) {
                arrayList = null;
            } else {
                int readInt = parcel.readInt();
                arrayList = new ArrayList(readInt);
                // Reads exactly as many Documents as the stored size, each through
                // Document.CREATOR.
                for (int i = 0; i != readInt; i++) {
                    arrayList.add(Document.CREATOR.createFromParcel(parcel));
                }
            }
            return new UploadDocumentResponse(arrayList);
        }

        public UploadDocumentResponse[] newArray(int i) {
            return new UploadDocumentResponse[i];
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
        if (!(o instanceof UploadDocumentResponse)) {
            return false;
        }
        UploadDocumentResponse other = (UploadDocumentResponse) o;
        return Intrinsics.areEqual(documents, other.documents);
    }

    @Override
    public int hashCode() {
        return documents == null ? 0 : documents.hashCode();
    }

    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        List<Document> list = this.documents;
        if (list == null) {
            // Returning here writes only the flag, whereas an empty list writes 1 then 0, which
            // keeps null and empty apart.
            out.writeInt(0);
            return;
        }
        out.writeInt(1);
        out.writeInt(list.size());
        for (Document document : list) {
            document.writeToParcel(out, flags);
        }
    }

}
