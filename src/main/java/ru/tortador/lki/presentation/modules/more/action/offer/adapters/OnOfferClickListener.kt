/*
 * Callback used by OfferListAdapter when an offer card is tapped.
 */
package ru.tortador.lki.presentation.modules.more.action.offer.adapters

interface OnOfferClickListener {

    fun openDetails(offerId: String)
}
