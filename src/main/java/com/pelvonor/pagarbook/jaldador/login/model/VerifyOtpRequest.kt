/*
 * Request body that pairs a phone number with its OTP, serialized under the JSON keys phone and
 * otp.
 */
package com.pelvonor.pagarbook.jaldador.login.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class VerifyOtpRequest (
    @SerializedName("phone") val phone: String,
    @SerializedName("otp") val otp: String
)
