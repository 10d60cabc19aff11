package ru.tortador.lki.presentation.modules.portfolio.adapter

import ru.tortador.lki.presentation.helper.adapters.multitype.MultiTypeItem

data class PortfolioCollapseItem(
    override val id: String,
    val isCollapsable: Boolean = false,
    var isCollapsed: Boolean = true
) : MultiTypeItem {
    /**
     * Must stay TYPE_COLLAPSE to match the adapter's collapse delegate and lookup.
     */
    override val type = TYPE_COLLAPSE
}
