/*
 * Maps an error payload through Gson and doubles as a throwable Exception whose message is the
 * server's errorMessage.
 */
package com.pelvonor.pagarbook.jaldador.components

import androidx.annotation.Keep
import com.pelvonor.pagarbook.base.helper.JsonElementToStringDeserializer
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * The details field uses a custom Gson adapter instead of plain string parsing.
 */
@Keep
data class ApiError(
    @SerializedName("code") val code: ErrorCode?,
    @SerializedName("message") val errorMessage: String?,
    @JsonAdapter(JsonElementToStringDeserializer::class) val details: String?
): Exception(errorMessage)
