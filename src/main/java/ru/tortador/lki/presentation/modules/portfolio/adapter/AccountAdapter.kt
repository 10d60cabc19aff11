/*
 * Shows a row of chips, one per account entry, with at most one chip checked at a time. The
 * selected index is held in the adapter. A chip click or setSelectedPosition moves it, then asks
 * RecyclerView to rebind both the old and the new position with a shared payload. The payload
 * overload of onBindViewHolder then only flips the checked state and leaves the title alone.
 */
package ru.tortador.lki.presentation.modules.portfolio.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.tortador.lki.databinding.ItemChipBinding
import ru.tortador.lki.models.portfolio.PortfolioList

class AccountAdapter(private val accounts: List<PortfolioList?>) :
    RecyclerView.Adapter<AccountAdapter.ChipViewHolder>() {
    /**
     * Receives the adapter position of a tapped chip. It is not called when the selection changes
     * through setSelectedPosition.
     */
    var onAccountSelected: ((Int) -> Unit)? = null

    /**
     * Starts at 0, so the first chip is checked on the first bind.
     */
    private var selectedPosition = 0
    /**
     * Marker passed to notifyItemChanged. Only the fact that payloads is non-empty matters,
     * because that sends binding down the checked-state-only path.
     */
    private val payload = Any()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChipViewHolder {
        val binding = ItemChipBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ChipViewHolder(binding).apply {
            binding.chip.setOnClickListener {
                // The old index is saved before it is overwritten so both chips get refreshed. For
                // example, moving from 0 to 2 rebinds chip 0 as unchecked and chip 2 as checked.
                val oldPosition = selectedPosition
                selectedPosition = adapterPosition
                notifyItemChanged(oldPosition, payload)
                notifyItemChanged(selectedPosition, payload)
                onAccountSelected?.invoke(adapterPosition)
            }
        }
    }

    override fun onBindViewHolder(holder: ChipViewHolder, position: Int) {
        val item = accounts[position]

        holder.binding.chip.text = item?.title
        holder.updateSelectionState(position)
    }

    override fun onBindViewHolder(holder: ChipViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNotEmpty()) {
            holder.updateSelectionState(position)
        } else {
            onBindViewHolder(holder, position)
        }
    }

    override fun getItemCount(): Int = accounts.size

    fun setSelectedPosition(position: Int) {
        // Out-of-range indexes are ignored, and so is every index when the list is empty.
        // onAccountSelected is not invoked from here.
        if (position in 0 until itemCount) {
            val oldPosition = selectedPosition
            selectedPosition = position
            notifyItemChanged(oldPosition, payload)
            notifyItemChanged(selectedPosition, payload)
        }
    }

    inner class ChipViewHolder(val binding: ItemChipBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun updateSelectionState(position: Int) {
            binding.chip.isChecked = position == selectedPosition
        }
    }
}
