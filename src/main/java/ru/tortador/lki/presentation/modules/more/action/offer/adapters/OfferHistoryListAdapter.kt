/*
 * Renders offer history grouped under date headings on top of AbstractTitleAdapter. The base list
 * mixes Title and Value entries, and this class supplies the binding to inflate for each kind and
 * fills it. A full bind sets the icon, name, subtitle, offer fields and click handler. The update
 * path refreshes only the offer fields through the shared setOffer. Taps forward the entry's id to
 * OnOfferHistoryClickListener.
 */
package ru.tortador.lki.presentation.modules.more.action.offer.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.chip.Chip
import ru.tortador.lki.R
import ru.tortador.lki.databinding.ItemDateBinding
import ru.tortador.lki.databinding.ItemOfferHistoryBinding
import ru.tortador.lki.models.offer.OfferHistory
import ru.tortador.lki.presentation.helper.adapters.AbstractTitleAdapter
import ru.tortador.lki.presentation.helper.adapters.TitleValueModel
import ru.tortador.lki.presentation.modules.more.action.offer.OfferStatusEnum

class OfferHistoryListAdapter constructor(
    offerHistoryList: List<TitleValueModel<OfferHistory>>,
    private val clickListener: OnOfferHistoryClickListener
) : AbstractTitleAdapter<OfferHistory>(offerHistoryList) {

    override fun getTitleBinding(parent: ViewGroup): ItemDateBinding {
        return ItemDateBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun getValueBinding(parent: ViewGroup): ItemOfferHistoryBinding {
        return ItemOfferHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun bindTitleItem(
        binding: ViewBinding,
        holder: RecyclerView.ViewHolder,
        position: Int,
        item: TitleValueModel.Title<OfferHistory>
    ) {
        // The cast assumes the base adapter passes the binding made by getTitleBinding; any other
        // binding type throws ClassCastException.
        val titleBinding = binding as ItemDateBinding
        titleBinding.dateTitle.text = item.title ?: ""
    }

    override fun bindValueItem(
        binding: ViewBinding,
        holder: RecyclerView.ViewHolder,
        position: Int,
        item: TitleValueModel.Value<OfferHistory>
    ) {
        val valueBinding = binding as ItemOfferHistoryBinding
        // A null value skips binding entirely, leaving whatever the view already shows.
        item.value?.run {
            valueBinding.apply {
                // this@run is needed because inside apply, name refers to the binding's TextView
                // rather than the history entry's name.
                icon.load(iconUrl, this@run.name)
                name.text = this@run.name
                subTitle.text = this@run.subTitle
                setOffer(this@run, actionType, amount, quantity, price, status)
                offerHistoryItemCard.setOnClickListener {
                    // A missing id is sent as an empty string, so the listener must handle that
                    // case.
                    clickListener.openHistoryDetails(this@run.id ?: "")
                }
            }
        }
    }

    override fun updateValueItem(
        binding: ViewBinding,
        holder: RecyclerView.ViewHolder,
        position: Int,
        item: TitleValueModel.Value<OfferHistory>
    ) {
        val valueBinding = binding as ItemOfferHistoryBinding
        item.value?.run {
            valueBinding.apply {
                // Icon, name, subtitle and click handler stay as set by the last full bind; only
                // type, amounts, price and status are refreshed.
                setOffer(this@run, actionType, amount, quantity, price, status)
            }
        }
    }

    private fun setOffer(
        offer: OfferHistory,
        actionType: TextView,
        amount: TextView,
        quantity: TextView,
        price: TextView,
        status: Chip
    ) {
        actionType.text = offer.type
        amount.text = offer.amount?.spaceStandardSymbol()
        quantity.text = offer.quantity?.spaceStandardSymbol()
        // The formatted price is inserted into the offer_price_for_one resource; a null price
        // passes null as the format argument.
        price.text = price.context.getString(
            R.string.offer_price_for_one,
            offer.price?.spaceStandardSymbol()
        )
        // Chip colour and text both come from the enum value mapped from the raw status.
        val statusEnum = OfferStatusEnum.from(offer.status)
        status.setChipBackgroundColorResource(statusEnum.colorRes)
        status.text = statusEnum.statusText
    }
}
