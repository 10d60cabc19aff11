/*
 * Holds the nullable details of one history entry, where status stays a raw string because no enum
 * helpers exist here, unlike OfferHistory.
 */
package ru.tortador.lki.models.offer

import ru.tortador.lki.models.ValueSymbol

class OfferHistoryDetails(
    val id: String?,
    val iconUrl: String?,
    val name: String?,
    val quantity: ValueSymbol?,
    val status: String?,
    val amount: ValueSymbol?,
    val price: ValueSymbol?,
    val startDateTime: String?,
    val endDateTime: String?,
    val currency: String?,
    val code: String?,
    val isin: String?,
    val additionalInfo: String?
)
