/*
 * Lists currency names, colours the entry at activeCurrencyIndex green and the rest gray, and
 * reports taps to onClickListener by adapter position.
 */
package ru.tortador.lki.presentation.modules.transfers.money.main.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.tortador.lki.R
import ru.tortador.lki.databinding.ItemTransfersCurrencyBinding

class MoneyTransfersCurrencyAdapter(
    private val currencyList: List<String>,
    private val onClickListener: (position: Int) -> Unit,
) : RecyclerView.Adapter<MoneyTransfersCurrencyAdapter.CurrencyViewHolder>() {

    /**
     * Read only during binding, so after changing it the caller must re-bind the rows for the
     * highlight to move.
     */
    var activeCurrencyIndex: Int = 0
    var bufferCurrencyIndex: Int = 0

    inner class CurrencyViewHolder(val binding: ItemTransfersCurrencyBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CurrencyViewHolder {
        return CurrencyViewHolder(
            ItemTransfersCurrencyBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int = currencyList.size

    override fun onBindViewHolder(holder: CurrencyViewHolder, position: Int) {
        val currently = currencyList[position]
        holder.binding.apply {
            accountLabel.text = currently
            root.setOnClickListener {
                // Reads the position at click time rather than capturing it, so the index stays
                // right after items shift, although RecyclerView reports -1 for a holder no longer
                // bound.
                onClickListener(holder.adapterPosition)
            }

            if (position == activeCurrencyIndex) {
                accountLabel.setTextColor(
                    root.context.getColor(R.color.transform_green)
                )
            } else {
                accountLabel.setTextColor(root.context.getColor(R.color.unselected_text))
            }
        }
    }
}
