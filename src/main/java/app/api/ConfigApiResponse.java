/*
 * Result holder for a config call. The no-argument constructor marks a failure with no data, and
 * the one-argument constructor marks success and keeps the returned ConfigApiData. Equality and
 * hashing combine the success flag with the data.
 */
package app.api;

import analytics.ConfigApiData;


import kotlin.jvm.internal.Intrinsics;

public final class ConfigApiResponse {
    public final ConfigApiData configApiData;
    public final boolean isSuccessful;

    public ConfigApiResponse() {
        this.isSuccessful = false;
        this.configApiData = null;
    }

    /**
     * Success is set whatever the argument is, and configApiData is not null-checked, so a
     * successful response can still carry null data.
     */
    public ConfigApiResponse(ConfigApiData configApiData2) {
        this.isSuccessful = true;
        this.configApiData = configApiData2;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ConfigApiResponse) {
                ConfigApiResponse configApiResponse = (ConfigApiResponse) obj;
                if (this.isSuccessful == configApiResponse.isSuccessful && Intrinsics.areEqual(this.configApiData, configApiResponse.configApiData)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        boolean successful = this.isSuccessful;
        if (successful) {
            successful = true;
        }
        int successHash = successful ? 1 : 0;
        // A failure hashes to 0 (0 * 31 + 0), while a success starts at 31 and adds the data's
        // hash.
        int hashCode = successHash * 31;
        ConfigApiData configApiData2 = this.configApiData;
        return hashCode + (configApiData2 != null ? configApiData2.hashCode() : 0);
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("ConfigApiResponse(isSuccessful=");
        builder.append(this.isSuccessful);
        builder.append(", configApiData=");
        builder.append(this.configApiData);
        builder.append(")");
        return builder.toString();
    }
}
