/*
 * Gson-mapped entry for one ordered report. Every field is nullable and dates stay as raw strings.
 * Only status is a var, so it can be changed after deserialization.
 */
package ru.tortador.lki.models.report

import com.google.gson.annotations.SerializedName

class Report(
    @SerializedName("id") val id: String?,
    @SerializedName("account") val account: ReportShortAccount?,
    @SerializedName("startDate") val startDate: String?,
    @SerializedName("endDate") val endDate: String?,
    @SerializedName("requestDate") val requestDate: String?,
    @SerializedName("registrationDateTime") val registrationDateTime: String?,
    @SerializedName("taxPeriod") val taxPeriod: Int?,
    @SerializedName("readinessDateTime") val readinessDateTime: String?,
    @SerializedName("status") var status: String?
)
