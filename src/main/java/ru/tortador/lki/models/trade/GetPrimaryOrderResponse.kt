/*
 * Carries a nullable PrimaryOrderData as the data of a BrokerResponse subclass.
 */
package ru.tortador.lki.models.trade

import ru.tortador.lki.models.BrokerResponse

class GetPrimaryOrderResponse(
    val data: PrimaryOrderData?,
) : BrokerResponse()
