/*
 * Binds section header rows of the portfolio list. Each view in the row gets the item id as its
 * content description. The title is set as text and also stored as the view tag. The sum area is
 * filled only for ordinary sections: futures headers leave it blank, and OTC headers leave it
 * blank but show an info button that calls onOtcInfoClick.
 */
package ru.tortador.lki.presentation.modules.portfolio.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ru.tortador.lki.databinding.ItemPortfolioHeaderBinding
import ru.tortador.lki.presentation.helper.adapters.multitype.AbstractMultiTypeDelegate
import ru.tortador.lki.presentation.helper.adapters.multitype.MultiTypeItem
import ru.tortador.lki.presentation.helper.adapters.multitype.MultiTypeViewHolder

class HeaderDelegate(
    private val onOtcInfoClick: () -> Unit,
) : AbstractMultiTypeDelegate<PortfolioHeaderItem, HeaderDelegate.ViewHolder>() {
    override fun isForViewType(item: MultiTypeItem): Boolean = item is PortfolioHeaderItem

    override fun createViewHolder(parent: ViewGroup): ViewHolder = ViewHolder(
        binding = ItemPortfolioHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false),
    )

    inner class ViewHolder(
        binding: ItemPortfolioHeaderBinding,
    ) : MultiTypeViewHolder<PortfolioHeaderItem, ItemPortfolioHeaderBinding>(binding) {
        override fun bind(item: PortfolioHeaderItem, position: Int) { with(binding) {
            root.contentDescription = "${item.id}"
            title.contentDescription = "${item.id}"
            sum.contentDescription = "${item.id}"
            currency.contentDescription = "${item.id}"

            title.text = item.title
            title.tag = item.title

            // The listener is attached on every bind, although the button is visible only in the
            // OTC branch.
            info.setOnClickListener { onOtcInfoClick() }
            when {
                // Branch order matters: an item flagged as both futures and OTC takes this branch
                // and hides the info button.
                item.isFutures -> {
                    info.visibility = View.GONE
                    sum.text = ""
                    currency.text = ""
                }
                item.isOtc -> {
                    info.visibility = View.VISIBLE
                    sum.text = ""
                    currency.text = ""
                }
                else -> {
                    info.visibility = View.GONE
                    // Both fields are cleared before the null check, so a recycled row with a null
                    // total shows nothing rather than the previous item's figures.
                    sum.text = ""
                    currency.text = ""
                    item.total?.let {
                        sum.text = it.standard()
                        currency.text = it.symbol
                    }
                }
            }
        } }
    }
}
