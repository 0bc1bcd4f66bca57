package com.pelvonor.pagarbook.jaldador.user.model;

import androidx.annotation.Keep;

import json.ApiField;

/**
 * The wire values differ from the constant names. EMPLOYER maps to "business".
 */
@Keep
public enum Role {
    @ApiField(value="business")
    EMPLOYER,
    @ApiField(value="admin")
    ADMIN
}
