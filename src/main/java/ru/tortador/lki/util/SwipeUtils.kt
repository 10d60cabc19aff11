/*
 * Fakes a leftward drag on a RecyclerView row. It sends the parent a DOWN at the row's middle
 * right away, then a ValueAnimator sends MOVE events on its frames, then an UP where the last MOVE
 * landed. All three share one down time, so the parent reads them as one gesture.
 */
package ru.tortador.lki.util

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View

import androidx.recyclerview.widget.RecyclerView

object SwipeUtils {
    fun performSwipeToLeft(
        parent: RecyclerView,
        target: View,
        fraction: Float = 0.35f,
        durationMs: Long = 120L
    ) {
        // A detached row gets no events at all, not even the DOWN.
        if (!target.isAttachedToWindow) return

        val startX = target.width / 2f
        val y = target.top + target.height / 2f
        // This is the swipe length in pixels. With width 400 and fraction 0.35 it is 140, so the
        // touch ends at x 200 - 140 = 60; the floor of 1 keeps even a zero-width row moving.
        val endX = (target.width * fraction).toInt().coerceAtLeast(1)
        val downTime = SystemClock.uptimeMillis()

        // ACTION_DOWN
        val down = MotionEvent.obtain(
            downTime,
            downTime,
            MotionEvent.ACTION_DOWN,
            startX,
            y,
            0
        )
        parent.dispatchTouchEvent(down)

        // Анимация ACTION_MOVE
        val animator = ValueAnimator.ofInt(0, endX)
        // This is shared with the end listener, so the UP lands where the last MOVE did.
        var currentX = startX
        animator.addUpdateListener { valueAnimator ->
            val dx = valueAnimator.animatedValue as Int
            currentX = startX - dx
            if (target.isAttachedToWindow) {
                val move = MotionEvent.obtain(
                    downTime,
                    SystemClock.uptimeMillis(),
                    MotionEvent.ACTION_MOVE,
                    currentX,
                    y,
                    0
                )
                parent.dispatchTouchEvent(move)
            }
        }

        // ACTION_UP
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                if (target.isAttachedToWindow) {
                    val up = MotionEvent.obtain(
                        downTime,
                        SystemClock.uptimeMillis(),
                        MotionEvent.ACTION_UP,
                        currentX,
                        y,
                        0
                    )
                    parent.dispatchTouchEvent(up)
                }
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
        animator.duration = durationMs
        animator.start()
    }
}
