/*
 * Renders the expand/collapse button row of the portfolio list as a delegate of the multi-type
 * adapter. It handles any PortfolioCollapseItem. It hides the button when the item is not
 * collapsable, and on click passes the item id and the requested new state to onCollapseClick.
 */
package ru.tortador.lki.presentation.modules.portfolio.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ru.tortador.lki.R
import ru.tortador.lki.databinding.ItemPortfolioCollapseBinding
import ru.tortador.lki.presentation.helper.adapters.multitype.AbstractMultiTypeDelegate
import ru.tortador.lki.presentation.helper.adapters.multitype.MultiTypeItem
import ru.tortador.lki.presentation.helper.adapters.multitype.MultiTypeViewHolder

class CollapseDelegate(
    private val onCollapseClick: (id: String, isCollapsed: Boolean) -> Unit,
) : AbstractMultiTypeDelegate<PortfolioCollapseItem, CollapseDelegate.ViewHolder>() {
    override fun isForViewType(item: MultiTypeItem): Boolean = item is PortfolioCollapseItem

    override fun createViewHolder(parent: ViewGroup): ViewHolder = ViewHolder(
        binding = ItemPortfolioCollapseBinding.inflate(LayoutInflater.from(parent.context), parent, false),
    )

    inner class ViewHolder(
        binding: ItemPortfolioCollapseBinding,
    ) : MultiTypeViewHolder<PortfolioCollapseItem, ItemPortfolioCollapseBinding>(binding) {
        override fun bind(item: PortfolioCollapseItem, position: Int) = with(binding) {
            button.visibility = if (item.isCollapsable) View.VISIBLE else View.GONE
            // The label names the action a tap would perform, so a collapsed item shows the expand
            // text.
            button.text = when (item.isCollapsed) {
                true -> root.context.getString(R.string.portfolio_expand)
                else -> root.context.getString(R.string.portfolio_collapse)
            }
            button.setOnClickListener {
                // Sends the inverted flag, so a collapsed item asks to be expanded. The item
                // itself is left unchanged here, so the new state only appears once a new item is
                // bound.
                onCollapseClick(item.id, !item.isCollapsed)
            }
        }
    }
}
