/*
 * Sets horizontal offsets for agreement cards in a RecyclerView. A lone card gets the same offset
 * on both sides. In a longer list only the first card's left edge and the last card's right edge
 * get it, and middle cards keep zero offsets.
 */
package ru.tortador.lki.presentation.modules.trade.adapters

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import ru.tortador.lki.util.DP

class TradeAgreementDecorator : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val adapter = parent.adapter ?: return
        val width: Int
        when (adapter.itemCount) {
            1 -> {
                // The value is DP(-13f) through toPx, truncated to Int. Being negative, it lets
                // the card extend past that edge instead of leaving a gap.
                width = DP(-26f + 13f).toPx(parent.context).toInt()
                outRect.left = width
                outRect.right = width
            }
            else -> when (parent.getChildAdapterPosition(view)) {
                0 -> {
                    width = DP(-26f + 13f).toPx(parent.context).toInt()
                    outRect.left = width
                }
                adapter.itemCount - 1 -> {
                    width = DP(-26f + 13f).toPx(parent.context).toInt()
                    outRect.right = width
                }
            }
        }
    }

}
