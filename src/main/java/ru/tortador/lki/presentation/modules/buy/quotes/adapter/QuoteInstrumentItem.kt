package ru.tortador.lki.presentation.modules.buy.quotes.adapter

import ru.tortador.lki.models.buy.Quote
import ru.tortador.lki.presentation.helper.adapters.multitype.MultiTypeItem

/**
 * A quote row of a group; its id is the instrument id.
 */
data class QuoteInstrumentItem(
    val quote: Quote,
    val onQuoteClick: (Quote) -> Unit,
) : MultiTypeItem {
    override val id: String = quote.instrumentId ?: ""
    override val type: Int = TYPE_INSTRUMENT

    val isFavorite: Boolean get() = quote.inFavorites
}
