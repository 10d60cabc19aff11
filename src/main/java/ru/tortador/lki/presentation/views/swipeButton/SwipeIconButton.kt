/*
 * Draws a coloured background and a centred bitmap into a rectangle supplied by the caller, and
 * turns touches inside that rectangle into clicks. The caller invokes draw(canvas, rect) with a
 * target rect; only when an icon is present is that rect stored as clickableRegion, which
 * onTouchEvent later tests. Until draw has run with a non-null icon, touches get only the default
 * View handling. The position argument becomes both the view id and its content description.
 */
package ru.tortador.lki.presentation.views.swipeButton

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import androidx.annotation.ColorRes

class SwipeIconButton @JvmOverloads constructor(
    context: Context,
    position: Int,
    private val icon: Bitmap?,
    horizontalPadding: Float,
    @ColorRes private val colorRes: Int,
    private var onClick: (() -> Unit)? = null
) : View(context) {

    init {
        this.id = position
        this.contentDescription = position.toString()
    }

    /**
     * Icon width plus horizontalPadding on each side. For example, a 48 px icon with 16 padding
     * gives 48 + 32 = 80; without an icon the width is 0.
     */
    val intrinsicWidth: Float = icon?.let {
        val bounds = Rect()
        it.width + bounds.width() + horizontalPadding * 2
    } ?: 0f

    private var clickableRegion: RectF? = null

    fun draw(canvas: Canvas, rect: RectF) {
        val paint = Paint().apply {
            color = colorRes
        }
        canvas.drawRect(rect, paint)

        icon?.also { icon ->
            val width = icon.width
            val height = icon.height
            // icon.width is an Int, so width / 2 is integer division before it is subtracted from
            // the float centre: a 49 px icon is offset by 24, not 24.5.
            canvas.drawBitmap(
                icon,
                rect.centerX() - width / 2,
                rect.centerY() - height / 2,
                null
            )
            clickableRegion = rect
        }
    }

    override fun setOnTouchListener(l: OnTouchListener?) {
        super.setOnTouchListener(l)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val region = clickableRegion
        if (region != null) {
            // Any MotionEvent inside the stored region, whatever its action, sends the click
            // accessibility event, runs performClick and then invokes onClick. The event still
            // goes on to View's default handling afterwards.
            if (region.contains(event.x, event.y)) {
                super.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_CLICKED)
                performClick()
                onClick?.invoke()
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * Reports the click as handled whatever View.performClick returns.
     */
    override fun performClick(): Boolean {
        super.performClick()
        return true
    }

    override fun dispatchPopulateAccessibilityEvent(event: AccessibilityEvent?): Boolean {
        return super.dispatchPopulateAccessibilityEvent(event)
    }

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo?) {
        super.onInitializeAccessibilityNodeInfo(info)
    }

    override fun onInitializeAccessibilityEvent(event: AccessibilityEvent?) {
        super.onInitializeAccessibilityEvent(event)
    }

    override fun onPopulateAccessibilityEvent(event: AccessibilityEvent?) {
        super.onPopulateAccessibilityEvent(event)
    }

    override fun sendAccessibilityEventUnchecked(event: AccessibilityEvent?) {
        super.sendAccessibilityEventUnchecked(event)
    }
}
