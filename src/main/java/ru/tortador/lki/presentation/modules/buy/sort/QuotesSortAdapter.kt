/*
 * Shows the sort criteria as rows and shows the icon only on the row whose id equals
 * selectedCriterionId. Tapping a row passes that criterion to onItemClick, makes it the new
 * selection and redraws every row so the icon moves to it.
 */
package ru.tortador.lki.presentation.modules.buy.sort

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.tortador.lki.databinding.ItemQuotesSortBinding
import ru.tortador.lki.models.quotes.SafeQuoteCriterion

class QuotesSortAdapter(
    val list: List<SafeQuoteCriterion>,
    var selectedCriterionId: String,
    val onItemClick: (SafeQuoteCriterion) -> Unit,
) : RecyclerView.Adapter<QuotesSortAdapter.QuotesSortViewHolder>() {

    inner class QuotesSortViewHolder(val binding: ItemQuotesSortBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(criteria: SafeQuoteCriterion) = with(binding) {
            title.text = criteria.name
            // Only the selected row shows the icon, so at most one row shows it when ids are
            // unique.
            icon.visibility = if (criteria.id == selectedCriterionId) View.VISIBLE else View.GONE
            root.setOnClickListener {
                onItemClick(criteria)
                // The callback runs before the id changes. notifyDataSetChanged then rebinds all
                // rows, which hides the icon on the row that was selected before.
                selectedCriterionId = criteria.id
                notifyDataSetChanged()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuotesSortViewHolder {
        val binding = ItemQuotesSortBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return QuotesSortViewHolder(binding)
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: QuotesSortViewHolder, position: Int) {
        holder.bind(list[position])
    }
}
