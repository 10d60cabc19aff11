/*
 * Mutable price row whose bid and ask stay null until they are set.
 */
package ru.tortador.lki.models.orderBook

import java.math.BigDecimal

class MappedGlass(
    var price: BigDecimal?,
    var bid: BigDecimal? = null,
    var ask: BigDecimal? = null
)
