/*
 * Three entity kinds for uploaded documents, kept intact by @Keep during shrinking.
 */
package com.pelvonor.pagarbook.jaldador.uploaddocument.model;

import androidx.annotation.Keep;

@Keep
public enum EntityType {
    FACE_BIOMETRIC_STAFF_FACE,
    FACE_BIOMETRIC_BUSINESS_CONFIG,
    FACE_BIOMETRIC_ATTENDANCE_IMAGE
}
