/*
 * Gson-mapped payload of report accounts and a dateT2 string, either of which may be missing.
 */
package ru.tortador.lki.models.report

import com.google.gson.annotations.SerializedName

class GetAccountsData(
    @SerializedName("accounts")
    val accounts: ArrayList<ReportAccount>?,
    @SerializedName("dateT2")
    val dateT2: String?
)
