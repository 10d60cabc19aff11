/*
 * Lets the user pick a sort criterion and direction for the trade history, using the sort block
 * from the operations data of the activity-scoped TradeHistoryViewModel. A successful result that
 * converts builds the criteria list and the direction row, and any other result closes the dialog.
 * The choices stay in tempId and tempType until Apply writes changed values into the filter body
 * and reloads the history.
 */
package ru.tortador.lki.presentation.modules.trade.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ru.tortador.lki.R
import ru.tortador.lki.databinding.DialogQuotesSortBinding
import ru.tortador.lki.models.quotes.SafeQuoteSort
import ru.tortador.lki.presentation.modules.AbstractDialog
import ru.tortador.lki.presentation.modules.AbstractFragment
import ru.tortador.lki.presentation.modules.buy.quotes.SortOrderType
import ru.tortador.lki.presentation.modules.buy.sort.QuotesSortAdapter
import ru.tortador.lki.presentation.modules.trade.history.TradeHistoryViewModel
import ru.tortador.lki.util.Resource

class TradeHistorySortDialog(
    onDialogDismiss: (() -> Unit)? = null
) : AbstractDialog(onDialogDismiss) {

    /**
     * Scoped to the activity, so the filter body and history request changed here are the same
     * ones the history screen reads.
     */
    private val vm by activityViewModel<TradeHistoryViewModel>()
    private var _binding: DialogQuotesSortBinding? = null
    private val binding get() = _binding!!
    private lateinit var adapter: QuotesSortAdapter
    /**
     * Pending criterion id. It starts empty, is seeded from the selected criterion once data
     * arrives, and is replaced by each adapter selection.
     */
    private var tempId = ""
    private var tempType: SortOrderType = SortOrderType.Error

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogQuotesSortBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        binding.recycler.adapter = null
        _binding = null
        super.onDestroyView()
    }

    override fun init() {
        binding.btnApply.btn.text = getString(R.string.btn_apply)
        // Each emission while the view exists rebuilds the adapter and rebinds both click
        // listeners from the new data.
        vm.operations.liveData.observe(viewLifecycleOwner) { res ->
            if (res is Resource.Success) {
                val sort = res.data?.data?.toSafeOrNull()
                if (sort != null) {
                    tempId = sort.selectedCriterionId
                    adapter = QuotesSortAdapter(sort.criteria, tempId) {
                        tempId = it.id
                    }
                    binding.recycler.adapter = adapter
                    setOrder(sort.selectedOrderType, sort)
                    binding.orderLayout.setOnClickListener {
                        setOrder(tempType.revert(), sort)
                    }
                    binding.btnApply.btn.setOnClickListener {
                        apply()
                        dismiss()
                    }
                } else {
                    // dismiss can throw when the fragment state no longer allows a transaction, so
                    // runCatching swallows any failure.
                    runCatching { dismiss() }
                }
            } else {
                runCatching { dismiss() }
            }
        }
    }

    private fun setOrder(order: SortOrderType, sort: SafeQuoteSort) {
        tempType = order
        binding.orderIcon.setImageResource(order.iconRes)
        // The label comes from whichever criterion tempId holds at call time, and an unknown id
        // gives an empty label.
        binding.orderText.text = sort.getCriterion(tempId)?.getOrderName(order) ?: ""
    }

    private fun apply() {
        vm.filterSortBody.sort?.let { sort ->
            if (sort.selectedSortDirection != tempType || sort.selectedSortCriterion != tempId) {
                sort.selectedSortDirection = tempType
                sort.selectedSortCriterion = tempId
                vm.pendingScrollToTop = true
                vm.showLoaderOnNextLoading = true
                (parentFragment as AbstractFragment).startLoader()
                vm.getHistory()
            }
        }
    }
}
