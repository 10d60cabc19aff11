/*
 * Shows a dark text bubble in a popup above an anchor view. The bubble is centred on the anchor
 * but held 16 dp inside the screen edges. The work is posted to the anchor so that its size and
 * position are read after layout. The bubble is inflated and measured first, and then the popup is
 * made at exactly that size. Any exception is printed, and no tooltip appears.
 */
package ru.tortador.lki.util

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import ru.tortador.lki.R

object DarkTooltipHelper {

    private const val SCREEN_MARGIN_DP = 16

    fun showTooltip(anchor: View, message: String, yGap: Int = 0) {
        anchor.post {
            try {
                val ctx = anchor.context
                val dm  = ctx.resources.displayMetrics
                val density = dm.density

                val marginPx      = (SCREEN_MARGIN_DP * density).toInt()
                val screenWidthPx = dm.widthPixels

                // 1. Создаём и измеряем bubble
                val bubble = LayoutInflater.from(anchor.context)
                    .inflate(R.layout.dark_bubble_tooltip, null)

                bubble.findViewById<TextView>(R.id.tooltip_text).text = message

                // Ширина не больше экрана за вычетом отступов, высота не ограничена
                bubble.measure(
                    View.MeasureSpec.makeMeasureSpec(
                        screenWidthPx - marginPx * 2,
                        View.MeasureSpec.AT_MOST
                    ),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                bubble.layout(0, 0, bubble.measuredWidth, bubble.measuredHeight)

                val bubbleW = bubble.measuredWidth
                val bubbleH = bubble.measuredHeight

                // 2. Глобальная X якоря на экране
                val loc    = IntArray(2)
                anchor.getLocationOnScreen(loc)
                val anchorX = loc[0]

                // 3. xOffset относительно anchor
                val centeredX = anchorX + anchor.width / 2 - bubbleW / 2
                // Example at density 3 (margin 48 px) on a 1080 px screen: an anchor at x=1000
                // with width 60 and a 400 px bubble gives centred 830. That is capped to
                // 1080-400-48 = 632, so xOffset = -368.
                val clampedX  = centeredX.coerceAtLeast(marginPx)
                    .coerceAtMost(screenWidthPx - bubbleW - marginPx)
                val xOffset = clampedX - anchorX

                // 4. yOffset — над якорем + зазор
                val yOffset = -(anchor.height + bubbleH + yGap * density).toInt()

                val popup = PopupWindow(
                    bubble,
                    bubbleW,
                    bubbleH,
                    true
                ).apply {
                    setBackgroundDrawable(null)
                    inputMethodMode = PopupWindow.INPUT_METHOD_NOT_NEEDED
                    elevation = 10f
                    isClippingEnabled = true
                }

                // showAsDropDown puts the popup below the anchor's bottom edge. The negative
                // yOffset lifts it by the anchor height plus its own height plus yGap dp, so it
                // sits above.
                popup.showAsDropDown(anchor, xOffset, yOffset)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
