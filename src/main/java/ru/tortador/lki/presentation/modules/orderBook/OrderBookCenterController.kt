/*
 * Keeps the order book's divider row vertically centred in a RecyclerView and re-centres it
 * automatically once the user stops touching or scrolling. attach registers a touch listener, a
 * scroll listener, a layout listener and an edge-padding decoration, and detach removes them. The
 * touch and scroll hooks update lastUserTouchAt and clear pending work. Idle scrolls and data
 * changes call ensureCentered, throttled by delayMs after a touch and minCenterIntervalMs after
 * the last auto-centre. Every delayed task goes through one main-thread handler, so each
 * cancellation drops all of them at once, including centerImmediately's polling retries.
 */
package ru.tortador.lki.presentation.modules.orderBook

import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.roundToInt

class OrderBookCenterController(
    private val recyclerView: RecyclerView,
    private val adapter: OrderBookAdapter,
    private val delayMs: Long = 800L
) {
    /**
     * Shared by the idle re-centre, the centerImmediately polling and ensureCentered's callers, so
     * removeCallbacksAndMessages(null) on it cancels all of them together.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Wall-clock millis set on every down, move, up or cancel; the idle and data-change paths
     * subtract it from now to enforce delayMs.
     */
    private var lastUserTouchAt = 0L
    private var lastAutoCenterAt = 0L
    /**
     * Makes attach and detach idempotent, so listeners are never registered twice or removed when
     * absent.
     */
    private var isAttached = false

    private val density by lazy { recyclerView.resources.displayMetrics.density }
    /**
     * Read lazily on first use, so resources are first touched after construction; at density
     * 2.625 this is 6 × 2.625 = 15.75, rounded to 16 px.
     */
    private val tolerancePx by lazy { (6f * density).roundToInt() }
    private val minCenterIntervalMs = 350L

    fun attach() {
        if (isAttached) return
        isAttached = true
        recyclerView.addOnScrollListener(scrollListener)
        recyclerView.addOnLayoutChangeListener(layoutChangeListener)
        recyclerView.addItemDecoration(smartEdgeDecoration)
        recyclerView.addOnItemTouchListener(itemTouchListener)
        // Posted so the decoration's half-viewport padding is recomputed once the view has a real
        // height.
        recyclerView.post { recyclerView.invalidateItemDecorations() }
    }

    fun detach() {
        if (!isAttached) return
        isAttached = false
        cancelPendingCentering()
        recyclerView.removeOnScrollListener(scrollListener)
        recyclerView.removeOnLayoutChangeListener(layoutChangeListener)
        recyclerView.removeItemDecoration(smartEdgeDecoration)
        recyclerView.removeOnItemTouchListener(itemTouchListener)
    }

    /**
     * Jumps to the divider, waits 150 ms, then polls every 50 ms until the divider view is
     * measured and centres it; onComplete also runs when there is no divider or polling gives up.
     */
    fun centerImmediately(onComplete: (() -> Unit)? = null) {
        // Cancel any pending centering
        handler.removeCallbacksAndMessages(null)

        val target = adapter.dividerAdapterPosition()
        if (target == null) {
            onComplete?.invoke()
            return
        }

        // Force immediate scroll to position
        val lm = recyclerView.layoutManager as? LinearLayoutManager
        // Brings the divider into the laid-out range so findViewByPosition can later return it;
        // the exact offset is set by ensureCentered.
        lm?.scrollToPosition(target)

        // Wait a bit for scroll to complete, then wait for layout and center
        handler.postDelayed({
            waitForLayoutAndCenter(1, onComplete)
        }, 150)
    }

    private fun waitForLayoutAndCenter(attemptNumber: Int, onComplete: (() -> Unit)? = null) {
        // Attempt 1 runs at 150 ms and attempt n at 150 + (n − 1) × 50 ms, so the call gives up at
        // about 1150 ms, on attempt 21.
        if (attemptNumber > 20) {
            onComplete?.invoke()
            return
        }

        if (!recyclerView.isLaidOut || recyclerView.width == 0 || recyclerView.height == 0) {
            handler.postDelayed({
                waitForLayoutAndCenter(attemptNumber + 1, onComplete)
            }, 50)
            return
        }

        if (!isDividerPresent()) {
            handler.postDelayed({
                waitForLayoutAndCenter(attemptNumber + 1, onComplete)
            }, 50)
            return
        }

        val lm = recyclerView.layoutManager as? LinearLayoutManager
        if (lm == null) {
            handler.postDelayed({
                waitForLayoutAndCenter(attemptNumber + 1, onComplete)
            }, 50)
            return
        }

        val target = adapter.dividerAdapterPosition()
        if (target != null) {
            val view = lm.findViewByPosition(target)
            // A zero height means the row is attached but not measured, and centring on it would
            // use a wrong offset.
            if (view != null && view.height != 0) {
                // View is ready, now center it
                ensureCentered(onComplete)
            } else {
                handler.postDelayed({
                    waitForLayoutAndCenter(attemptNumber + 1, onComplete)
                }, 50)
            }
        } else {
            onComplete?.invoke()
        }
    }

    /**
     * Runs a single check after the next frame and schedules no retry; a data change that arrives
     * inside the touch or interval window leaves the list where it is.
     */
    fun onDataSetChanged() {
        // Auto-center if needed after data change
        recyclerView.post {
            val lm = recyclerView.layoutManager as? LinearLayoutManager ?: return@post
            if (!recyclerView.isLaidOut) return@post

            // Don't center if user is scrolling or recently touched
            if (recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE) return@post
            if (!isDividerPresent()) return@post

            val isCentered = isDividerCloseToCenter(lm)
            if (!isCentered) {
                val now = System.currentTimeMillis()
                val sinceTouch = now - lastUserTouchAt
                val sinceCenter = now - lastAutoCenterAt

                // Both throttles must have passed; for example, with delayMs 800 a touch 500 ms
                // ago blocks centring.
                if (sinceTouch >= delayMs && sinceCenter >= minCenterIntervalMs) {
                    ensureCentered()
                }
            }
        }
    }

    // Listen to user interactions
    private val itemTouchListener = object : RecyclerView.OnItemTouchListener {
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            when (e.actionMasked) {
                MotionEvent.ACTION_DOWN,
                MotionEvent.ACTION_MOVE -> {
                    lastUserTouchAt = System.currentTimeMillis()
                    cancelPendingCentering()
                }
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL -> {
                    lastUserTouchAt = System.currentTimeMillis()
                }
            }
            // Returning false observes gestures without consuming them, so normal scrolling still
            // works.
            return false
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
    }

    /**
     * Pads above the first row and below the last by half the viewport height, so even edge rows
     * can scroll to the centre line.
     */
    private val smartEdgeDecoration = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val position = parent.getChildAdapterPosition(view)
            if (position == RecyclerView.NO_POSITION) return

            val viewportHeight = parent.height
            val halfViewport = viewportHeight / 2
            val itemCount = parent.adapter?.itemCount ?: 0
            val lastPosition = itemCount - 1

            // Two separate checks let a single-item list, where 0 equals lastPosition, get both
            // paddings; with zero items lastPosition is −1 and never matches.
            when (position) {
                0 -> outRect.top = halfViewport
            }
            when (position) {
                lastPosition -> outRect.bottom = halfViewport
            }
        }
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
            super.onScrollStateChanged(rv, newState)
            when (newState) {
                RecyclerView.SCROLL_STATE_DRAGGING,
                RecyclerView.SCROLL_STATE_SETTLING -> {
                    cancelPendingCentering()
                }
                RecyclerView.SCROLL_STATE_IDLE -> {
                    cancelPendingCentering()
                    val now = System.currentTimeMillis()
                    val sinceTouch = now - lastUserTouchAt
                    val sinceCenter = now - lastAutoCenterAt

                    // Wait out the touch delay first, otherwise the minimum interval between auto-centerings
                    val delay = when {
                        // With delayMs 800 and a touch 300 ms ago this waits 500 ms; the touch
                        // wait is chosen first even when the interval wait is still running.
                        sinceTouch < delayMs -> delayMs - sinceTouch
                        // With the last touch 900 ms ago and the last centring 100 ms ago this
                        // waits 350 − 100 = 250 ms.
                        sinceCenter < minCenterIntervalMs -> minCenterIntervalMs - sinceCenter
                        else -> 0L
                    }.coerceAtLeast(0L)

                    handler.postDelayed({
                        // These checks run again at fire time because the user may have scrolled
                        // or the data may have changed during the delay.
                        if (recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE) return@postDelayed
                        if (!isDividerPresent()) return@postDelayed
                        val lm = recyclerView.layoutManager as? LinearLayoutManager ?: return@postDelayed
                        if (isDividerCloseToCenter(lm)) return@postDelayed
                        ensureCentered()
                    }, delay)
                }
            }
        }
    }

    /**
     * Item offsets depend on parent.height, so every size change must recompute them.
     */
    private val layoutChangeListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
        recyclerView.invalidateItemDecorations()
    }

    private fun cancelPendingCentering() {
        handler.removeCallbacksAndMessages(null)
    }

    private fun isDividerPresent(): Boolean {
        return adapter.dividerAdapterPosition() != null
    }

    private fun isDividerCloseToCenter(lm: LinearLayoutManager): Boolean {
        // No divider counts as centred, so callers do nothing; a divider scrolled off screen
        // counts as not centred.
        val target = adapter.dividerAdapterPosition() ?: return true
        val view = lm.findViewByPosition(target) ?: return false
        val rvCenter = recyclerView.height / 2
        // For a 1000 px list and a 40 px divider, desiredTop is 500 − 20 = 480, and a top of 470
        // is within a 16 px tolerance.
        val desiredTop = rvCenter - view.height / 2
        val currentTop = view.top
        return abs(currentTop - desiredTop) <= tolerancePx
    }

    private fun ensureCentered(onComplete: (() -> Unit)? = null) {
        val lm = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val target = adapter.dividerAdapterPosition() ?: return

        recyclerView.post {
            if (!recyclerView.isLaidOut) {
                onComplete?.invoke()
                return@post
            }
            val rvCenter = recyclerView.height / 2
            val anchorView = lm.findViewByPosition(target)
            // If the divider is off screen its height is unknown, so 8 dp is used as an estimate.
            val dividerHeight = anchorView?.height ?: (8 * density).roundToInt()
            val offset = rvCenter - dividerHeight / 2

            // Places the divider's top offset pixels below the list's start, which centres the
            // divider when the estimated height is right.
            lm.scrollToPositionWithOffset(target, offset)
            // Stamped when the scroll is issued, which starts the minCenterIntervalMs window used
            // by the idle and data-change paths.
            lastAutoCenterAt = System.currentTimeMillis()

            // Wait one more frame then invoke the callback
            recyclerView.post {
                // Posted again so the callback sees the layout produced by the scroll.
                onComplete?.invoke()
            }
        }
    }
}
