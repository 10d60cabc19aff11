/*
 * One instrument held under a contract, with its quantity and where it is kept, plus a display
 * form of the quantity.
 */
package ru.tortador.lki.models.securities.transfer

import kotlin.math.roundToInt

class Instrument(val name: String = "",
                 val assetType: String = "",
                 val isin: String = "",
                 val quantity: Double = 0.0,
                 val depoAccountNumber: String = "",
                 val section: String = "") {
    fun roundQuantity(): String {
        // Whole quantities print without a decimal part, so 5.0 gives "5", while 2.5 stays "2.5".
        return if (quantity == quantity.roundToInt().toDouble()) {
            quantity.roundToInt().toString()
        } else {
            quantity.toString()
        }
    }
}
