/*
 * Gson-mapped root of the per-user configuration, grouping update availability, subscriptions,
 * face-biometric settings and user details. Equality and hashing span all four fields in
 * declaration order, while only the last three have getters.
 */
package app.jaldador;

import com.google.gson.annotations.SerializedName;
import com.pelvonor.pagarbook.jaldador.subscription.model.Subscription;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UserConfig {
    /**
     * The JSON key newVersionAvailable holds an UpdateConfig object rather than a boolean, so the
     * field name differs from the key.
     */
    @SerializedName("newVersionAvailable")
    private UpdateConfig updateConfig;

    @SerializedName("subscriptions")
    private List<Subscription> subscriptions;

    @SerializedName("faceBiometricSettings")
    private FaceBiometricSettings faceBiometricSettings;

    @SerializedName("userDetails")
    private UserDetails userDetails;

    @NotNull
    @Override
    public String toString() {
        return "UserConfig(updateConfig=" + updateConfig + ", subscriptions=" + subscriptions + ", faceBiometricSettings=" + faceBiometricSettings + ", userDetails=" + userDetails + ')';
    }

    public FaceBiometricSettings getFaceBiometricSettings() {
        return faceBiometricSettings;
    }

    public List<Subscription> getSubscriptions() {
        return subscriptions;
    }

    public UserDetails getUserDetails() {
        return userDetails;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (!(o instanceof UserConfig)) return false;

        UserConfig other = (UserConfig) o;

        // Each field is compared with Intrinsics.areEqual, so a field that is null on both sides
        // counts as equal, and the first mismatch returns false.
        if (!Intrinsics.areEqual(updateConfig, other.updateConfig))
            return false;
        if (!Intrinsics.areEqual(subscriptions, other.subscriptions))
            return false;
        if (!Intrinsics.areEqual(faceBiometricSettings, other.faceBiometricSettings))
            return false;

        return Intrinsics.areEqual(userDetails, other.userDetails);
    }

    @Override
    public int hashCode() {
        // Unlike equals, hashing calls hashCode on every field directly, so all four must be
        // non-null.
        int result = updateConfig.hashCode();
        result = 31 * result + subscriptions.hashCode();
        result = 31 * result + faceBiometricSettings.hashCode();
        result = 31 * result + userDetails.hashCode();
        return result;
    }
}
