package ru.tortador.lki.presentation.modules.trade.history

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.tortador.lki.util.DP

/**
 * Adds 24 dp below the last item, so the end of a list never sits flush with the screen edge.
 */
class TradeBottomPaddingDecorator : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val itemCount = parent.adapter?.itemCount ?: return
        if (itemCount > 0 && parent.getChildAdapterPosition(view) == itemCount - 1) {
            outRect.bottom = DP(24f).toPx(parent.context).toInt()
        }
    }
}
