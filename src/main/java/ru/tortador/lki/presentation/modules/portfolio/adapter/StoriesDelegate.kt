/*
 * Shows a PortfolioStoriesItem row in a multi-type list by inflating the stories layout and
 * filling its nested recycler with a StoriesAdapter over the item's stories. The click callback
 * given to the delegate goes to each ViewHolder and then to every adapter it builds, so story
 * clicks reach the owner as an Int.
 */
package ru.tortador.lki.presentation.modules.portfolio.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import ru.tortador.lki.databinding.ItemPortfolioStoriesBinding
import ru.tortador.lki.presentation.helper.adapters.multitype.AbstractMultiTypeDelegate
import ru.tortador.lki.presentation.helper.adapters.multitype.MultiTypeItem
import ru.tortador.lki.presentation.helper.adapters.multitype.MultiTypeViewHolder

class StoriesDelegate(
    private val onStoryClick: (Int) -> Unit
) : AbstractMultiTypeDelegate<PortfolioStoriesItem, StoriesDelegate.ViewHolder>() {

    override fun createViewHolder(parent: ViewGroup) =
        ViewHolder(
            ItemPortfolioStoriesBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onStoryClick
        )

    override fun isForViewType(item: MultiTypeItem): Boolean = item is PortfolioStoriesItem

    class ViewHolder(
        binding: ItemPortfolioStoriesBinding,
        private val onStoryClick: (Int) -> Unit
    ) : MultiTypeViewHolder<PortfolioStoriesItem, ItemPortfolioStoriesBinding>(binding) {

        override fun bind(item: PortfolioStoriesItem, position: Int) {
            // A fresh adapter is built on every bind, so a recycled holder shows the newly bound
            // item's stories instead of keeping the old list.
            binding.storiesRecycler.adapter = StoriesAdapter(item.stories, onStoryClick)
        }
    }
}
