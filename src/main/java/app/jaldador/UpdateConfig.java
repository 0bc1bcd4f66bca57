/*
 * Gson-mapped description of an available app update, pairing an update type with free-text update
 * info and comparing instances by both.
 */
package app.jaldador;

import com.google.gson.annotations.SerializedName;
import com.pelvonor.pagarbook.jaldador.subscription.model.UpdateType;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UpdateConfig {
    @SerializedName("updateType")
    private UpdateType updateType;

    @SerializedName("updateInfo")
    private String updateInfo;

    @NotNull
    @Override
    public String toString() {
        return "UpdateConfig(updateType=" + updateType + ", updateInfo=" + updateInfo + ')';
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (!(o instanceof UpdateConfig)) return false;

        UpdateConfig that = (UpdateConfig) o;

        // The type is checked first by reference, then the info by value.
        if (updateType != that.updateType) return false;
        return Intrinsics.areEqual(updateInfo, that.updateInfo);
    }

    @Override
    public int hashCode() {
        // Hashing needs both fields to be non-null, while equals tolerates a null updateInfo
        // through Intrinsics.areEqual.
        int result = updateType.hashCode();
        result = 31 * result + updateInfo.hashCode();
        return result;
    }
}
