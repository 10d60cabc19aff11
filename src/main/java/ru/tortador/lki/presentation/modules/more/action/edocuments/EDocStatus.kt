/*
 * Maps a document status string to a colour, icon and label. ERROR is the fallback for null or
 * unrecognised values.
 */
package ru.tortador.lki.presentation.modules.more.action.edocuments

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import ru.tortador.lki.R

enum class EDocStatus(val id: String, @ColorRes val color: Int, @DrawableRes val icon: Int, @StringRes val text: Int) {
    NEW("Delivered", R.color.text_green, R.drawable.ic_pen, R.string.edoc_status_unsigned),
    VIEWED("Viewed", R.color.text_green, R.drawable.ic_pen, R.string.edoc_status_unsigned),
    READ("Read", R.color.text_green, R.drawable.ic_pen, R.string.edoc_status_unsigned),
    SIGNED("Signed", R.color.dark_gray, R.drawable.ic_pen, R.string.edoc_status_signed),
    CANCELED("Withdrawn", R.color.red, R.drawable.ic_canceled_8_of_14, R.string.edoc_status_canceled),
    ERROR("", R.color.red, R.drawable.ic_canceled_8_of_14, R.string.edoc_status_error);

    /**
     * NEW, VIEWED and READ share the unsigned label. isNew excludes READ, while isUnSigned
     * includes all three.
     */
    fun isNew() = this == NEW || this == VIEWED
    fun isUnSigned() = this == NEW || this == VIEWED || this == READ

    companion object {
        /**
         * Matching is exact and case-sensitive. For example, "Signed" gives SIGNED, while "signed"
         * or null gives ERROR.
         */
        fun from(id: String?): EDocStatus = when (id) {
            NEW.id -> NEW
            VIEWED.id -> VIEWED
            READ.id -> READ
            SIGNED.id -> SIGNED
            CANCELED.id -> CANCELED
            else -> ERROR
        }
    }
}
