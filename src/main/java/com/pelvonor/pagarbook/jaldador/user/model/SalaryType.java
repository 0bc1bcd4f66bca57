package com.pelvonor.pagarbook.jaldador.user.model;

import androidx.annotation.Keep;

import json.ApiField;

/**
 * The wire values are the ApiField strings. MONTHLY_REGULAR is "monthlyRegular", which is separate
 * from MONTHLY's "monthly".
 */
@Keep
public enum SalaryType {
    @ApiField(value="monthlyRegular")
    MONTHLY_REGULAR,
    @ApiField(value="hourly")
    HOURLY,
    @ApiField(value="daily")
    DAILY,
    @ApiField(value="monthly")
    MONTHLY,
    @ApiField(value="payPerWork")
    PAY_PER_WORK,
    @ApiField(value="weekly")
    WEEKLY
}
