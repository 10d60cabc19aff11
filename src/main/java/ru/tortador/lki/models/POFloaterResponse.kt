/*
 * Extends BrokerResponse with mutable nullable rate, comment, couponValue and cbRate strings and a
 * BigDecimal limitPrice, all defaulting to null.
 */
package ru.tortador.lki.models

import java.math.BigDecimal

class POFloaterResponse(
    var rate : String? = null,
    var comment : String? = null,
    var couponValue : String? = null,
    var cbRate: String? = null,
    var limitPrice: BigDecimal? = null
) : BrokerResponse()
