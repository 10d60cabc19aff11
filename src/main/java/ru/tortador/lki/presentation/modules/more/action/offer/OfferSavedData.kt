/*
 * Mutable holder for offer form values. Each field defaults to empty text, a zero quantity or a
 * null limit.
 */
package ru.tortador.lki.presentation.modules.more.action.offer

import java.math.BigInteger
import ru.tortador.lki.models.ValueSymbol

class OfferSavedData {
    var quantityLimit: ValueSymbol? = null
    var ownerSecurityId: String = ""
    var optionNumber: String = ""
    var quantity: BigInteger = BigInteger.ZERO
    var sum: String = ""
    var currency: String = ""
}
