/*
 * Minimal response body that holds only a single message string.
 */
package com.pelvonor.pagarbook.jaldador.components

import androidx.annotation.Keep

@Keep
data class BasicResponse(
    val message: String
)
