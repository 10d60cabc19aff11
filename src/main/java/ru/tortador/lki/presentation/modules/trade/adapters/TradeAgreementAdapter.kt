/*
 * Shows TradeOrderAgreement entries as cards in a RecyclerView, one card per list entry. Each bind
 * fills the title, money balance and portfolio amount, and sets arrow visibility from the card's
 * place in the list so only arrows that lead to another card appear. Arrow clicks go to optional
 * callbacks given by the caller, and the adapter itself never moves between cards.
 */
package ru.tortador.lki.presentation.modules.trade.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.tortador.lki.databinding.ItemTradeAccountBinding
import ru.tortador.lki.models.trade.TradeOrderAgreement

class TradeAgreementAdapter(
    private var onLeftArrowClick : (() -> Unit)? = null,
    private var onRightArrowClick : (() -> Unit)? = null,
    private val agreements: ArrayList<TradeOrderAgreement>)
    : RecyclerView.Adapter<TradeAgreementAdapter.AccountViewHolder>() {

    inner class AccountViewHolder(val binding: ItemTradeAccountBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountViewHolder {
        val binding =
            ItemTradeAccountBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AccountViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return agreements.size
    }

    override fun onBindViewHolder(holder: AccountViewHolder, position: Int) {
        val item = agreements[position]
        with(holder.binding) {
            accountTitle.text = item.title
            // A null balance passes null to the TextView, which shows it as empty.
            accountTotal.text = item.moneyBalance?.spaceStandardSymbol()
            // A null or empty portfolio amount clears the text and hides the briefcase icon.
            // Otherwise the amount is shown with the icon.
            if (item.portfolioAmount?.isEmpty() == true || item.portfolioAmount == null) {
                accountAmount.text = ""
                briefcaseIcon.visibility = View.GONE
            } else {
                accountAmount.text = item.portfolioAmount.spaceStandardSymbol()
                briefcaseIcon.visibility = View.VISIBLE
            }
            // With one card both arrows hide. The first card shows only the right arrow, the last
            // only the left, and any middle card both. For example, with three cards, position 1
            // shows both.
            if (agreements.size == 1)
            {
                leftArrow.visibility = View.INVISIBLE
                rightArrow.visibility = View.INVISIBLE
            }
            else if (holder.adapterPosition == 0) {
                leftArrow.visibility = View.INVISIBLE
                rightArrow.visibility = View.VISIBLE
            } else if (holder.adapterPosition == agreements.size - 1) {
                leftArrow.visibility = View.VISIBLE
                rightArrow.visibility = View.INVISIBLE
            } else {
                leftArrow.visibility = View.VISIBLE
                rightArrow.visibility = View.VISIBLE
            }

            // Listeners are set again on every bind, replacing those on a reused holder. The
            // callbacks get no position, so the caller must track which card is current.
            leftArrow.setOnClickListener {
                onLeftArrowClick?.invoke()
            }

            rightArrow.setOnClickListener {
                onRightArrowClick?.invoke()
            }
        }


    }

}
