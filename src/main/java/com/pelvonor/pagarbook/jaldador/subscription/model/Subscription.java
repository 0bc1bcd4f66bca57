/*
 * Holds a subscription's status, type, start and end dates and staff limit, filled by Gson from
 * the JSON keys named in SerializedName. Equality, hashing and toString cover all five fields,
 * while getters exist only for staff limit, status and type. The nested enums list the allowed
 * status and type values.
 */
package com.pelvonor.pagarbook.jaldador.subscription.model;

import androidx.annotation.Keep;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class Subscription {
    @SerializedName(value="status")
    private Status status;
    @SerializedName(value="type")
    private Type type;
    @SerializedName(value="startDate")
    private Date startDate;
    @SerializedName(value="endDate")
    private Date endDate;
    @SerializedName(value="staffLimit")
    private int staffLimit;

    /**
     * Compares type and status by reference, which is enough for enum constants, then both dates
     * with a null-safe check, and staff limit last; the first mismatch returns false.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Subscription)) {
            return false;
        }
        Subscription subscription = (Subscription)other;
        if (this.type != subscription.type) {
            return false;
        }
        if (this.status != subscription.status) {
            return false;
        }
        if (!Intrinsics.areEqual((Object)this.startDate, (Object)subscription.startDate)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object)this.endDate, (Object)subscription.endDate)) {
            return false;
        }
        return this.staffLimit == subscription.staffLimit;
    }

    public final int getStaffLimit() {
        return this.staffLimit;
    }

    public final Status getStatus() {
        return this.status;
    }

    public final Type getType() {
        return this.type;
    }

    @Override
    public final int hashCode() {
        // Each field's hash is added to the running result, which is then multiplied by 31, with
        // null fields counting as 0. Example: all fields null and staffLimit 5 gives 0 at every
        // step, then 0 + 5 = 5.
        int result = (this.type == null ? 0 : this.type.hashCode()) * 31;
        result = ((this.status == null ? 0 : this.status.hashCode()) + result) * 31;
        result = ((this.startDate == null ? 0 : this.startDate.hashCode()) + result) * 31;
        return ((this.endDate == null ? 0 : this.endDate.hashCode()) + result) * 31 + this.staffLimit;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("Subscription(type=");
        stringBuilder.append((Object)this.type);
        stringBuilder.append(", status=");
        stringBuilder.append((Object)this.status);
        stringBuilder.append(", startDate=");
        stringBuilder.append((Object)this.startDate);
        stringBuilder.append(", endDate=");
        stringBuilder.append((Object)this.endDate);
        stringBuilder.append(", staffLimit=");
        stringBuilder.append(this.staffLimit);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }

    @Keep
    public static enum Status {
        CREATED,
        IN_TRIAL,
        PENDING,
        ACTIVE,
        CANCELLED,
        EXPIRED
    }

    @Keep
    public static enum Type {
        WEB_APP,
        PREMIUM_APP,
        FACE_BIOMETRIC
    }
}
