/*
 * Draws a filled ellipse in a colour chosen by hashing a name into a resource palette, with the
 * name's first character centred on it in white bold text. The constructor picks the colour, text
 * size and typeface once. Each draw call reads the current bounds and recomputes the shape and
 * text positions, so bounds changes need no handling of their own. Alpha applies to both the shape
 * and the text, while a colour filter applies only to the shape.
 */
package ru.tortador.lki.presentation.views.icon

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.TypedValue
import kotlin.math.abs
import ru.tortador.lki.R

class LetterOvalDrawable(context: Context, name: String) : Drawable() {
    private val textPaint: Paint = Paint()
    private val shapePaint: Paint
    private val textRect: Rect
    private var letter: String? = name.take(1)

    init {
        val colors = context.resources.getIntArray(R.array.briefcase_placeholder_colors)
        // Same hash-to-palette rule as LetterIconView, so a given name gets the same colour in
        // both.
        val background = colors.getOrNull(abs(name.hashCode() % colors.size)) ?: R.color.dark_green

        this.textPaint.color = context.getColor(R.color.white)
        this.shapePaint = Paint().apply {
            this.color = background
        }

        this.textPaint.isAntiAlias = true
        this.shapePaint.isAntiAlias = true

        this.textPaint.textAlign = Paint.Align.LEFT

        val textSize = 22f
        // 22 sp is converted to pixels with the display metrics, e.g. 44 px at density 2 and font
        // scale 1.
        this.textPaint.textSize =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, context.resources?.displayMetrics)

        this.textPaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)

        this.textRect = Rect()
    }

    override fun draw(canvas: Canvas) {
        val bounds: Rect = this.bounds
        val height: Int = bounds.height()
        val width: Int = bounds.width()

        // Draw the background circle
        val shapeBounds = RectF(0f, 0f, width.toFloat(), height.toFloat())
        // The corner radii are as large as the rectangle, so the corners merge into an ellipse
        // that fills it. The rectangle starts at the canvas origin and uses only the size of the
        // bounds.
        canvas.drawRoundRect(shapeBounds, shapeBounds.bottom, shapeBounds.right, this.shapePaint)

        val localLetter = letter
            ?: return  // If there was no letter visual representation found, leave the circle empty

        // Measure texts to figure out where to draw them so that they are centered.
        this.textPaint.getTextBounds(localLetter, 0, localLetter.length, this.textRect)

        // getTextBounds gives a box relative to the baseline origin, so left and bottom are
        // subtracted to centre the glyph itself; e.g. width 100 with a box left 2 and width 30
        // gives x = 50 - 15 - 2 = 33.
        val textX = width / 2f - this.textRect.width() / 2f - this.textRect.left
        // With height 100 and a box from top -30 to bottom 0, the baseline y = 50 + 15 - 0 = 65
        // centres the glyph vertically.
        val textY = height / 2f + this.textRect.height() / 2f - this.textRect.bottom

        canvas.drawText(localLetter, textX, textY, this.textPaint)
    }

    override fun setAlpha(alpha: Int) {
        this.textPaint.alpha = alpha
        this.shapePaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        // The text paint gets no filter, so the letter stays white under any filter.
        this.shapePaint.colorFilter = colorFilter
    }

    @Suppress("DEPRECATION")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun onBoundsChange(bounds: Rect) {}
}
