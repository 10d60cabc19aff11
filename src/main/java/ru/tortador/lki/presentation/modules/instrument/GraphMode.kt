/*
 * Two chart display modes, each holding the drawable for the mode-toggle button, with revert()
 * swapping between them; each mode carries the other mode's icon.
 */
package ru.tortador.lki.presentation.modules.instrument

import androidx.annotation.DrawableRes

import ru.tortador.lki.R

enum class GraphMode(
    @DrawableRes
    val icon: Int,
) {
    LINE(
        icon = R.drawable.ic_graph_mode_candle,
    ),
    CANDLE(
        icon = R.drawable.ic_graph_mode_line,
    );

    fun revert() = when (this) {
        LINE -> CANDLE
        CANDLE -> LINE
    }
}
