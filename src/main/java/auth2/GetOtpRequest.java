/*
 * Holds the phone number and numeric language code that Gson serializes as a request body, with
 * field-by-field value equality that agrees with its hash.
 */
package auth2;

import com.google.gson.JsonObject;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import lombok.ToString;

@ToString
public final class GetOtpRequest {

    @SerializedName("phone")
    private final String phone;

    @SerializedName("language")
    private final Integer language;

    @SerializedName("referral")
    private final JsonObject referral;

    /**
     * This constructor always leaves referral null, so equality and hashing among instances built
     * here depend only on phone and language.
     */
    public GetOtpRequest(String phone, Integer language) {
        this.phone = phone;
        this.language = language;
        this.referral = null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GetOtpRequest)) {
            return false;
        }
        GetOtpRequest other = (GetOtpRequest) o;
        if (!Intrinsics.areEqual(phone, other.phone)) {
            return false;
        }
        if (!Intrinsics.areEqual(language, other.language)) {
            return false;
        }
        return Intrinsics.areEqual(referral, other.referral);
    }

    @Override
    public int hashCode() {
        // Combines the fields with multiplier 31 and uses 0 for a null language or referral. For
        // example, with both null the result is phone.hashCode() * 961.
        int result = phone.hashCode() * 31;
        result = (result + (language == null ? 0 : language.hashCode())) * 31;
        return result + (referral != null ? referral.hashCode() : 0);
    }

}
