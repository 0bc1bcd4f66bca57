/*
 * Gson maps the JSON string "business" to EMPLOYER and "admin" to ADMIN.
 */
package com.pelvonor.pagarbook.jaldador.user.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public enum Role {
    @SerializedName(value="business")
    EMPLOYER,
    @SerializedName(value="admin")
    ADMIN
}
