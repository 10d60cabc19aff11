/*
 * Broker response whose "Result" JSON field maps to the finished-report counts, possibly null.
 */
package ru.tortador.lki.models.report

import com.google.gson.annotations.SerializedName
import ru.tortador.lki.models.BrokerResponse

class GetDoneReportsResponse (
    @SerializedName("Result")
    val data: GetDoneReportsData?
): BrokerResponse()
