/*
 * Shows the buy screen as a two-column grid of filter chips, driven by a BuyViewModel shared
 * across the activity. init wires the toolbar and recycler, requests filters only when the view
 * model holds none, and observes two live results. Loaded filters replace vm.filters and refresh
 * the adapter, and a success or error from enabling filters triggers a fresh filter request. Chip
 * taps store the chip in the view model before navigating, so the next screen reads it there.
 */
package ru.tortador.lki.presentation.modules.buy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ru.tortador.lki.R
import ru.tortador.lki.databinding.FragmentBuyBinding
import ru.tortador.lki.presentation.modules.AbstractFragment
import ru.tortador.lki.presentation.modules.buy.filter.EnableFiltersDialog
import ru.tortador.lki.presentation.views.layout.squidview.SquidChip
import ru.tortador.lki.util.Resource
import java.lang.ref.WeakReference

class BuyFragment : AbstractFragment() {

    private var _binding: FragmentBuyBinding? = null
    /**
     * Throws if read after onDestroyView nulls the backing field.
     */
    private val binding: FragmentBuyBinding get() = _binding!!

    override val screenName = "Купить - Главный"
    /**
     * Scoped to the activity, so filters, chip and quote lists persist across fragments.
     */
    private val vm: BuyViewModel by activityViewModel()
    private var widgetsAdapter = WidgetAdapter()
    /**
     * Held weakly; dismissing it on pause and before a new one is shown keeps at most one dialog
     * open.
     */
    private var enableFiltersDialog: WeakReference<EnableFiltersDialog>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentBuyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        enableFiltersDialog?.get()?.dismiss()
        super.onPause()
    }

    override fun onDestroyView() {
        // The adapter is a field that outlives the view, so it is detached here before the binding
        // is dropped.
        binding.recycler.adapter = null
        _binding = null
        super.onDestroyView()
    }

    override fun init() {
        binding.riskLayout.visibility = View.GONE

        binding.toolbar
            .hideBack()
            .onSettings {
                showSettings()
            }
            .onSearch {
                // Search starts clean: the favorite flag is off and both quote lists are emptied.
                vm.isFavoriteChip = false
                vm.fullQuotes.clear()
                vm.searchQuotes.clear()
                findNavController().navigate(R.id.action_buyFragment_to_buySearchFragment)
            }
        binding.recycler.layoutManager = GridLayoutManager(context, 2)
        binding.recycler.adapter = widgetsAdapter
        // Filters already held by the shared view model are reused rather than re-requested.
        if (vm.filters.isEmpty()) vm.requestFilters()
        vm.getFilters.liveData.observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Resource.Success -> {
                    stopLoader()
                    resource.data?.let {
                        // Clearing before addAll replaces the list, so repeated successes never
                        // duplicate entries.
                        vm.filters.clear()
                        vm.filters.addAll(it.data)
                        widgetsAdapter.update(vm.getChips())
                        widgetsAdapter.onClickListener = {
                            navigate(it)
                        }
                        widgetsAdapter.onClickInfo = {
                            navigateInfo(it)
                        }
                    }
                }
                is Resource.Loading -> {
                    startLoader()
                }
                is Resource.Error -> {
                    stopLoader()
                    showErrorSnackBar(resource.message())
                }
            }
        }
        vm.enableFilters.liveData.observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Resource.Success -> vm.requestFilters()
                is Resource.Loading -> {
                    startLoader()
                }
                is Resource.Error -> {
                    stopLoader()
                    showErrorSnackBar(resource.message())
                    // Even after a failed change, the filters are reloaded.
                    vm.requestFilters()
                }
            }
        }
    }

    private fun navigate(chip: SquidChip) {
        vm.chip = chip
        vm.isFavoriteChip = chip.isShowStar
        findNavController().navigate(R.id.quotes)
    }

    private fun navigateInfo(chip: SquidChip) {
        vm.chip = chip
        findNavController().navigate(R.id.action_buyFragment_to_buyInfoFragment)
    }

    private fun showSettings() {
        enableFiltersDialog?.get()?.dismiss()
        // The dialog receives the view model's own filter list and saves through the callback.
        val dialog = EnableFiltersDialog(vm.filters) { vm.saveFilters() }
        enableFiltersDialog = WeakReference(dialog)
        dialog.show(childFragmentManager, "ENABLE_FILTERS_DIALOG")
    }
}
