/*
 * Plugs section title rows into the multi-type quotes list: the delegate claims any
 * QuoteTitleItem, inflates an ItemTitleGrayExpandableBinding without attaching it, and gives every
 * holder the same onExpandCollapse callback, which receives the section id and the collapsed state
 * from its last bind.
 */
package ru.tortador.lki.presentation.modules.buy.quotes.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import ru.tortador.lki.databinding.ItemTitleGrayExpandableBinding
import ru.tortador.lki.presentation.helper.adapters.multitype.AbstractMultiTypeDelegate
import ru.tortador.lki.presentation.helper.adapters.multitype.MultiTypeItem

class QuoteTitleDelegate(
    private val onExpandCollapse: (id: String, isCollapsed: Boolean) -> Unit,
): AbstractMultiTypeDelegate<QuoteTitleItem, QuoteTitleViewHolder>() {

    override fun isForViewType(item: MultiTypeItem): Boolean =
        item is QuoteTitleItem

    override fun createViewHolder(parent: ViewGroup): QuoteTitleViewHolder {
        val binding = ItemTitleGrayExpandableBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return QuoteTitleViewHolder(binding, onExpandCollapse)
    }
}
