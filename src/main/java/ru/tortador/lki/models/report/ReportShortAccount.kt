/*
 * Reduced account reference inside a report, holding only a nullable number and title.
 */
package ru.tortador.lki.models.report

import com.google.gson.annotations.SerializedName

class ReportShortAccount (
    @SerializedName("number") val number: String?,
    @SerializedName("title") val title: String?
)
