/*
 * An immutable value holding a staff member's id, salary type, name, face Document and the
 * face-biometric and deactivation flags. It exposes public final fields and has no parcel support.
 * Unlike Staff it has no last attendance timestamp, and its equals and hashCode compare and
 * combine exactly these six fields with null-safe checks.
 */
package attendance;

import kotlin.jvm.internal.Intrinsics;
import com.pelvonor.pagarbook.jaldador.user.model.SalaryType;
import document.Document;

public final class StaffResponse {

    public final Integer id;

    public final SalaryType salaryType;

    public final String name;

    public final Document face;

    public final Boolean isFaceBiometricSubscribed;

    public final Boolean isDeactivated;

    public StaffResponse(Integer id, SalaryType salaryType, String name, Document face, Boolean isFaceBiometricSubscribed, Boolean isDeactivated) {
        this.id = id;
        this.salaryType = salaryType;
        this.name = name;
        this.face = face;
        this.isFaceBiometricSubscribed = isFaceBiometricSubscribed;
        this.isDeactivated = isDeactivated;
    }

    @Override
    public String toString() {
        return "StaffResponse(id=" + id + ", salaryType=" + salaryType + ", name=" + name + ", face=" + face + ", isFaceBiometricSubscribed=" + isFaceBiometricSubscribed + ", isDeactivated=" + isDeactivated + ')';
    }

    @Override
    public boolean equals(Object another) {
        if (this == another) return true;
        if (!(another instanceof StaffResponse)) return false;

        StaffResponse other = (StaffResponse) another;
        if (!Intrinsics.areEqual(id, other.id)) return false;
        // SalaryType values are compared by reference, so both must be the same constant, or both
        // null, to match.
        if (salaryType != other.salaryType) return false;
        if (!Intrinsics.areEqual(name, other.name)) return false;
        if (!Intrinsics.areEqual(face, other.face)) return false;
        if (!Intrinsics.areEqual(isFaceBiometricSubscribed, other.isFaceBiometricSubscribed)) return false;
        if (!Intrinsics.areEqual(isDeactivated, other.isDeactivated)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // The hash starts from the id's hash and folds in each later field with a factor of 31,
        // covering the same fields as equals, so equal responses always hash alike.
        int result = id == null ? 0 : id.hashCode();
        result = 31 * result + (salaryType == null ? 0 : salaryType.hashCode());
        result = 31 * result + (name == null ? 0 : name.hashCode());
        result = 31 * result + (face == null ? 0 : face.hashCode());
        result = 31 * result + (isFaceBiometricSubscribed == null ? 0 : isFaceBiometricSubscribed.hashCode());
        result = 31 * result + (isDeactivated == null ? 0 : isDeactivated.hashCode());
        return result;
    }
}
