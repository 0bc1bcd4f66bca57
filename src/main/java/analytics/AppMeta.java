/*
 * Holds an app version name and numeric version code as an immutable value, hashed and compared
 * over both fields, so two instances built from the same pair are equal. versionName may be null
 * and every method accepts that.
 */
package analytics;

import kotlin.jvm.internal.Intrinsics;

public final class AppMeta {
    public final String versionName;
    public final int versionCode;

    public AppMeta(String versionName, int versionCode) {
        this.versionName = versionName;
        this.versionCode = versionCode;
    }

    @Override
    public final String toString() {
        return "AppMeta(versionName=" + this.versionName + ", versionCode=" + this.versionCode + ")";
    }

    @Override
    public final int hashCode() {
        String name = this.versionName;
        // The name hash times 31 plus the code: name "a" (hash 97) and code 3 give 97*31+3 = 3010,
        // and a null name contributes 0.
        return ((name != null ? name.hashCode() : 0) * 31) + this.versionCode;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof AppMeta) {
                AppMeta appMeta = (AppMeta) other;
                if (Intrinsics.areEqual(this.versionName, appMeta.versionName)) {
                    if (this.versionCode == appMeta.versionCode) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }
}
