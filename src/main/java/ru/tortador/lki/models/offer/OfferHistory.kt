/*
 * Describes one past offer entry whose type and status arrive as raw strings, with two helpers
 * that turn them into enum values.
 */
package ru.tortador.lki.models.offer

import ru.tortador.lki.models.ValueSymbol
import ru.tortador.lki.presentation.modules.buy.InstrumentTypeEnum
import ru.tortador.lki.presentation.modules.buy.StatusEnum

class OfferHistory(
    val id: String?,
    val name: String?,
    val type: String?,
    val subTitle: String?,
    val iconUrl: String?,
    val quantity: ValueSymbol?,
    val amount: ValueSymbol?,
    val price: ValueSymbol?,
    val status: String?,
    val createdAt: String?
){
    /**
     * Shares its name with the type property, so calling it with parentheses returns the enum
     * rather than the raw string, recomputed on each call.
     */
    fun type() = InstrumentTypeEnum.from(type)
    /**
     * Maps status through StatusEnum.from on every call, with no caching.
     */
    fun getStatusEnum() = StatusEnum.from(status)
}
