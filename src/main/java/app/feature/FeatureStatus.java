/*
 * Immutable value object wrapping one SDK-enabled flag. Two instances are equal exactly when their
 * flags match, and the hash is 1 for true and 0 for false, so equal objects hash alike.
 */
package app.feature;

public final class FeatureStatus {

    public final boolean sdkEnabled;

    public FeatureStatus(boolean isSdkEnabled) {
        this.sdkEnabled = isSdkEnabled;
    }

    public String toString() {
        return "FeatureStatus(isSdkEnabled=" + this.sdkEnabled + ")";
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof FeatureStatus) {
                if (this.sdkEnabled != ((FeatureStatus) obj).sdkEnabled) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Both branches give 1 for true, and false falls through to 0.
     */
    public int hashCode() {
        boolean enabled = this.sdkEnabled;
        if (enabled) {
            return 1;
        }
        return enabled ? 1 : 0;
    }

    /** Kotlin callers read the flag as isEnabled. */
    public boolean isEnabled() {
        return sdkEnabled;
    }
}
