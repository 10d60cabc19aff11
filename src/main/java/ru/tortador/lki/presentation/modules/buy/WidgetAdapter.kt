/*
 * Shows a list of SquidChip items as clickable cards in a RecyclerView, each with a name, an icon
 * and an info button. The owner replaces the whole list through update and assigns the two click
 * callbacks. The inner view holder reads those callbacks from the adapter when a click happens, so
 * reassigning them later also affects rows that are already bound.
 */
package ru.tortador.lki.presentation.modules.buy

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.tortador.lki.databinding.ItemBuyWidgetBinding
import ru.tortador.lki.presentation.views.layout.squidview.SquidChip

/**
 * Адаптер для списка виджетов
 */
class WidgetAdapter : RecyclerView.Adapter<WidgetAdapter.WidgetViewHolder>() {
    /**
     * The adapter keeps its own list: update copies the items in, so later changes to the caller's
     * list show only after the next update call.
     */
    private val list = ArrayList<SquidChip>()
    var onClickListener: (SquidChip) -> Unit = {}
    var onClickInfo: (SquidChip) -> Unit = {}

    override fun onCreateViewHolder(p: ViewGroup, viewType: Int): WidgetViewHolder {
        val binding = ItemBuyWidgetBinding.inflate(
            LayoutInflater.from(p.context),
            p,
            false
        )
        return WidgetViewHolder(binding)
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: WidgetViewHolder, position: Int) {
        holder.bind(list[position])
    }

    inner class WidgetViewHolder(val binding: ItemBuyWidgetBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(chip: SquidChip) {
            with(binding) {
                name.text = chip.name
                icon.setImageResource(chip.iconId)

                // The info button is shown and wired only when description is non-null and
                // non-empty. A recycled row keeps its old listener, but it cannot be tapped while
                // the button is GONE.
                if (chip.description.isNullOrEmpty().not()) {
                    info.setOnClickListener { onClickInfo(chip) }
                    info.visibility = View.VISIBLE
                }
                else info.visibility = View.GONE
                card.setOnClickListener { onClickListener(chip) }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun update(newList: ArrayList<SquidChip>) {
        list.clear()
        list.addAll(newList)
        // Redraws every row without diffing or item animations, which is why the lint warning is
        // suppressed.
        notifyDataSetChanged()
    }
}
