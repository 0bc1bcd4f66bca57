/*
 * Gson-mapped record of a user's business summary: a staff count, a business count and the raw
 * business list, with value-based equality over all three fields.
 */
package app.jaldador;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AllBusinessInfo {

    @SerializedName("totalStaffCount")
    private int totalStaffCount;

    @SerializedName("businessCount")
    private int businessCount;

    @SerializedName("businesses")
    private List<Object> businesses;

    @NotNull
    @Override
    public String toString() {
        return "AllBusinessInfo(totalStaffCount=" + totalStaffCount + ", businessCount=" + businessCount + ", businesses=" + businesses + ')';
    }

    public int getTotalStaffCount() {
        return totalStaffCount;
    }

    public int getBusinessCount() {
        return businessCount;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (!(o instanceof AllBusinessInfo)) return false;

        AllBusinessInfo that = (AllBusinessInfo) o;

        if (totalStaffCount != that.totalStaffCount) return false;
        if (businessCount != that.businessCount) return false;
        // Intrinsics.areEqual treats two null lists as equal and otherwise defers to List.equals,
        // so element order counts.
        return Intrinsics.areEqual(businesses, that.businesses);
    }

    @Override
    public int hashCode() {
        // The hash folds the fields with 31 in field order: counts 3 and 2 give 31*3+2=95, then
        // 31*95 plus the list's hash, so businesses must be non-null here.
        int result = totalStaffCount;
        result = 31 * result + businessCount;
        result = 31 * result + businesses.hashCode();
        return result;
    }
}
