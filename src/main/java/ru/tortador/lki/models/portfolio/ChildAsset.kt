/*
 * Data class for one portfolio asset where name is the only non-null field, so equals, hashCode
 * and copy cover all twelve constructor fields.
 */
package ru.tortador.lki.models.portfolio

import ru.tortador.lki.models.ValueSymbol

data class ChildAsset(
    val id: String?,
    val instrumentId: String?,
    val name: String,
    val type: String?,
    val icon: String?,
    val inFavorites: Boolean?,
    val cost: ValueSymbol?,
    val price: ValueSymbol?,
    val quantity: ValueSymbol?,
    val profit: ValueSymbol?,
    val profitPercent: ValueSymbol?,
    val blockedAmount: ValueSymbol?
)
