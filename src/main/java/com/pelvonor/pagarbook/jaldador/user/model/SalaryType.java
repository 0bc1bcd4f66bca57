/*
 * Salary kinds that Gson reads and writes as the camel-case strings in SerializedName.
 */
package com.pelvonor.pagarbook.jaldador.user.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public enum SalaryType {
    /**
     * "monthlyRegular" and "monthly" are distinct values; Gson picks the constant by the exact
     * string.
     */
    @SerializedName(value="monthlyRegular")
    MONTHLY_REGULAR,
    @SerializedName(value="hourly")
    HOURLY,
    @SerializedName(value="daily")
    DAILY,
    @SerializedName(value="monthly")
    MONTHLY,
    @SerializedName(value="payPerWork")
    PAY_PER_WORK,
    @SerializedName(value="weekly")
    WEEKLY
}
