/*
 * Models one entry of the securities history list, where name() and status() derive display values
 * from the raw fields.
 */
package ru.tortador.lki.models.securities.history

import ru.tortador.lki.models.ValueSymbol
import ru.tortador.lki.presentation.modules.transfers.securities.history.SecuritiesHistoryStatus

class SecuritiesHistoryItem(
    val id: String,
    val direction: String,
    val createdAt: String,
    val assetName: String?,
    val iconUrl: String?,
    val assetIssuerName: String?,
    val quantity: ValueSymbol = ValueSymbol(),
    val deponentAccountNumber: String,
    val contragentAccountNumber: String,
    val status: String = "",
    val statusText: String = "",
) {

    /**
     * Falls back to the issuer name when the asset name is null, and returns null if both are
     * null.
     */
    fun name(): String? {
        return assetName ?: assetIssuerName
    }

    /**
     * The raw status defaults to an empty string and is passed to from unchanged.
     */
    fun status(): SecuritiesHistoryStatus {
        return SecuritiesHistoryStatus.from(status)
    }
}
