/*
 * Renders a section title with its quote count and an optional expand/collapse button. When the
 * item hides the button, bind hides both the button and the count and stops there. Otherwise
 * setupExpandCollapseButton picks the icon, shows the count only while the section is collapsed,
 * and reports clicks through onExpandCollapse. onViewRecycled removes the button listener.
 */
package ru.tortador.lki.presentation.modules.buy.quotes.adapter

import android.view.View

import ru.tortador.lki.R
import ru.tortador.lki.databinding.ItemTitleGrayExpandableBinding
import ru.tortador.lki.presentation.helper.adapters.multitype.MultiTypeViewHolder

class QuoteTitleViewHolder(
    binding: ItemTitleGrayExpandableBinding,
    private val onExpandCollapse: (id: String, isCollapsed: Boolean) -> Unit,
) : MultiTypeViewHolder<QuoteTitleItem, ItemTitleGrayExpandableBinding>(binding) {

    override fun bind(item: QuoteTitleItem, position: Int) {
        with(binding) {
            title.text = item.title
            description.text = item.quotesCount.toString()

            if (!item.isShowCollapseBtn) {
                hideButton.visibility = View.GONE
                description.visibility = View.GONE
                return
            }

            setupExpandCollapseButton(item)
        }
    }

    private fun setupExpandCollapseButton(item: QuoteTitleItem) {
        with(binding) {
            hideButton.visibility = View.VISIBLE
            if (item.isCollapsed) {
                hideButton.setImageResource(R.drawable.ic_closed_dark)
                description.visibility = View.VISIBLE
            } else {
                hideButton.setImageResource(R.drawable.ic_opened_dark)
                description.visibility = View.GONE
            }

            hideButton.setOnClickListener {
                // The state sent is the one captured at this bind, not a toggled value, so the
                // caller decides what the click changes.
                onExpandCollapse(item.id, item.isCollapsed)
            }
        }
    }

    override fun onViewRecycled() {
        super.onViewRecycled()
        binding.hideButton.setOnClickListener(null)
    }
}
