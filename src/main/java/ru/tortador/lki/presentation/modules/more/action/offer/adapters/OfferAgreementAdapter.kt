/*
 * Displays a list of offer agreements, one item per agreement. Each item shows the agreement's
 * title, balance and an optional quantity with an icon, plus left and right arrows. Arrow
 * visibility depends on where the item sits in the list. Arrow taps go to the two optional
 * callbacks passed in by the owner.
 */
package ru.tortador.lki.presentation.modules.more.action.offer.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.tortador.lki.databinding.ItemOfferAccountBinding
import ru.tortador.lki.models.offer.OfferAgreement

class OfferAgreementAdapter(
    private var onLeftArrowClick: (() -> Unit)? = null,
    private var onRightArrowClick: (() -> Unit)? = null,
    private val agreements: ArrayList<OfferAgreement>
) :
    RecyclerView.Adapter<OfferAgreementAdapter.AccountViewHolder>() {

    override fun getItemCount() = agreements.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountViewHolder {
        val binding = ItemOfferAccountBinding.inflate(LayoutInflater.from(parent.context),
            parent, false)
        return AccountViewHolder(binding)
    }

    inner class AccountViewHolder(val binding: ItemOfferAccountBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: AccountViewHolder, position: Int) {
        val agreement = agreements[position]
        val binding = holder.binding

        with(binding) {
            accountTitle.text = agreement.title
            balance.text = agreement.moneyBalance?.spaceStandardSymbol()
            // A null or empty quantity clears the text and removes the briefcase icon from the
            // layout; any other value is formatted and the icon is shown again, which recycled
            // views need.
            if (agreement.quantity?.isEmpty() == true || agreement.quantity == null) {
                quantity.text = ""
                briefcaseIcon.visibility = View.GONE
            } else {
                quantity.text = agreement.quantity?.spaceStandardSymbol()
                briefcaseIcon.visibility = View.VISIBLE
            }
            // INVISIBLE keeps each arrow's layout space. With 3 items, position 0 shows only the
            // right arrow, position 1 shows both and position 2 shows only the left. A single item
            // shows neither.
            if (agreements.size == 1) {
                leftArrow.visibility = View.INVISIBLE
                rightArrow.visibility = View.INVISIBLE
            } else if (holder.adapterPosition == 0) {
                leftArrow.visibility = View.INVISIBLE
                rightArrow.visibility = View.VISIBLE
            } else if (holder.adapterPosition == agreements.size - 1) {
                leftArrow.visibility = View.VISIBLE
                rightArrow.visibility = View.INVISIBLE
            } else {
                leftArrow.visibility = View.VISIBLE
                rightArrow.visibility = View.VISIBLE
            }

            // Listeners are replaced on every bind. The callbacks get no position, so the owner
            // must track which agreement is current.
            leftArrow.setOnClickListener {
                onLeftArrowClick?.invoke()
            }
            rightArrow.setOnClickListener {
                onRightArrowClick?.invoke()
            }
        }
    }
}
