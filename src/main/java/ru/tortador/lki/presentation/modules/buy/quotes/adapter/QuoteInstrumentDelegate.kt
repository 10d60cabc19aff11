/*
 * Plugs instrument rows into the multi-type quotes list: the delegate claims any
 * QuoteInstrumentItem, inflates an ItemInstrumentBinding without attaching it to the parent, and
 * hands every holder it creates the same onSwipeClick callback, which the holder calls with the
 * row's current adapter position.
 */
package ru.tortador.lki.presentation.modules.buy.quotes.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import ru.tortador.lki.databinding.ItemInstrumentBinding
import ru.tortador.lki.presentation.helper.adapters.multitype.AbstractMultiTypeDelegate
import ru.tortador.lki.presentation.helper.adapters.multitype.MultiTypeItem

class QuoteInstrumentDelegate(
    private val onSwipeClick: (position: Int) -> Unit,
) : AbstractMultiTypeDelegate<QuoteInstrumentItem, QuoteInstrumentViewHolder>() {

    override fun isForViewType(item: MultiTypeItem): Boolean =
        item is QuoteInstrumentItem

    override fun createViewHolder(parent: ViewGroup): QuoteInstrumentViewHolder {
        val binding = ItemInstrumentBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return QuoteInstrumentViewHolder(binding, onSwipeClick)
    }
}
