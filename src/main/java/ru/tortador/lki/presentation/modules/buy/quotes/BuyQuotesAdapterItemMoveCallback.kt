/*
 * Adds a left swipe to the buy quotes list that reveals a favourite button behind a row instead of
 * removing the row. ItemTouchHelper calls onChildDraw while a row moves; it builds and caches
 * buttons per position and draws them in the uncovered space, and onSwiped records the open row. A
 * touch listener on the RecyclerView passes the next tap or move to that row's buttons and then
 * closes it. Rows close when their positions are queued in recoverQueue and recoverSwipedItem asks
 * the adapter to rebind them.
 */
package ru.tortador.lki.presentation.modules.buy.quotes

import android.graphics.Canvas
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import java.util.LinkedList

import kotlin.math.abs
import kotlin.math.max

import ru.tortador.lki.R
import ru.tortador.lki.models.buy.QuoteTitle
import ru.tortador.lki.presentation.helper.adapters.AbstractTitleAdapter
import ru.tortador.lki.presentation.helper.adapters.TitleValueModel
import ru.tortador.lki.presentation.views.swipeButton.SwipeIconButton
import ru.tortador.lki.util.DP

class BuyQuotesAdapterItemMoveCallback(
    private val recyclerView: RecyclerView,
    private var adapter: BuyQuotesAdapter
) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

    /**
     * Adapter position of the row left open by a swipe, or -1 when no row is open.
     */
    private var swipedPosition = -1
    /**
     * Buttons are built once per adapter position and reused on later draws of that position.
     */
    private val buttonsBuffer = mutableMapOf<Int, List<SwipeIconButton>>()
    /**
     * Swipe distance as a fraction of row width, keyed by position; getSwipeThreshold reads it.
     */
    private val swipeProgressMap = mutableMapOf<Int, Float>()

    // Queue of positions to redraw; a position is queued at most once
    private val recoverQueue = object : LinkedList<Int>() {
        override val size get() = super.size
        override fun add(element: Int): Boolean {
            if (contains(element)) return false
            return super.add(element)
        }
    }

    /**
     * While a row is open, every event is consumed so the list does not react. An up or move event
     * goes to the open row's buttons, and then all queued rows are rebound, because position -1
     * matches none of them.
     */
    private val touchListener = View.OnTouchListener { _, event ->
        if (swipedPosition < 0)
            return@OnTouchListener false
        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_MOVE) {
            val buffer = buttonsBuffer[swipedPosition]
            buffer?.forEach { button -> button.onTouchEvent(event) }
            recoverQueue.add(swipedPosition)
            swipedPosition = -1
            recoverSwipedItem(swipedPosition, false)
        }
        true
    }

    init {
        recyclerView.setOnTouchListener(touchListener)
    }

    @Synchronized
    private fun recoverSwipedItem(position: Int, isClicked: Boolean) {
        while (!recoverQueue.isEmpty()) {
            val pos = recoverQueue.poll() ?: return
            if (isClicked) {
                recyclerView.adapter?.notifyItemChanged(pos)
                return
            }
            if (pos != position)
                recyclerView.adapter?.notifyItemChanged(pos)
        }
    }

    private fun drawButtons(c: Canvas, buffer: List<SwipeIconButton>, itemView: View, dX: Float) {
        var right = itemView.right
        for (button in buffer) {
            // Each button gets a share of the revealed width in proportion to its own width;
            // buttons of 40 and 60 with dX -50 get 20 and 30, laid out from the right edge
            // leftwards.
            val width = button.intrinsicWidth / intrinsicWidth(buffer) * abs(dX)
            val left = right - width
            button.draw(c, RectF(left, itemView.top.toFloat(), right.toFloat(), itemView.bottom.toFloat()))
            right = left.toInt()
        }
    }

    override fun isLongPressDragEnabled() = false

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        val pos = viewHolder.adapterPosition
        val itemView = viewHolder.itemView
        var dx = dX
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // The fraction is stored before the sign check, so it is also set for drags to the
            // right.
            swipeProgressMap[pos] = abs(dX) / viewHolder.itemView.width
            if (dX < 0) {
                if (!buttonsBuffer.containsKey(pos))
                    buttonsBuffer[pos] = instantiateUnderlayButton(pos)
                val buffer = buttonsBuffer[pos] ?: return
                if (buffer.isEmpty()) return
                // Clamps the slide to the total button width, so a drag of -300 with 120 px of
                // buttons moves the row only -120.
                dx = max(-intrinsicWidth(buffer), dX)
                drawButtons(c, buffer, itemView, dx)
            }
        }
        super.onChildDraw(c, recyclerView, viewHolder, dx, dY, actionState, isCurrentlyActive)
    }

    override fun onMove(rV: RecyclerView, vH: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false

    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float {
        val pos = viewHolder.adapterPosition
        // Once a row has been dragged past 40% of its width, the threshold rises to the full
        // width; before that, 5% is enough to count as swiped.
        return if (swipeProgressMap.getOrDefault(pos, 0F) > 0.4) 1F else 0.05F
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // The progress entry is dropped when the gesture ends, so the next swipe of this row
        // starts again at the 0.05 threshold.
        swipeProgressMap.remove(viewHolder.adapterPosition)
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val pos = viewHolder.adapterPosition
        // Any row that was already open is queued so that it closes while the new one stays open.
        if (swipedPosition >= 0)
            recoverQueue.add(swipedPosition)
        swipedPosition = pos
        recoverSwipedItem(pos, false)
    }

    override fun getSwipeDirs(recyclerView: RecyclerView, vh: RecyclerView.ViewHolder): Int {
        // Title rows, rows without a position and rows whose quote type is primary cannot be
        // swiped; all other rows use the left direction given to the constructor.
        if (vh is AbstractTitleAdapter.TitleView)
            return 0
        if (vh.adapterPosition == RecyclerView.NO_POSITION)
            return 0
        return ((adapter.list[vh.adapterPosition] as TitleValueModel).value as QuoteTitle?)?.let {
            if (it.quote?.type()?.isPrimary() == true)
                0
            else
                super.getSwipeDirs(recyclerView, vh)
        } ?: super.getSwipeDirs(recyclerView, vh)
    }

    private fun instantiateUnderlayButton(position: Int): List<SwipeIconButton> {
        // The icon reflects adapter.isFavoriteChips when the button is first built and is then
        // cached.
        val resId = if (adapter.isFavoriteChips) R.drawable.ic_added_favorite else R.drawable.ic_unadded_favorite
        return listOf(
            SwipeIconButton(
                recyclerView.context,
                position,
                AppCompatResources.getDrawable(recyclerView.context, resId)?.toBitmap(),
                DP(10F).toPx(recyclerView.context),
                recyclerView.context.getColor(R.color.green)
            ) {
                // Closes this row at once before the favourite change is applied.
                recoverQueue.add(position)
                swipedPosition = position
                recoverSwipedItem(position, true)
                adapter.updateFavorite(position)
            }
        )
    }

    /**
     * Total width of the buttons; zero for an empty list, and onChildDraw skips drawing in that
     * case.
     */
    private fun intrinsicWidth(list: List<SwipeIconButton>) =
        if (list.isEmpty()) 0F
        else list.map { it.intrinsicWidth }.reduce { a, b -> a + b }
}
