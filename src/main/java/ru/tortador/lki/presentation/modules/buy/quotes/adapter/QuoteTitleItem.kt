/*
 * State of a section title row in the quotes list; the id defaults to the title text, so sections
 * with equal titles share an id.
 */
package ru.tortador.lki.presentation.modules.buy.quotes.adapter

import ru.tortador.lki.presentation.helper.adapters.multitype.MultiTypeItem

data class QuoteTitleItem(
    val title: String,
    val quotesCount: Int,
    val isCollapsed: Boolean = false,
    val isShowCollapseBtn: Boolean = false,
    override val id: String = title
) : MultiTypeItem {
    override val type: Int = TYPE_TITLE
    override fun supportsPayloads(): Boolean = true
}
