/*
 * Drives left swipes on quote rows and draws a favorite button under the row as it slides.
 * onChildDraw caches the buttons per position and clamps the slide to their total width. onSwiped
 * records the open row in swipedPosition. A touch listener on the RecyclerView forwards later taps
 * to that row's buttons and then queues the row in recoverQueue, where recoverSwipedItem notifies
 * the adapter so the row is rebound. The maps and the queue are keyed by adapter position and are
 * cleared when the RecyclerView detaches.
 */
package ru.tortador.lki.presentation.modules.buy.quotes.adapter

import android.graphics.Canvas
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import android.view.View.OnAttachStateChangeListener
import android.view.View.OnTouchListener
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.max
import ru.tortador.lki.R
import ru.tortador.lki.presentation.views.swipeButton.SwipeIconButton
import ru.tortador.lki.util.DP

/**
 * Drag flags are 0 and the only swipe direction is LEFT; getSwipeDirs narrows this further for
 * each row.
 */
class BuyQuotesMultiTypeItemMoveCallback(
    private val recyclerView: RecyclerView,
    private var adapter: BuyQuotesAdapter
) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT){

    /**
     * -1 means no row is swiped open.
     */
    private var swipedPosition: Int = -1
    /**
     * Buttons per adapter position, kept so that drawing frames after the finger lifts reuse them.
     */
    private val buttonsBuffer: MutableMap<Int, List<SwipeIconButton>> = mutableMapOf()
    /**
     * Swipe distance as a fraction of row width, for example 0.5 for 200px on a 400px row; it is
     * read by getSwipeThreshold and removed in clearView.
     */
    private var swipeProgressMap: MutableMap<Int, Float> = mutableMapOf()
    private val recoverQueue = RecoverQueue()

    /**
     * With no open row, events go on to the RecyclerView. While a row is open, every action other
     * than up or move is consumed. Up and move are passed to that row's buttons, and then the row
     * is queued and closed. swipedPosition becomes -1 before recoverSwipedItem runs, so no queued
     * position is skipped.
     */
    private val touchListener = OnTouchListener { _, event ->
        if (swipedPosition < 0) return@OnTouchListener false
        if (event.action != MotionEvent.ACTION_UP && event.action != MotionEvent.ACTION_MOVE) {
            return@OnTouchListener true
        }

        val buffer = buttonsBuffer[swipedPosition]

        buffer?.forEach { button ->
            button.onTouchEvent(event)
        }

        recoverQueue.add(swipedPosition)
        swipedPosition = -1
        recoverSwipedItem(swipedPosition, false)

        true
    }

    init {
        recyclerView.setOnTouchListener(touchListener)
        // The listener is restored on reattach. On detach the caches are cleared, because the
        // positions they hold may no longer match the adapter.
        recyclerView.addOnAttachStateChangeListener(object : OnAttachStateChangeListener{
            override fun onViewAttachedToWindow(v: View) = recyclerView.setOnTouchListener(touchListener)
            override fun onViewDetachedFromWindow(v: View) = recyclerView.setOnTouchListener(null).run {
                buttonsBuffer.clear()
                swipeProgressMap.clear()
                recoverQueue.clear()
            }
        })
    }

    /**
     * Polls the queue and notifies each position except the given one. With isClicked, only the
     * first polled position is notified and the remaining entries stay queued.
     */
    @Synchronized
    private fun recoverSwipedItem(position: Int, isClicked: Boolean) {
        while (recoverQueue.isNotEmpty()) {
            val pos = recoverQueue.poll() ?: return
            if (isClicked) {
                recyclerView.adapter?.notifyItemChanged(pos)
                return
            }
            if (pos != position) recyclerView.adapter?.notifyItemChanged(pos)
        }
    }

    /**
     * Each button gets a share of |dX| proportional to its width, laid out from the right edge.
     * Example: widths 60 and 40 with dX -50 give rects 30 and 20 wide.
     */
    private fun drawButtons(c: Canvas, buttons: List<SwipeIconButton>, itemView: View, dX: Float) {
        var right = itemView.right

        buttons.forEach { button ->
            val width = button.intrinsicWidth / intrinsicWidth(buttons) * abs(dX)
            button.draw(
                canvas = c,
                rect = RectF(
                    right - width,
                    itemView.top.toFloat(),
                    right.toFloat(),
                    itemView.bottom.toFloat()
                )
            )
            // right is an Int, so each step drops the fractional part.
            right = (right - width).toInt()
        }
    }

    override fun onChildDraw(
        canvas: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        var dxVar = dX
        val position = viewHolder.adapterPosition
        val itemView = viewHolder.itemView

        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            swipeProgressMap[position] = abs(dX) / viewHolder.itemView.width
            if (dxVar < 0) {
                // Rebuilt while the finger is down so the icon follows the current favorite state;
                // after release the cached buttons are reused.
                if (!buttonsBuffer.containsKey(position) || isCurrentlyActive) {
                    buttonsBuffer[position] = instantiateUnderlayButton(position)
                }

                val buttons = buttonsBuffer[position]
                if (buttons.isNullOrEmpty()) return
                // Example: buttons 120 wide and dX -300 draw at -120, so the row stops at the
                // buttons' edge.
                dxVar = max(-intrinsicWidth(buttons), dX)
                drawButtons(canvas, buttons, itemView, dxVar)
            }
        }

        super.onChildDraw(canvas, recyclerView, viewHolder, dxVar, dY, actionState, isCurrentlyActive)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ) = false

    override fun isLongPressDragEnabled() = false

    /**
     * Below 40% progress, a 5% drag counts as a swipe. Past 40%, the threshold becomes the full
     * width.
     */
    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float {
        val position = viewHolder.adapterPosition
        val progress = swipeProgressMap[position] ?: 0f
        return if (progress > 0.4) 1f else 0.05f
    }

    override fun clearView(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ) {
        super.clearView(recyclerView, viewHolder)

        val position = viewHolder.adapterPosition
        swipeProgressMap.remove(position)
    }

    /**
     * A row that is already open is queued for redraw. The new position is not notified, because
     * recoverSwipedItem skips it, so it stays open.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val position = viewHolder.adapterPosition
        if (swipedPosition >= 0)
            recoverQueue.add(swipedPosition)
        swipedPosition = position
        recoverSwipedItem(position, false)
    }

    /**
     * Titles, ad rows and primary instruments cannot be swiped; an instrument item without a
     * readable type is treated as primary.
     */
    override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val position = viewHolder.adapterPosition
        val item = adapter.getItemSafe(position)

        if (item?.type == TYPE_TITLE) return 0

        return if (item?.type == TYPE_INSTRUMENT) {
            val isPrimary = (item as? QuoteInstrumentItem)?.quote?.type()?.isPrimary() ?: true

            if (isPrimary) 0
            else super.getSwipeDirs(recyclerView, viewHolder)
        } else {
            0
        }
    }

    /**
     * Reads isFavorite at creation to choose the icon. A click queues and redraws only this row,
     * then toggles the favorite through the adapter.
     */
    private fun instantiateUnderlayButton(position: Int): List<SwipeIconButton> {
        val isFavorite = (adapter.getItemSafe(position) as? QuoteInstrumentItem)?.isFavorite ?: false
        return listOf(
            SwipeIconButton(
                context = recyclerView.context,
                position = position,
                icon = AppCompatResources.getDrawable(
                    recyclerView.context,
                    if (isFavorite) R.drawable.ic_added_favorite else R.drawable.ic_unadded_favorite
                )?.toBitmap(),
                horizontalPadding = DP(10f).toPx(recyclerView.context),
                colorRes = recyclerView.context.getColor(R.color.green),
                onClick = {
                    recoverQueue.add(position)
                    swipedPosition = position
                    recoverSwipedItem(position, true)
                    adapter.updateFavorite(position)
                }
            )
        )
    }

    /**
     * Sum of the button widths, and 0 for an empty list, which also guards the division in
     * drawButtons.
     */
    private fun intrinsicWidth(buttons: List<SwipeIconButton>) =
        if (buttons.isEmpty()) 0f
        else buttons.map { it.intrinsicWidth }.reduce { acc, fl -> acc + fl }
}
