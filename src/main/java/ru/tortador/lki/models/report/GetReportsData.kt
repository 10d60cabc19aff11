/*
 * Gson-mapped payload holding the list of reports, null when the field is absent.
 */
package ru.tortador.lki.models.report

import com.google.gson.annotations.SerializedName

class GetReportsData(
    @SerializedName("reports")
    val reports: ArrayList<Report>?
)
