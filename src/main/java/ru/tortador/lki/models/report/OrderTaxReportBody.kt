/*
 * Request body ordering a tax report for one tax period, which defaults to 0.
 */
package ru.tortador.lki.models.report

import com.google.gson.annotations.SerializedName

class OrderTaxReportBody (
    @SerializedName("taxPeriod")
    var taxPeriod: Int = 0
)
