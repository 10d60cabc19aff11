/*
 * Renders active offers grouped under date headings on top of AbstractTitleAdapter. The base list
 * mixes Title and Value entries, and this class supplies the matching bindings. A full bind fills
 * the icon, name, subtitle, end date, offer fields and click handler. The update path refreshes
 * only type, quantity and price through the shared setOffer. Taps forward the offer id to
 * OnOfferClickListener.
 */
package ru.tortador.lki.presentation.modules.more.action.offer.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import ru.tortador.lki.R
import ru.tortador.lki.databinding.ItemDateBinding
import ru.tortador.lki.databinding.ItemOfferBinding
import ru.tortador.lki.models.offer.Offer
import ru.tortador.lki.presentation.helper.adapters.AbstractTitleAdapter
import ru.tortador.lki.presentation.helper.adapters.TitleValueModel
import ru.tortador.lki.util.DateFormatter

class OfferListAdapter constructor(
    offerList: List<TitleValueModel<Offer>>,
    private val clickListener: OnOfferClickListener
) : AbstractTitleAdapter<Offer>(offerList) {

    override fun getTitleBinding(parent: ViewGroup): ItemDateBinding {
        return ItemDateBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun getValueBinding(parent: ViewGroup): ItemOfferBinding {
        return ItemOfferBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun bindTitleItem(
        binding: ViewBinding,
        holder: RecyclerView.ViewHolder,
        position: Int,
        item: TitleValueModel.Title<Offer>
    ) {
        // The cast assumes the base adapter passes the binding from getTitleBinding; another type
        // throws ClassCastException.
        val titleBinding = binding as ItemDateBinding
        titleBinding.dateTitle.text = item.title ?: ""
    }

    override fun bindValueItem(
        binding: ViewBinding,
        holder: RecyclerView.ViewHolder,
        position: Int,
        item: TitleValueModel.Value<Offer>
    ) {
        val valueBinding = binding as ItemOfferBinding
        // A null value leaves the view unbound.
        item.value?.run {
            valueBinding.apply {
                // this@run picks the offer's name and subtitle, because inside apply the bare
                // names resolve to the binding's views.
                icon.load(iconUrl, this@run.name)
                name.text = this@run.name
                subTitle.text = this@run.subTitle
                // A missing end date is passed to the formatter as an empty string, and the
                // formatted result fills the offer_end_date template.
                actionEndDateTime.text = root.context.getString(
                    R.string.offer_end_date,
                    DateFormatter.convertDateFullYear(this@run.endDateTime ?: "")
                )
                setOffer(this@run, actionType, quantity, price)
                offerItemCard.setOnClickListener {
                    // A missing id is sent as an empty string.
                    clickListener.openDetails(this@run.id ?: "")
                }
            }
        }
    }

    override fun updateValueItem(
        binding: ViewBinding,
        holder: RecyclerView.ViewHolder,
        position: Int,
        item: TitleValueModel.Value<Offer>
    ) {
        val valueBinding = binding as ItemOfferBinding
        item.value?.run {
            valueBinding.apply {
                // The end date, icon and click handler are not refreshed here; they keep the
                // values from the last full bind.
                setOffer(this@run, actionType, quantity, price)
            }
        }
    }

    private fun setOffer(
        offer: Offer,
        actionType: TextView,
        quantity: TextView,
        price: TextView
    ) {
        actionType.text = offer.type
        quantity.text = offer.quantity?.spaceStandardSymbol()
        // A null price becomes a null argument in the offer_price_for_one template.
        price.text =
            price.context.getString(
                R.string.offer_price_for_one,
                offer.price?.spaceStandardSymbol()
            )
    }
}
