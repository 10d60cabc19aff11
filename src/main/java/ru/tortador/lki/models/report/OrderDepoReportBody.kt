/*
 * Request body ordering a depo report for one depo account between two dates; each field is
 * mutable and starts empty.
 */
package ru.tortador.lki.models.report

import com.google.gson.annotations.SerializedName

class OrderDepoReportBody (
    @SerializedName("depoAccountNumber")
    var depoAccountNumber: String = "",
    @SerializedName("startDate")
    var startDate: String = "",
    @SerializedName("endDate")
    var endDate: String = ""
)
