/*
 * Broker response whose "Result" JSON field deserializes into the accounts payload, possibly null.
 */
package ru.tortador.lki.models.report

import com.google.gson.annotations.SerializedName
import ru.tortador.lki.models.BrokerResponse

class GetAccountsResponse (
    @SerializedName("Result")
    val data: GetAccountsData?
): BrokerResponse()
