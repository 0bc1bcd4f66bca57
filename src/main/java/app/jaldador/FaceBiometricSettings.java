/*
 * Gson-mapped holder for one face-biometric flag, read through isPassiveLivenessActive.
 */
package app.jaldador;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FaceBiometricSettings {
    /**
     * The JSON key keeps the is prefix while the field drops it, and SerializedName bridges the
     * two.
     */
    @SerializedName("isPassiveLivenessActive")
    private boolean passiveLivenessActive;

    @NotNull
    @Override
    public String toString() {
        return "FaceBiometricSettings(isPassiveLivenessActive=" + passiveLivenessActive + ')';
    }

    public boolean isPassiveLivenessActive() {
        return passiveLivenessActive;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (!(o instanceof FaceBiometricSettings)) return false;

        FaceBiometricSettings that = (FaceBiometricSettings) o;

        return passiveLivenessActive == that.passiveLivenessActive;
    }

    @Override
    public int hashCode() {
        // Maps true to 1 and false to 0, matching equals, which compares only this flag.
        int result = passiveLivenessActive ? 1 : 0;
        return result;
    }
}
