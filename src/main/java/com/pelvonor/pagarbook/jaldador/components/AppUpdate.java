/*
 * Holds the forced-update settings read from JSON: a minimum version as a Long, and a Trigger that
 * says whether the check applies at app launch or on the admin page. The fields are filled only
 * through their @SerializedName keys. They start null and have no setters, so each getter returns
 * null when its key was absent. Value equality, hashing and toString cover both fields.
 */
package com.pelvonor.pagarbook.jaldador.components;

import kotlin.jvm.internal.Intrinsics;


import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

public final class AppUpdate {

    @SerializedName("minForceUpdateVersion")
    private final Long minForceUpdateVersion = null;

    @SerializedName("forceUpdateTrigger")
    private final Trigger forceUpdateTrigger = null;

    @Keep
    public enum Trigger {
        APP_LAUNCH,
        ADMIN_PAGE;
    }

    @Override
    public final String toString() {
        return new StringBuilder("AppUpdate(minForceUpdateVersion=").append(this.minForceUpdateVersion).append(", forceUpdateTrigger=").append(this.forceUpdateTrigger).append(')').toString();
    }

    @Override
    public final int hashCode() {
        // A null field hashes as 0. For version 5 and no trigger, the result is 5*31+0 = 155.
        int versionHash;
        Long l = this.minForceUpdateVersion;
        int triggerHash = 0;
        if (l == null) {
            versionHash = 0;
        } else {
            versionHash = l.hashCode();
        }
        int result = versionHash * 31;
        Trigger trigger = this.forceUpdateTrigger;
        if (trigger != null) {
            triggerHash = trigger.hashCode();
        }
        return result + triggerHash;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppUpdate)) {
            return false;
        }
        AppUpdate appUpdate = (AppUpdate) obj;
        // The version is compared by value in a null-safe way; the enum trigger is compared by
        // identity.
        if (Intrinsics.areEqual(this.minForceUpdateVersion, appUpdate.minForceUpdateVersion) && this.forceUpdateTrigger == appUpdate.forceUpdateTrigger) {
            return true;
        }
        return false;
    }

    public final Trigger getForceUpdateTrigger() {
        return this.forceUpdateTrigger;
    }

    public final Long getMinForceUpdateVersion() {
        return this.minForceUpdateVersion;
    }
}
