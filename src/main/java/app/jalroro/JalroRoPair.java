/*
 * Immutable attribute/value string pair sent as one entry of a lead-capture request body. Gson
 * writes it with the capitalised keys Attribute and Value, and it can also travel as a Parcelable
 * or Serializable. Parcel writing and PairCreator reading must keep the same field order.
 */
package app.jalroro;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class JalroRoPair implements Serializable, Parcelable {

    @SerializedName("Attribute")
    private final String attribute;

    @SerializedName("Value")
    private final String value;

    /**
     * Both arguments are checked up front and a null one throws, so every instance holds two
     * non-null strings.
     */
    public JalroRoPair(String attribute, String value) {
        Intrinsics.checkNotNullParameter(attribute, "attribute");
        Intrinsics.checkNotNullParameter(value, "value");
        this.attribute = attribute;
        this.value = value;
    }

    @org.jetbrains.annotations.NotNull()
    @java.lang.Override()
    public java.lang.String toString() {
        return ((((("JalroRoPair(attribute=" + this.attribute) + ", value=") + this.value) + ')'));
    }

    @java.lang.Override()
    public int describeContents() {
        // Zero signals that the parcel carries no file descriptors.
        return 0;
    }

    @java.lang.Override()
    public boolean equals(@org.jetbrains.annotations.Nullable()
                          java.lang.Object o) {
        if ((this == o)) {
            return true;
        }
        if ((o instanceof JalroRoPair) == false) {
            return false;
        }
        JalroRoPair that = ((JalroRoPair) (o));
        if ((Intrinsics.areEqual(this.attribute, that.attribute) == false)) {
            return false;
        }
        if ((Intrinsics.areEqual(this.value, that.value) == false)) {
            return false;
        }
        return true;
    }

    @java.lang.Override()
    public int hashCode() {
        // Example: attribute "a" (hash 97) and value "b" (hash 98) give 97*31+98=3105.
        int result = this.attribute.hashCode();
        result = (result * 31);
        result = (result + this.value.hashCode());
        return result;
    }

    @java.lang.Override()
    public void writeToParcel(@org.jetbrains.annotations.NotNull()
                              android.os.Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Attribute is written before value, and createFromParcel relies on this order.
        out.writeString(this.attribute);
        out.writeString(this.value);
    }


    public static final class PairCreator implements Parcelable.Creator {

        public PairCreator() {
            super();
        }

        @java.lang.Override()
        public java.lang.Object createFromParcel(@org.jetbrains.annotations.NotNull()
                                                 android.os.Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so the first readString fills attribute; a
            // null string read from the parcel fails the constructor's null check.
            return new JalroRoPair(parcel.readString(), parcel.readString());
        }

        @java.lang.Override()
        public java.lang.Object[] newArray(int i) {
            // Returns an empty JalroRoPair array of length i for the Parcelable framework to fill.
            return new JalroRoPair[i];
        }
    }

    public static final Parcelable.Creator<JalroRoPair> CREATOR =
            new PairCreator();
}
