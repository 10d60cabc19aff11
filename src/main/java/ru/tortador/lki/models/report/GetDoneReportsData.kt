/*
 * Gson-mapped counts of finished reports for four kinds: brokerage, depo movement, depo statement
 * and tax. Each count is null when its field is missing.
 */
package ru.tortador.lki.models.report

import com.google.gson.annotations.SerializedName

class GetDoneReportsData(
    @SerializedName("brokerageCount")
    val brokerageCount: Int?,
    @SerializedName("depoMovementCount")
    val depoMovementCount: Int?,
    @SerializedName("depoStatementCount")
    val depoStatementCount: Int?,
    @SerializedName("taxReportCount")
    val taxReportCount: Int?
)
