package ru.tortador.lki.presentation.modules.transfers.money.main.adapters

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing of the horizontal account cards: [px] before the first card and after every card.
 */
class MoneyTransfersAccountDecorator(private val px: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) == 0) outRect.left = px
        outRect.right = px
    }
}
