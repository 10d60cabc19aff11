/*
 * Adds horizontal end padding to a RecyclerView's items. A lone item is padded on both sides.
 * Otherwise only the first item's left and the last item's right get the DP(23f).toPx width, and
 * middle items get none.
 */
package ru.tortador.lki.presentation.modules.instrument.adapters

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.tortador.lki.util.DP

class InstrumentAccountsDecorator : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        with(parent.adapter) {
            when {
                // Without an adapter there is no item count, so nothing is added beyond the rect
                // zeroed by super.
                this == null -> return

                itemCount == 1 -> {
                    outRect.left = DP(23f).toPx(parent.context).toInt()
                    outRect.right = DP(23f).toPx(parent.context).toInt()
                }

                parent.getChildAdapterPosition(view) == 0 -> {
                    outRect.left = DP(23f).toPx(parent.context).toInt()
                }

                parent.getChildAdapterPosition(view) == itemCount - 1 -> {
                    outRect.right = DP(23f).toPx(parent.context).toInt()
                }
            }
        }
    }
}
