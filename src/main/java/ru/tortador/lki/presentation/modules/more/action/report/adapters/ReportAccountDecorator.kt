/*
 * Gives every bound account card a left offset and the last card a right one as well, sized in dp
 * and converted to pixels for the list's context.
 */
package ru.tortador.lki.presentation.modules.more.action.report.adapters

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.tortador.lki.util.DP

/**
 * Spaces the horizontal account cards: 16 dp at the ends of the list, 8 dp between cards.
 */
class ReportAccountDecorator : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val itemCount = parent.adapter?.itemCount ?: return
        val position = parent.getChildAdapterPosition(view)
        // A view detached from an adapter position gets no offsets.
        if (position == RecyclerView.NO_POSITION) return
        // With three cards, positions 0, 1, 2 get left offsets of 16, 8 and 8 dp, and position 2
        // also gets 16 dp on the right.
        outRect.left = DP(if (position == 0) 16f else 8f).toPx(parent.context).toInt()
        if (position == itemCount - 1) outRect.right = DP(16f).toPx(parent.context).toInt()
    }
}
