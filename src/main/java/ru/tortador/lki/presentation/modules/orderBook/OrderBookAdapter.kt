/*
 * Shows an order book in a RecyclerView and inserts one non-data divider row before the first
 * entry that has a bid, or at the end if no entry has one. dividerAdapterPosition works out the
 * divider slot from glassList on every call. getItemCount, getItemViewType and
 * mapAdapterToOriginal all build on it, so adapter positions after the divider map to list index
 * minus one. updateData replaces the whole list, rebinds everything and then fires the optional
 * onDataUpdated callback. Tapping a row passes its displayed price text to onItemClick.
 */
package ru.tortador.lki.presentation.modules.orderBook

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.tortador.lki.databinding.ItemGlassBinding
import ru.tortador.lki.databinding.ItemGlassDividerBinding
import ru.tortador.lki.models.orderBook.MappedGlass

// ru.tortador.lki.presentation.modules.orderBook.OrderBookAdapter
class OrderBookAdapter(
    private val onItemClick: (priceText: String) -> Unit,
    private val onDataUpdated: (() -> Unit)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replaced wholesale by updateData with a fresh copy of the caller's list.
     */
    private var glassList: List<MappedGlass> = emptyList()

    /** Позиция разделителя: перед первой строкой с bid, либо в конце списка */
    fun dividerAdapterPosition(): Int? {
        if (glassList.isEmpty()) return null
        // Gives -1 when no entry has a bid, which falls to the else branch: with 5 entries and no
        // bid, the divider sits at position 5.
        val firstBidIdx = glassList.indexOfFirst { it.bid != null }
        return when {
            firstBidIdx > 0 -> firstBidIdx
            firstBidIdx == 0 -> 0
            else -> glassList.size
        }
    }

    /** Есть ли в текущем списке разделитель */
    private fun hasDivider(): Boolean = dividerAdapterPosition() != null

    /** Маппинг позиции самого адаптера к индексу в glassList (игнорирует разделитель) */
    private fun mapAdapterToOriginal(adapterPos: Int): Int? {
        // A null divider means the list is empty, so the position is returned unchanged.
        val divider = dividerAdapterPosition() ?: return adapterPos
        return when {
            // Example: first bid at index 3 puts the divider at 3, so position 2 maps to index 2
            // and position 4 maps to index 3.
            adapterPos < divider -> adapterPos
            adapterPos == divider -> null
            else -> adapterPos - 1 // после разделителя — смещаемся на -1
        }
    }

    override fun getItemViewType(position: Int): Int {
        val divider = dividerAdapterPosition()
        // Every other position, including an out-of-range one, is treated as a data row.
        return if (divider != null && position == divider) TYPE_DIVIDER else TYPE_ROW
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_DIVIDER) {
            val binding = ItemGlassDividerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            DividerVH(binding)
        } else {
            val binding = ItemGlassBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            RowVH(binding)
        }
    }

    /**
     * One extra slot whenever the list is non-empty, e.g. 5 entries give 6 items.
     */
    override fun getItemCount(): Int = glassList.size + if (hasDivider()) 1 else 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is DividerVH -> {
                holder.binding.root.isClickable = false
            }
            is RowVH -> {
                // Returns null only for the divider position, so a row holder bound there shows
                // nothing.
                val orig = mapAdapterToOriginal(position) ?: return
                if (orig !in glassList.indices) return
                val item = glassList[orig]

                holder.binding.apply {
                    // Null fields show as empty text rather than "null".
                    price.text = item.price?.toString().orEmpty()
                    ask.text = item.ask?.toString().orEmpty()
                    bid.text = item.bid?.toString().orEmpty()

                    root.setOnClickListener {
                        // Reads the text from the view, so a row with a null price reports an
                        // empty string.
                        onItemClick(price.text.toString())
                    }
                }
            }
        }
    }

    /** Обновить список. */
    fun updateData(newList: List<MappedGlass>) {
        glassList = newList.toList()
        // A full refresh is used because the divider can move to a new position with every list.
        notifyDataSetChanged()
        // Runs after the refresh, so the callback already sees the new data through currentList.
        onDataUpdated?.invoke()
    }

    /**
     * Returns the held list itself, not a copy.
     */
    val currentList: List<MappedGlass>
        get() = glassList

    inner class RowVH(val binding: ItemGlassBinding) : RecyclerView.ViewHolder(binding.root)
    inner class DividerVH(val binding: ItemGlassDividerBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        private const val TYPE_ROW = 0
        private const val TYPE_DIVIDER = 1
    }
}
