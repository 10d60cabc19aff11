package ru.tortador.lki.presentation.modules.instrument.adapters

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.tortador.lki.util.DP

/**
 * Adds 16 dp outer padding at the ends of the stats pages, half the 32 dp margin
 * InstrumentStatsAdapter leaves a single page; inner pages get no offset.
 */
class InstrumentStatsDecorator : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val itemCount = parent.adapter?.itemCount ?: return
        val position = parent.getChildAdapterPosition(view)
        if (position == 0) outRect.left = DP(16f).toPx(parent.context).toInt()
        if (position == itemCount - 1) outRect.right = DP(16f).toPx(parent.context).toInt()
    }
}
