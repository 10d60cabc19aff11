/*
 * Gson-mapped flags saying which of the four report kinds are enabled. A missing flag stays null,
 * and as a data class it compares by value.
 */
package ru.tortador.lki.models.report

import com.google.gson.annotations.SerializedName

data class ReportingFeaturesData(
    @SerializedName("isBrokerageEnabled") val isBrokerageEnabled: Boolean?,
    @SerializedName("isDepoMovementEnabled") val isDepoMovementEnabled: Boolean?,
    @SerializedName("isDepoStatementEnabled") val isDepoStatementEnabled: Boolean?,
    @SerializedName("isTaxEnabled") val isTaxEnabled: Boolean?
)
