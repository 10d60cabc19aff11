/*
 * Tints a whole string with one color span, and tells whether a laid-out TextView cut its last
 * shown line with an ellipsis.
 */
package ru.tortador.lki.util

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.TextView

class TextViewUtils {

    companion object {
        fun getColoredString(mString: String?, colorId: Int): Spannable {
            val spannable: Spannable = SpannableString(mString)
            spannable.setSpan(
                ForegroundColorSpan(colorId),
                0,
                spannable.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return spannable
        }

        fun isEllipsized(textView: TextView): Boolean {
            if (!textView.isLaidOut || textView.layout == null) return false

            // Checks whichever comes first, the last line allowed by maxLines or the last laid-out
            // line: maxLines 3 with 5 lines gives index 2.
            val maxLine = (textView.maxLines - 1).coerceAtMost(textView.layout.lineCount - 1)
            return maxLine >= 0 && textView.layout.getEllipsisCount(maxLine) > 0
        }
    }
}
