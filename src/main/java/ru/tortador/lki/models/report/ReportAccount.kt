/*
 * Gson-mapped account offered for reports, with its number, title, opening date string and an
 * amount held as a ValueSymbol; every field is nullable.
 */
package ru.tortador.lki.models.report

import com.google.gson.annotations.SerializedName
import ru.tortador.lki.models.ValueSymbol

class ReportAccount (
    @SerializedName("number") val number: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("amount") val amount: ValueSymbol?,
    @SerializedName("dateOpen") val dateOpen: String?
)
