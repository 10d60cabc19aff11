package ru.tortador.lki.presentation.modules.buy.quotes.adapter

import ru.tortador.lki.models.buy.Quote
import ru.tortador.lki.presentation.helper.adapters.multitype.MultiTypeItem

/**
 * An advertised instrument shown above the groups; its id is the instrument id.
 */
data class QuoteAdvertiseItem(
    val quote: Quote,
    val onQuoteClick: (Quote) -> Unit,
) : MultiTypeItem {
    override val id: String = quote.instrumentId ?: ""
    override val type: Int = TYPE_ADVERTISE
}
