/*
 * Dialog that lists a caller-supplied filter list in EnableFilterAdapter so the user can switch
 * filters on and off. Toggles change the caller's own Filter objects directly. An info tap finds
 * the matching filter in BuyViewModel by id and stores it as the chip. It then navigates to
 * BuyInfoFragment, which reads that chip.
 */
package ru.tortador.lki.presentation.modules.buy.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ru.tortador.lki.R
import ru.tortador.lki.databinding.DialogInstrumentStatsBinding
import ru.tortador.lki.models.quotes.Filter
import ru.tortador.lki.presentation.modules.AbstractDialog
import ru.tortador.lki.presentation.modules.buy.BuyViewModel
import ru.tortador.lki.presentation.views.layout.squidview.SquidChip

/**
 * The same ArrayList goes to the adapter, so the caller sees every toggle in it after the dialog
 * closes.
 */
class EnableFiltersDialog(
    private val list: ArrayList<Filter>,
    onDialogDismiss: (() -> Unit)? = null
) : AbstractDialog(onDialogDismiss) {

    private val vm: BuyViewModel by activityViewModel()
    private var _binding: DialogInstrumentStatsBinding? = null
    private val binding get() = _binding!!

    private lateinit var filtersAdapter: EnableFilterAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DialogInstrumentStatsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Detaches the adapter while the binding is still present, so the RecyclerView does not
        // keep the adapter after the view is gone.
        binding.statsFilterRV.adapter = null
        _binding = null
        super.onDestroyView()
    }

    override fun init() {
        binding.themeDialogTitle.text = getString(R.string.buy_enable_filter_dialog_title)
        filtersAdapter = EnableFilterAdapter(list).apply {
            // Matches on id against vm.filters rather than using the tapped item, so the chip
            // comes from the view model's copy; with no match the tap does nothing.
            onClickInfo = { filter ->
                val buyFilter = vm.filters.firstOrNull { filter.id == it.id }
                buyFilter?.let {
                    // Must be set before navigate, because BuyInfoFragment reads vm.chip only once
                    // when it starts.
                    vm.chip = SquidChip.fromFilter(buyFilter)
                    findNavController().navigate(R.id.action_buyFragment_to_buyInfoFragment)
                }
            }
        }
        with(binding) {
            statsFilterRV.adapter = filtersAdapter
        }

    }

}
