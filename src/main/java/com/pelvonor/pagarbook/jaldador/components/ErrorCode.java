/*
 * Two error kinds; @Keep stops code shrinking from removing or renaming the constants.
 */
package com.pelvonor.pagarbook.jaldador.components;

import androidx.annotation.Keep;

@Keep
public enum ErrorCode {
    UNAUTHORISED,
    BAD_REQUEST;
}
