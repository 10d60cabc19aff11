/*
 * One bids or asks entry, holding a nullable BigDecimal price and quantity.
 */
package ru.tortador.lki.models.orderBook

import java.math.BigDecimal

class Glass(
    val price: BigDecimal?,
    val quantity: BigDecimal?
)
