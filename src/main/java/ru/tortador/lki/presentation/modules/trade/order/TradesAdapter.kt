/*
 * Shows a list of trades in a RecyclerView, one ItemTradeBinding row per Trade. setList swaps in a
 * whole new list and redraws every row. marketSide is shared by all rows and read only when a row
 * binds, so a new value appears only after rows rebind.
 */
package ru.tortador.lki.presentation.modules.trade.order

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.tortador.lki.databinding.ItemTradeBinding
import ru.tortador.lki.models.trade.Trade
import ru.tortador.lki.util.DateFormatter

class TradesAdapter : RecyclerView.Adapter<TradesAdapter.TradeViewHolder>() {
    /**
     * Owned by the adapter: setList copies the elements in, so later changes to the caller's list
     * do not show until setList is called again.
     */
    private val list = ArrayList<Trade>()

    var marketSide: String? = null

    inner class TradeViewHolder(val binding: ItemTradeBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(trade: Trade) {
            binding.type.text = marketSide ?: ""
            binding.quantity.text = trade.quantity?.spaceStandardSymbol() ?: ""
            // A null tradeDateTime yields null text, which leaves the date and time fields empty.
            binding.date.text =
                trade.tradeDateTime?.let { DateFormatter.convertDateFullYear(it) }
            binding.total.text = trade.total?.spaceStandardSymbol() ?: ""
            // The "по" prefix and price appear only when price.value is non-empty; a null price or
            // an empty value gives an empty field.
            binding.price.text = if (trade.price?.value?.isNotEmpty() == true) {
                "по ${trade.price.spaceStandardSymbol()}"
            } else {
                ""
            }
            binding.time.text =
                trade.tradeDateTime?.let { DateFormatter.convertDateWithLongTime(it) }
        }
    }


    override fun onCreateViewHolder(p: ViewGroup, viewType: Int): TradesAdapter.TradeViewHolder {
        val binding = ItemTradeBinding.inflate(LayoutInflater.from(p.context), p, false)
        return TradeViewHolder(binding)
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: TradeViewHolder, position: Int) {
        list[position].let {
            holder.bind(it)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setList(newList: ArrayList<Trade>) {
        list.clear()
        list.addAll(newList)
        // The whole dataset is invalidated because the contents are replaced without any diffing.
        notifyDataSetChanged()
    }
}
