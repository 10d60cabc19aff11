/*
 * Sort direction, with an arrow icon and a button drawable for each direction. An unknown or null
 * id maps to Error, which reuses the Asc drawables.
 */
package ru.tortador.lki.presentation.modules.buy.quotes

import androidx.annotation.DrawableRes
import ru.tortador.lki.R

enum class SortOrderType(val id: String, @DrawableRes val iconRes: Int, @DrawableRes val btnRes: Int) {
    Asc("Asc", R.drawable.ic_green_triangle_up, R.drawable.ic_sort_up),
    Desc("Desc", R.drawable.ic_red_triangle_down, R.drawable.ic_sort_down),
    Error("", R.drawable.ic_green_triangle_up, R.drawable.ic_sort_up);

    companion object {
        /**
         * Compares ids exactly: get("Desc") gives Desc, while get("desc") and get(null) give
         * Error.
         */
        fun get(id: String?): SortOrderType {
            return when (id) {
                Asc.id -> Asc
                Desc.id -> Desc
                else -> Error
            }
        }
    }

    fun revert(): SortOrderType {
        return when (this) {
            Asc -> Desc
            Desc -> Asc
            // Error stays Error, so reverting never turns an unknown order into a valid one.
            Error -> Error
        }
    }
}
