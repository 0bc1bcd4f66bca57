/*
 * Gson-mapped wrapper that nests the user's AllBusinessInfo under the allBusinessInfo key and
 * compares by that single value.
 */
package app.jaldador;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UserDetails {
    @SerializedName("allBusinessInfo")
    private AllBusinessInfo allBusinessInfo;

    @NotNull
    @Override
    public String toString() {
        return "UserDetails(allBusinessInfo=" + allBusinessInfo + ')';
    }

    public AllBusinessInfo getAllBusinessInfo() {
        return allBusinessInfo;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (!(o instanceof UserDetails)) return false;

        UserDetails that = (UserDetails) o;

        // Null on both sides counts as equal; otherwise AllBusinessInfo.equals decides.
        return Intrinsics.areEqual(allBusinessInfo, that.allBusinessInfo);
    }

    @Override
    public int hashCode() {
        // Reuses the nested hash directly, so allBusinessInfo must be set before hashing.
        int result = allBusinessInfo.hashCode();
        return result;
    }
}
