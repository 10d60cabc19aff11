/*
 * Broker response whose "Result" JSON field maps to the reporting feature flags, possibly null.
 */
package ru.tortador.lki.models.report

import com.google.gson.annotations.SerializedName
import ru.tortador.lki.models.BrokerResponse

class ReportingFeaturesResponse (
    @SerializedName("Result") val data: ReportingFeaturesData?
): BrokerResponse()
