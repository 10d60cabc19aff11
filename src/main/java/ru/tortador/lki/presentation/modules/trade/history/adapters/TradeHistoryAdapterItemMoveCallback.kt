/*
 * Adds swipe-left-to-reveal cancel buttons to trade history rows whose operation is active, keyed
 * by the operation's id. While a row is dragged, onChildDraw limits its travel to the buttons'
 * total width and draws the buttons in the exposed gap. Once a swipe completes, swipedId holds
 * that id and the list's touch listener takes all touches: UP or MOVE is passed to the buttons,
 * and the row is queued and restored. Restoring drains recoverQueue and rebinds each row through a
 * view holder found by the id's hashCode. Per-id swipe progress from drawing chooses the swipe
 * threshold.
 */
package ru.tortador.lki.presentation.modules.trade.history.adapters

import android.graphics.Canvas
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import java.util.LinkedList
import kotlin.math.abs
import kotlin.math.max
import ru.tortador.lki.R
import ru.tortador.lki.models.trade.Operation
import ru.tortador.lki.presentation.helper.adapters.AbstractTitleAdapter
import ru.tortador.lki.presentation.views.swipeButton.SwipeIconTextButton

class TradeHistoryAdapterItemMoveCallback(
    private val recyclerView: RecyclerView,
    private var adapter: TradeHistoryAdapter
) : ItemTouchHelper.SimpleCallback(
    0,
    ItemTouchHelper.LEFT
) {
    /**
     * Buttons per operation id, built the first time that row is dragged left and reused
     * afterwards.
     */
    private val buttonsBuffer: MutableMap<String, List<SwipeIconTextButton>> = mutableMapOf()
    /**
     * Last drag distance per id as a fraction of row width; read by getSwipeThreshold and dropped
     * in clearView.
     */
    private var swipeProgressMap: MutableMap<String, Float> = mutableMapOf()

    // Queue of item ids to restore; an id already queued is not added again
    private val recoverQueue: LinkedList<String> = object : LinkedList<String>() {
        // Rejecting duplicates means each queued row is rebound at most once per drain.
        override fun add(element: String): Boolean {
            if (contains(element))
                return false
            return super.add(element)
        }
    }
    /**
     * Id of the row currently held open, or null when no row is open.
     */
    private var swipedId: String? = null
    /**
     * While an item is open, this consumes every touch on the list. UP or MOVE goes to that item's
     * buttons, then the item is redrawn closed.
     */
    private val touchListener = View.OnTouchListener { _, event ->
        if (swipedId == null)
            // With no open row, the touch is not consumed, so scrolling and swipe detection go on
            // as usual.
            return@OnTouchListener false

        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_MOVE) {
            val buffer = buttonsBuffer[swipedId]
            buffer?.forEach { button -> button.onTouchEvent(event) }
            swipedId?.also { recoverQueue.add(it) }
            swipedId = null
            recoverSwipedItem("", false)
        }

        return@OnTouchListener true
    }

    init {
        // Replaces any touch listener already set on the list.
        recyclerView.setOnTouchListener(touchListener)
    }

    @Synchronized
    private fun recoverSwipedItem(id: String, isClicked: Boolean) {
        // When isClicked is false, the whole queue is drained and every id except the given one is
        // rebound. For example, queue [A, B] with id B rebinds A and drops B. When isClicked is
        // true, only the head is rebound and the rest stays queued.
        while (recoverQueue.isNotEmpty()) {
            val pos = recoverQueue.poll() ?: return
            if (isClicked) {
                notifyItemChanged(pos)
                return
            } else if (pos != id)
                notifyItemChanged(pos)
        }
    }

    private fun notifyItemChanged(orderId: String) {
        // The holder is looked up by the id's hashCode as its item id. If no holder is bound or
        // its position is -1, nothing is notified.
        recyclerView.findViewHolderForItemId(orderId.hashCode().toLong())?.adapterPosition?.takeUnless { it == -1 }
            ?.let { recyclerView.adapter?.notifyItemChanged(it) }
    }

    override fun getSwipeDirs(recyclerView: RecyclerView, vh: RecyclerView.ViewHolder): Int {
        if (vh !is AbstractTitleAdapter.ValueView)
            return 0

        // Rows without an item at this position, and rows whose operation is not active, get 0,
        // which means no swipe direction.
        val item = adapter.list.getOrNull(vh.adapterPosition)?.value as Operation? ?: return 0
        if (item.statusEnum?.isActive() != true)
            return 0

        return super.getSwipeDirs(recyclerView, vh)
    }

    private fun intrinsicWidth(buttons: List<SwipeIconTextButton>): Float {
        // The guard is needed because reduce throws on an empty list.
        if (buttons.isEmpty())
            return 0.0f

        return buttons.map { it.intrinsicWidth }
            .reduce { left, right -> left + right }
    }

    private fun drawButtons(canvas: Canvas, buttons: List<SwipeIconTextButton>, itemView: View, dX: Float) {
        var right = itemView.right
        buttons.forEach {
            // Each button gets a share of |dX| in proportion to its width, laid out from the right
            // edge. For example, widths 100 and 50 with dX -90 give 60 and 30.
            val width = it.intrinsicWidth / intrinsicWidth(buttons) * abs(dX)
            val left = right - width
            it.draw(canvas, RectF(left, itemView.top.toFloat(), right.toFloat(), itemView.bottom.toFloat()))
            right = left.toInt()
        }
    }

    override fun isLongPressDragEnabled(): Boolean {
        return false
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean,
    ) {
        var dx = dX

        val item = adapter.list.getOrNull(viewHolder.adapterPosition)?.value as Operation? ?: return
        val itemId = item.id ?: return

        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Measured before clamping. For example, dx -270 on a 900-wide row stores 0.3.
            val position = abs(dx) / viewHolder.itemView.width.toFloat()
            swipeProgressMap[itemId] = position

            if (dX < 0) {

                if (!buttonsBuffer.containsKey(itemId))
                    buttonsBuffer[itemId] = instantiateUnderlayButton(itemId)
                val buffer = buttonsBuffer[itemId]
                if (buffer.isNullOrEmpty())
                    // With no buttons, super is not called, so the row is not drawn moved in this
                    // frame.
                    return
                // Stops the row at the buttons' total width. For example, width 200 and dX -350
                // give -200.
                dx = max(-intrinsicWidth(buffer), dx)
                drawButtons(c, buffer, viewHolder.itemView, dx)
            }
        }
        super.onChildDraw(c, recyclerView, viewHolder, dx, dY, actionState, isCurrentlyActive)
    }

    override fun onMove(rV: RecyclerView, vH: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false

    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float {
        val item = adapter.list.getOrNull(viewHolder.adapterPosition)?.value as Operation?
        val pos = item?.id?.let { swipeProgressMap.getOrDefault(it, 0f) } ?: 0f

        // Above 40% progress the user must drag the full width. Otherwise 5% counts as a swipe;
        // 0.3, for example, gives 0.05.
        return if (pos > .4) 1f else .05f
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        val item = adapter.list.getOrNull(viewHolder.adapterPosition)?.value as Operation?
        item?.id?.let { swipeProgressMap.remove(it) }
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val item = adapter.list.getOrNull(viewHolder.adapterPosition)?.value as Operation?
        val itemId = item?.id ?: return

        // The row that was open before is queued. The restore then skips the new id, so the new
        // row stays open.
        if (swipedId != null)
            recoverQueue.add(swipedId!!)
        swipedId = itemId
        recoverSwipedItem(itemId, false)
    }

    private fun instantiateUnderlayButton(orderId: String): List<SwipeIconTextButton> {
        // The button is built for the holder's adapter position. If the holder is not bound, the
        // result is an empty list.
        return recyclerView.findViewHolderForItemId(orderId.hashCode().toLong())?.adapterPosition?.takeUnless { it == -1 }
            ?.let {
                // A click queues this row, marks it open, rebinds only the queue head, and then
                // asks the adapter to cancel the operation.
                return listOf(
                    SwipeIconTextButton(
                        recyclerView.context,
                        it,
                        recyclerView.context.getString(R.string.trade_history_cancel),
                        14f,
                        R.color.text_green,
                        R.drawable.ic_white_cross_big,
                        onClick = {
                            recoverQueue.add(orderId)
                            swipedId = orderId
                            recoverSwipedItem(orderId, true)
                            adapter.cancelOperation(orderId)
                        }
                    )
                )
            } ?: emptyList()
    }
}
