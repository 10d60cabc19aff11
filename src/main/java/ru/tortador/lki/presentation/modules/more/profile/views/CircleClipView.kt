/*
 * Paints the foreground color over the whole view except a circle at its center, leaving a round
 * hole through which whatever lies underneath shows.
 */
package ru.tortador.lki.presentation.modules.more.profile.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.Region
import android.util.AttributeSet
import android.view.View
import ru.tortador.lki.R

class CircleClipView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attributeSet, defStyleAttr) {

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val circlePath = Path()
        // The radius is a fixed 302 canvas units and does not follow the view's size.
        circlePath.addCircle(
            width.toFloat() / 2,
            (height.toFloat() / 2),
            302f,
            Path.Direction.CCW
        )
        canvas.clipPath(circlePath, Region.Op.DIFFERENCE)
        canvas.drawColor(context.getColor(R.color.foreground))
    }
}
