/*
 * Request body for ordering a broker report on one account over a date range; every field defaults
 * to an empty string.
 */
package ru.tortador.lki.models.report

import com.google.gson.annotations.SerializedName

class OrderBrokerReportBody(
    @SerializedName("accountNumber")
    var accountNumber: String = "",
    @SerializedName("startDate")
    var startDate: String = "",
    @SerializedName("endDate")
    var endDate: String = ""
)
