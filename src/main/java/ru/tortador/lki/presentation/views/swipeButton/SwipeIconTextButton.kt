/*
 * Draws a button face into a caller-supplied rectangle: a background from a colour resource, an
 * optional drawable in the upper part and a white title underneath. It then records that rectangle
 * as the area whose touches count as clicks. textSize and iconSize are multiplied by display
 * density once, at construction. intrinsicWidth reports the width the title needs. draw(canvas,
 * rect) must be called before touches can trigger onClick, since clickableRegion stays null until
 * then.
 */
package ru.tortador.lki.presentation.views.swipeButton

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.view.MotionEvent
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

class SwipeIconTextButton @JvmOverloads constructor(
    context: Context,
    position: Int,
    private val title: String,
    textSize: Float,
    @ColorRes private val colorRes: Int,
    @DrawableRes private val iconRes: Int? = null,
    iconSize: Int? = null,
    private var onClick: (() -> Unit)? = null
) : View(context) {

    init {
        this.id = position
        this.contentDescription = title
    }

    /**
     * Must stay above intrinsicWidth, because Kotlin runs property initialisers in order and the
     * run block below reads this value. For example, textSize 14 at density 2.0 gives 28 px.
     */
    private val textSizeInPixel: Float = textSize * context.resources.displayMetrics.density
    /**
     * Scaled by density like the text (24 at density 3.0 gives 72 px). When iconSize is null, the
     * 100 fallback is used as pixels without scaling.
     */
    private val iconSizeInPixel: Float = iconSize?.let { it * context.resources.displayMetrics.density } ?: 100f
    /**
     * Fixed pixel values that are not scaled by density. horizontalPadding widens intrinsicWidth;
     * verticalPadding is the gap between icon and title.
     */
    private val horizontalPadding: Float = 50f
    private val verticalPadding: Float = 50f

    /**
     * Measures the title with a bold paint and adds horizontalPadding on both sides, so a 120 px
     * wide title gives 220. The icon size does not enter this width.
     */
    val intrinsicWidth: Float = run {
        val paint = Paint().apply {
            this.textSize = textSizeInPixel
            typeface = Typeface.DEFAULT_BOLD
            textAlign = Paint.Align.LEFT
        }
        val bounds = Rect()
        paint.getTextBounds(title, 0, title.length, bounds)
        bounds.width() + horizontalPadding * 2
    }

    private var clickableRegion: RectF? = null

    fun draw(canvas: Canvas, rect: RectF) {
        val paint = Paint().apply {
            color = ContextCompat.getColor(context, colorRes)
        }
        canvas.drawRect(rect, paint)

        val iconLeft = rect.left + (rect.width() - iconSizeInPixel) / 2
        // Centres the icon in the top 80% of the rect: with height 200 and icon 100, (160 - 100) /
        // 2 puts its top 30 px below rect.top. This is computed even without iconRes, so the title
        // sits in the same place either way.
        val iconTop = rect.top + (rect.height() * 0.8f - iconSizeInPixel) / 2

        iconRes?.let {
            // getDrawable may return null, in which case no icon is drawn.
            ContextCompat.getDrawable(context, it)?.apply {
                setBounds(
                    iconLeft.toInt(),
                    iconTop.toInt(),
                    (iconLeft + iconSizeInPixel).toInt(),
                    (iconTop + iconSizeInPixel).toInt()
                )
                draw(canvas)
            }
        }

        // Reuses the background paint, so its colour must be replaced before drawing text. CENTER
        // alignment makes textX the middle of the title rather than its left edge.
        paint.apply {
            color = ContextCompat.getColor(context, android.R.color.white)
            textSize = textSizeInPixel
            typeface = Typeface.DEFAULT
            textAlign = Paint.Align.CENTER
        }

        val textBounds = Rect()
        paint.getTextBounds(title, 0, title.length, textBounds)

        val textX = rect.centerX()
        // drawText takes a baseline, so the text height is added to place the title below the icon
        // and gap. With rect top 0, height 200, icon 100 and a 20 px tall title, this gives 30 +
        // 100 + 50 + 20 = 200, the rect's bottom.
        val textY = iconTop + iconSizeInPixel + verticalPadding + textBounds.height()

        canvas.drawText(title, textX, textY, paint)
        // Stored on every draw, with or without an icon, so touches are tested against the most
        // recently drawn rect.
        clickableRegion = rect
    }

    override fun setOnTouchListener(l: OnTouchListener?) {
        super.setOnTouchListener(l)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Any MotionEvent inside the region, of any action, sends the click accessibility event,
        // runs performClick and invokes onClick before the default handling.
        clickableRegion?.let { region ->
            if (region.contains(event.x, event.y)) {
                super.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_CLICKED)
                performClick()
                onClick?.invoke()
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * Always reports the click as handled.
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
