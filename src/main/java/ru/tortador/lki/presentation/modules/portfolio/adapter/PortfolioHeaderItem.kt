/*
 * Holds one portfolio group's header data and its instrument rows, which the adapter places after
 * the header, showing three while collapsed and all of them otherwise.
 */
package ru.tortador.lki.presentation.modules.portfolio.adapter

import ru.tortador.lki.models.ValueSymbol
import ru.tortador.lki.presentation.helper.adapters.multitype.MultiTypeItem

data class PortfolioHeaderItem(
    override val id: String,
    val groupType: String? = null,
    val title: String? = null,
    val subTitle: String? = null,
    val total: ValueSymbol? = null,
    val profitPercent: ValueSymbol? = null,
    val percent: ValueSymbol? = null,
    val items: List<PortfolioInstrumentItem>? = null,
    var isCollapsed: Boolean = true
) : MultiTypeItem {

    /**
     * Must stay TYPE_HEADER, since the adapter finds a group's header by this type and id.
     */
    override val type = TYPE_HEADER

    /**
     * Each flag compares groupType with one exact, case-sensitive string, so a null groupType
     * makes all three false.
     */
    val isFutures get() = groupType == "Futures"
    val isOtc get() = groupType == "Otc"
    val isMoney get() = groupType == "Money"
}
