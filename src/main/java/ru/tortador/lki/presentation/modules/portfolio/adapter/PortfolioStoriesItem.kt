/*
 * Wraps all story items into one list entry with a fixed id and the TYPE_STORIES type.
 */
package ru.tortador.lki.presentation.modules.portfolio.adapter

import ru.tortador.lki.presentation.helper.adapters.multitype.MultiTypeItem

data class PortfolioStoriesItem(
    override val id: String = "stories_block",
    val stories: List<StoryItem>
) : MultiTypeItem {
    override val type: Int = TYPE_STORIES
}
