/*
 * Offer fields, all nullable: quantity and price are ValueSymbol values, while the start and end
 * date-times stay raw strings.
 */
package ru.tortador.lki.models.offer

import ru.tortador.lki.models.ValueSymbol

class Offer(
    val id: String?,
    val name: String?,
    val type: String?,
    val subTitle: String?,
    val iconUrl: String?,
    val quantity: ValueSymbol?,
    val price: ValueSymbol?,
    val startDateTime: String?,
    val endDateTime: String?,
)
