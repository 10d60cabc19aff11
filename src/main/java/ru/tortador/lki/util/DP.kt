/*
 * Converts a dp value to pixels with the given context's display metrics.
 */
package ru.tortador.lki.util

import android.content.Context
import android.util.TypedValue

class DP(private val value: Float){

    fun toPx(ctx: Context): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            value,
            ctx.resources.displayMetrics
        )
    }

}
