/*
 * Renders the filters in vm.filtersList as checkbox rows and toggles each filter key in the set
 * stored in vm.filtersMap.instrumentFiltersMap under vm.selectedAssetType. The view model is read
 * live on every count, bind and click, so the adapter keeps no state of its own. After
 * selectedAssetType changes, rows must be bound again before the checkboxes show the other set.
 */
package ru.tortador.lki.presentation.modules.instrument.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.tortador.lki.R
import ru.tortador.lki.databinding.ItemInstrumentFilterBinding
import ru.tortador.lki.presentation.modules.instrument.InstrumentViewModel

class InstrumentFilterAdapter(
    private val vm: InstrumentViewModel,
) : RecyclerView.Adapter<InstrumentFilterAdapter.InstrumentFilterViewHolder>() {

    inner class InstrumentFilterViewHolder(val binding: ItemInstrumentFilterBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(p: ViewGroup, viewType: Int): InstrumentFilterViewHolder {
        val binding = ItemInstrumentFilterBinding.inflate(LayoutInflater.from(p.context), p, false)
        return InstrumentFilterViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return vm.filtersList.size
    }

    override fun onBindViewHolder(holder: InstrumentFilterViewHolder, position: Int) {
        val item = vm.filtersList[position]

        holder.binding.apply {
            // A row is checked only when the set for the selected asset type exists and contains
            // the key; a missing set counts as unchecked.
            if (vm.filtersMap.instrumentFiltersMap[vm.selectedAssetType]?.contains(item.key) == true) {
                checkbox.setImageResource(R.drawable.ic_checkbox_checked)
            } else {
                checkbox.setImageResource(R.drawable.ic_checkbox_unchecked)
            }
            filterName.text = item.name
            // The set is read again at click time, and the checkbox image is swapped directly
            // rather than through a notify call, so the row is not rebound.
            instrumentFilterContainer.setOnClickListener {
                if (vm.filtersMap.instrumentFiltersMap[vm.selectedAssetType]?.contains(item.key) == true) {
                    checkbox.setImageResource(R.drawable.ic_checkbox_unchecked)
                    vm.filtersMap.instrumentFiltersMap[vm.selectedAssetType]?.remove(item.key)
                } else {
                    checkbox.setImageResource(R.drawable.ic_checkbox_checked)
                    vm.filtersMap.instrumentFiltersMap[vm.selectedAssetType]?.add(item.key.toString())
                }
            }
        }
    }
}
