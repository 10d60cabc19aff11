/*
 * A RecyclerView with separate switches for vertical and horizontal scrolling, with vertical on
 * and horizontal off by default. A disabled axis reports a scroll range of zero. When both are
 * off, the view stops intercepting touches so they reach its children.
 */
package ru.tortador.lki.presentation.modules.more.profile.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class CustomRecyclerView : RecyclerView {

    var isVerticalScrollingEnabled = true
    var isHorizontalScrollingEnabled = false

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    /**
     * This sets the same property as direct assignment, and either way takes effect at the next
     * range or touch check.
     */
    fun enableVerticalScrolling(enabled: Boolean) {
        isVerticalScrollingEnabled = enabled
    }

    fun enableHorizontalScrolling(enabled: Boolean) {
        isHorizontalScrollingEnabled = enabled
    }

    override fun computeVerticalScrollRange(): Int {
        return if (isVerticalScrollingEnabled) {
            super.computeVerticalScrollRange()
        } else {
            0
        }
    }

    override fun computeHorizontalScrollRange(): Int {
        return if (isHorizontalScrollingEnabled) {
            super.computeHorizontalScrollRange()
        } else {
            0
        }
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        // With just one axis off, interception is unchanged, and only that axis's reported range
        // differs.
        return if (isVerticalScrollingEnabled or isHorizontalScrollingEnabled) {
            super.onInterceptTouchEvent(e)
        } else {
            false
        }
    }
}
