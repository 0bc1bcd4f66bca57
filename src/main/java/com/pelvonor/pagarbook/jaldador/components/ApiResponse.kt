/*
 * Generic envelope holding a success flag, an optional refresh token, a typed payload and an
 * ApiError.
 */
package com.pelvonor.pagarbook.jaldador.components

import androidx.annotation.Keep

@Keep
data class ApiResponse<T>(
    val success: Boolean,
    val refreshToken: String?,
    val data: T?,
    val error: ApiError?
)
