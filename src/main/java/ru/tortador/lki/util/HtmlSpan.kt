/*
 * Converts a nullable string to a Spanned in compact HTML mode. Null or blank input is parsed as
 * an empty string, so callers always receive a Spanned.
 */
package ru.tortador.lki.util

import android.text.Spanned
import androidx.core.text.HtmlCompat

class HtmlSpan {
    companion object {
        fun String?.toHtmlSpanned(): Spanned {
            if (this == null || this.isBlank())
                return HtmlCompat.fromHtml("", HtmlCompat.FROM_HTML_MODE_COMPACT)
            return HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_COMPACT)
        }
    }
}
