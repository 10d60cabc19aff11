package ru.tortador.lki.presentation.modules.trade.history

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import ru.tortador.lki.util.DP

/**
 * Space under the last item, so it can scroll clear of what lies over the list's bottom.
 */
class TradeBottomPaddingDecorator : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        if (parent.getChildAdapterPosition(view) == state.itemCount - 1) {
            outRect.bottom = DP(80f).toPx(parent.context).toInt()
        }
    }
}
