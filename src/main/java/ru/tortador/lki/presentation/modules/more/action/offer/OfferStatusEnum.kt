/*
 * Maps a status string to its display text and color resource, with UNKNOWN as the fallback.
 */
package ru.tortador.lki.presentation.modules.more.action.offer

import ru.tortador.lki.R

enum class OfferStatusEnum(val statusText: String, val colorRes: Int) {
    ACCEPTED("Принято", R.color.text_green),
    REJECTED("Отклонено", R.color.red),
    CANCELED("Отменено", R.color.error_chip),
    EXECUTED("Исполнено", R.color.second_gray),
    UNKNOWN("", R.color.card_background_gray);

    companion object {
        fun from(status: String?): OfferStatusEnum {
            if (status.isNullOrBlank()) return UNKNOWN
            // The match is exact and case-sensitive against statusText, so any string that matches
            // no entry yields UNKNOWN.
            return entries.firstOrNull { it.statusText == status } ?: UNKNOWN
        }
    }
}
