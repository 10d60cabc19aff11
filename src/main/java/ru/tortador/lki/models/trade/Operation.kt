/*
 * Holds one historic order as nullable fields, with status and instrument type turned into enums
 * when asked.
 */
package ru.tortador.lki.models.trade

import ru.tortador.lki.models.ValueSymbol
import ru.tortador.lki.presentation.modules.buy.InstrumentTypeEnum
import ru.tortador.lki.presentation.modules.buy.StatusEnum

data class Operation(
    val id: String?,
    val instrumentId: String?,
    val internalOrderId: String?,
    val agreementId: String?,
    val instrumentType: String?,
    val registrationDateTime: String?,
    val instrumentName: String?,
    val instrumentIconUrl: String?,
    val amount: ValueSymbol?,
    val marketSide: String?,
    val quantityPieces: ValueSymbol?,
    val price: ValueSymbol?,
    val exchangeAccountCode: String?,
    val status: String?,
    val statusName: String?,
    val isAllowedToCard: Boolean? = false
) {
    /**
     * Computed from status on each access rather than stored.
     */
    val statusEnum
        get() = StatusEnum.from(status)

    /**
     * Converts the raw instrumentType string on each call, like statusEnum.
     */
    fun type() = InstrumentTypeEnum.from(instrumentType)
}
