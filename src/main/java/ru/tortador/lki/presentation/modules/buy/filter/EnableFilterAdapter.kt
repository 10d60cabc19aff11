/*
 * Lists filters, each with a checkbox icon and an optional info button. A tap on a row flips that
 * Filter object in place rather than a copy. So the caller's list holds the user's choices without
 * any extra callback, and only the info button reports back, through onClickInfo.
 */
package ru.tortador.lki.presentation.modules.buy.filter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.tortador.lki.R
import ru.tortador.lki.databinding.ItemInstrumentFilterBinding
import ru.tortador.lki.models.quotes.Filter

class EnableFilterAdapter(val list: ArrayList<Filter>) : RecyclerView.Adapter<EnableFilterAdapter.EnableFilterViewHolder>() {

    /**
     * Set by the owner before rows are bound; the empty default makes info taps do nothing.
     */
    var onClickInfo: (Filter) -> Unit = {}

    inner class EnableFilterViewHolder(val binding: ItemInstrumentFilterBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(filter: Filter) {
            with(binding) {
                filterName.text = filter.name
                setFilter(filter)
                // Filters with a null or empty description get no info button, so onClickInfo is
                // only reached for filters that have text to show.
                if (filter.description.isNullOrEmpty()) info.visibility = View.GONE
                else {
                    info.setOnClickListener { onClickInfo(filter) }
                    info.visibility = View.VISIBLE
                }
                instrumentFilterContainer.setOnClickListener {
                    // Marked changed on every tap, so toggling twice still leaves hasChanged true
                    // even though isEnabled is back to its start value.
                    filter.hasChanged = true
                    filter.isEnabled = !filter.isEnabled
                    // Only the icon is redrawn here instead of notifying the adapter, which avoids
                    // rebinding the row; the model is already updated, so a later rebind shows the
                    // same state.
                    setFilter(filter)
                }
            }
        }

        private fun setFilter(filter: Filter) {
            binding.checkbox.setImageResource(if (filter.isEnabled) R.drawable.ic_checkbox_checked else R.drawable.ic_checkbox_unchecked)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EnableFilterViewHolder {
        return EnableFilterViewHolder(
            ItemInstrumentFilterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: EnableFilterViewHolder, position: Int) {
        holder.bind(list[position])
    }

    override fun getItemCount() = list.size
}
