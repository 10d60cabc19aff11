/*
 * Request body ordering a depo statement for one depo account on a single request date; both
 * fields default to empty.
 */
package ru.tortador.lki.models.report

import com.google.gson.annotations.SerializedName

class OrderDepoStatementReportBody (
    @SerializedName("depoAccountNumber")
    var depoAccountNumber: String = "",
    @SerializedName("requestDate")
    var requestDate: String = ""
)
