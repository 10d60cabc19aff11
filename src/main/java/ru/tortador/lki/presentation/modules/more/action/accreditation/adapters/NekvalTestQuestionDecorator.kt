/*
 * Sets only horizontal item offsets, converting 12 dp to pixels for the list's context.
 */
package ru.tortador.lki.presentation.modules.more.action.accreditation.adapters

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.tortador.lki.util.DP

/**
 * Adds 12 dp before the first question marker and after the last one.
 */
class NekvalTestQuestionDecorator : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val itemCount = parent.adapter?.itemCount ?: return
        // Position 0 is matched first, so a one-item list gets only the left offset, not the
        // right.
        when (parent.getChildAdapterPosition(view)) {
            0 -> outRect.left = DP(12f).toPx(parent.context).toInt()
            itemCount - 1 -> outRect.right = DP(12f).toPx(parent.context).toInt()
        }
    }
}
