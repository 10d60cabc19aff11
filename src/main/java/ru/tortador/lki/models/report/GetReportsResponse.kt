/*
 * Broker response whose "Result" JSON field maps to the reports payload, possibly null.
 */
package ru.tortador.lki.models.report

import com.google.gson.annotations.SerializedName
import ru.tortador.lki.models.BrokerResponse

class GetReportsResponse (
    @SerializedName("Result")
    val data: GetReportsData?
): BrokerResponse()
