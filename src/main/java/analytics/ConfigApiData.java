/*
 * Wraps a config response string, required non-null at construction, as an immutable value.
 * Equality, hashing and toString all reduce to that one string, so two wrappers of identical text
 * are interchangeable as map keys.
 */
package analytics;

import kotlin.jvm.internal.Intrinsics;

public final class ConfigApiData {
    public final String responseString;

    public ConfigApiData(String responseString) {
        Intrinsics.checkNotNullParameter(responseString, "responseString");
        this.responseString = responseString;
    }

    @Override
    public final String toString() {
        return "ConfigApiData(responseString=" + this.responseString + ")";
    }

    @Override
    public final int hashCode() {
        String str = this.responseString;
        if (str != null) {
            return str.hashCode();
        }
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            return (other instanceof ConfigApiData) && Intrinsics.areEqual(this.responseString, ((ConfigApiData) other).responseString);
        }
        return true;
    }
}
