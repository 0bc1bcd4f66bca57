/*
 * Maps each upload content kind to its MIME type string, read through getType; @Keep preserves the
 * constant names.
 */
package com.pelvonor.pagarbook.jaldador.uploaddocument.model;

import androidx.annotation.Keep;

@Keep
public enum ContentType {
    OCTET_STREAM("application/octet-stream"),
    IMAGE_JPG("image/jpg");

    private final String type;

    private ContentType(String type) {
        this.type = type;
    }

    public final String getType() {
        return this.type;
    }
}
