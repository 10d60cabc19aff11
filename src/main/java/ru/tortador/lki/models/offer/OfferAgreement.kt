/*
 * Agreement fields, all nullable, with the balance, quantity and quantity limit held as
 * ValueSymbol values.
 */
package ru.tortador.lki.models.offer

import ru.tortador.lki.models.ValueSymbol

class OfferAgreement(
    val id: String?,
    val moneyBalance: ValueSymbol?,
    val title: String?,
    val quantity: ValueSymbol?,
    val quantityLimit: ValueSymbol?,
    val ownerSecurityId: String?,
)
