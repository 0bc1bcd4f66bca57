/*
 * Immutable Gson request body whose one flag is written under the JSON key
 * "isPassiveLivenessActive", with equals, hashCode and toString based on that value.
 */
package settings2;


import com.google.gson.annotations.SerializedName;

public final class SettingsRequest {
    @SerializedName("isPassiveLivenessActive")
    private final boolean passiveLivenessActive;

    public SettingsRequest(boolean passiveLivenessActive) {
        this.passiveLivenessActive = passiveLivenessActive;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SettingsRequest)) {
            return false;
        }
        SettingsRequest settingsRequest = (SettingsRequest) other;
        return this.passiveLivenessActive == settingsRequest.passiveLivenessActive;
    }

    @Override
    public final int hashCode() {
        // true hashes to 1 and false to 0. Since true has already returned, the second return only
        // ever sees false.
        boolean active = this.passiveLivenessActive;
        if (active) {
            return 1;
        }
        return active ? 1 : 0;
    }

    @Override
    public final String toString() {
        // The text uses the JSON key rather than the field name.
        return new StringBuilder("SettingsRequest(isPassiveLivenessActive=").append(this.passiveLivenessActive).append(')').toString();
    }
}
