package ru.tortador.lki.presentation.views.edittext

import android.content.Context

/**
 * Truncates instead of rounding: 3 dp at density 1.5 gives 4 px.
 */
fun Context.dpToPx(dp: Int) = (dp * resources.displayMetrics.density).toInt()
