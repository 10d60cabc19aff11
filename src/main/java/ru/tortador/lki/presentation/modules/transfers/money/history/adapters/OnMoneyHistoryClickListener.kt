/*
 * Receives the list position of a tapped transfer row so the host can show its details.
 */
package ru.tortador.lki.presentation.modules.transfers.money.history.adapters

interface OnMoneyHistoryClickListener {
    fun showFullInfoDialog(position: Int)
}
