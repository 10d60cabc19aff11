/*
 * Draws a filled pie in two colours, where slicePercent (0 to 100) sets the slice's share and the
 * background colour fills the rest. The box is rebuilt from the bounds' size on every draw, so
 * non-square bounds give an ellipse. Alpha and colour filter act on the single shared Paint, which
 * affects both colours.
 */
package ru.tortador.lki.presentation.views.chart

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

import androidx.annotation.ColorInt

class PieChartDrawable(
    @ColorInt private val backgroundColor: Int,
    @ColorInt private val sliceColor: Int,
    private val slicePercent: Float,
) : Drawable() {

    private var box: RectF

    private val paint: Paint

    init {
        paint = Paint()
        paint.isAntiAlias = true
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 1f
        // This style replaces the STROKE set just above.
        paint.style = Paint.Style.FILL_AND_STROKE

        box = RectF()
    }

    override fun draw(canvas: Canvas) {

        val height = bounds.height()
        val width = bounds.width()

        // The box starts at the origin and takes only the bounds' size, ignoring their left and
        // top offset.
        box = RectF(0F, 0F, width * 1F, height * 1F)

        // Percent is turned into degrees. For example, 25% gives 90°, so the background starts at
        // 0° (-90 + 90) and sweeps 270°.
        val sliceAngle = slicePercent * 3.6F
        val backSlice = 360F - sliceAngle
        val backStart = -90F + sliceAngle

        // Branch order matters. Any value below 5, negatives included, gets the fixed 18° slice
        // with the background from -72° over 342°. Values from 5 up to 100 use their real angle.
        when {
            slicePercent == 0f -> {
                paint.color = backgroundColor
                canvas.drawArc(box, -90f, 360F, true, paint)
            }
            // Small values are drawn as a fixed 5% slice so they stay visible
            slicePercent < 5f -> drawSlices(canvas, 18f, (-72f), 342F)
            slicePercent >= 100f -> {
                paint.color = sliceColor
                canvas.drawArc(box, -90f, 360F, true, paint)
            }
            slicePercent >= 5f -> drawSlices(canvas, sliceAngle, backStart, backSlice)
        }
    }

    /**
     * Draws the slice clockwise from twelve o'clock (-90°), then the background arc from where the
     * slice ends. The caller passes in the angles so that small values can be widened.
     */
    private fun drawSlices(
        canvas: Canvas,
        sliceAngle: Float,
        backStart: Float,
        backSlice: Float,
    ) {
        paint.color = sliceColor
        canvas.drawArc(box, -90f, sliceAngle, true, paint)

        paint.color = backgroundColor
        canvas.drawArc(box, backStart, backSlice, true, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    override fun getOpacity(): Int {
        // Reported as translucent whatever the colours, since the area outside the circle is never
        // drawn.
        return PixelFormat.TRANSLUCENT
    }
}
