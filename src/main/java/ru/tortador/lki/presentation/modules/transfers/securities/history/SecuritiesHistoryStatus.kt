/*
 * Maps a transfer status string to a colour resource. from matches the string exactly and returns
 * Error for null or unknown text, and getStatusEnum resolves the same way through from.
 */
package ru.tortador.lki.presentation.modules.transfers.securities.history

import ru.tortador.lki.R

enum class SecuritiesHistoryStatus(val status: String, val color: Int) {
    Pending("Pending", R.color.darkest_green),
    Sent("Sent", R.color.text_blue),
    Rejected("Rejected", R.color.error_chip),
    Executed("Executed", R.color.text_green),
    PendingDocuments("PendingDocuments", R.color.unselected_text),
    Error("", R.color.red);

    fun getStatusEnum() = from(status)

    companion object {
        fun from(text: String?) = entries.find {
            it.status == text
        } ?: Error
    }
}
