/*
 * Holds one language option as nullable values; @Keep stops code shrinking from removing or
 * renaming it.
 */
package com.pelvonor.pagarbook.jaldador.onboarding.selectLanguage

import androidx.annotation.Keep

@Keep
data class Language(
    val id: Int?,
    val code: String?,
    val name: String?,
    val optionLabel: String?,
    val showLabel: String?
)
