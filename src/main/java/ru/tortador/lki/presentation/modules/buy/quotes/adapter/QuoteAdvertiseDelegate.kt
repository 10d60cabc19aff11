/*
 * Plugs advertise rows into the multi-type quotes list: the delegate claims any QuoteAdvertiseItem
 * and builds its holder from an ItemAdvertisePrimaryBinding inflated against the parent but not
 * attached, leaving the RecyclerView to add the view itself.
 */
package ru.tortador.lki.presentation.modules.buy.quotes.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import ru.tortador.lki.databinding.ItemAdvertisePrimaryBinding
import ru.tortador.lki.presentation.helper.adapters.multitype.AbstractMultiTypeDelegate
import ru.tortador.lki.presentation.helper.adapters.multitype.MultiTypeItem

class QuoteAdvertiseDelegate :
    AbstractMultiTypeDelegate<QuoteAdvertiseItem, QuoteAdvertiseViewHolder>() {

    override fun isForViewType(item: MultiTypeItem): Boolean =
        item is QuoteAdvertiseItem

    override fun createViewHolder(parent: ViewGroup): QuoteAdvertiseViewHolder {
        val binding = ItemAdvertisePrimaryBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return QuoteAdvertiseViewHolder(binding)
    }
}
