/*
 * Callback used by OfferHistoryListAdapter when a history card is tapped.
 */
package ru.tortador.lki.presentation.modules.more.action.offer.adapters

interface OnOfferHistoryClickListener {

    fun openHistoryDetails(offerHistoryId: String)
}
