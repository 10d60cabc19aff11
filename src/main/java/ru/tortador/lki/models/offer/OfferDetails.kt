/*
 * Holds the nullable fields of one offer, with start and end times kept as plain strings and an
 * isRead flag that may be absent.
 */
package ru.tortador.lki.models.offer

import ru.tortador.lki.models.ValueSymbol

class OfferDetails(
    val id: String?,
    val name: String?,
    val iconUrl: String?,
    val quantity: ValueSymbol?,
    val price: ValueSymbol?,
    val currencyName: String?,
    val startDateTime: String?,
    val endDateTime: String?,
    val code: String?,
    val isin: String?,
    val additionalInfo: String?,
    val isRead: Boolean?
)
