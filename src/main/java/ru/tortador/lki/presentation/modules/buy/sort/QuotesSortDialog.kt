/*
 * A dialog where the user picks a sort criterion and a direction for the quotes held in the
 * activity-scoped BuyViewModel. The choice stays pending in tempId and tempType until the apply
 * button writes it to the view model and reloads the quotes. If the result has no usable sort
 * data, the dialog closes.
 */
package ru.tortador.lki.presentation.modules.buy.sort

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ru.tortador.lki.R
import ru.tortador.lki.databinding.DialogQuotesSortBinding
import ru.tortador.lki.models.quotes.SafeQuoteSort
import ru.tortador.lki.presentation.modules.AbstractDialog
import ru.tortador.lki.presentation.modules.buy.BuyViewModel
import ru.tortador.lki.presentation.modules.buy.quotes.BuyQuotesFragment
import ru.tortador.lki.presentation.modules.buy.quotes.SortOrderType
import ru.tortador.lki.util.Resource

class QuotesSortDialog : AbstractDialog() {

    private var _binding: DialogQuotesSortBinding? = null
    /**
     * This throws if it is used before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!
    private val vm: BuyViewModel by activityViewModel()
    private lateinit var adapter: QuotesSortAdapter

    private var tempId: String = ""
    private var tempType: SortOrderType = SortOrderType.Error

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogQuotesSortBinding.inflate(inflater, container, false)
        return _binding!!.root
    }

    override fun onDestroyView() {
        // The adapter is detached first so the recycler lets go of view holders that hold bindings
        // of this dead view.
        binding.recycler.adapter = null
        _binding = null
        super.onDestroyView()
    }

    override fun init() {
        binding.btnApply.btn.text = getString(R.string.btn_apply)

        // Each successful emission rebuilds the adapter and resets the pending choice to the
        // selection that came from the server.
        vm.fullQuotes.liveData.observe(viewLifecycleOwner) {
            if (it is Resource.Success) {
                it.data?.data?.sort?.toSafeOrNull()?.let { sort ->
                    tempId = sort.selectedCriterionId
                    adapter = QuotesSortAdapter(
                        list = sort.criteria,
                        selectedCriterionId = tempId,
                        onItemClick = { criteria ->
                            tempId = criteria.id
                            setOrder(tempType, sort)
                        }
                    ).also { binding.recycler.adapter = it }
                    setOrder(sort.selectedOrderType, sort)
                    binding.orderLayout.setOnClickListener {
                        // Tapping flips only the pending direction. Nothing reaches the view model
                        // until the user applies.
                        setOrder(tempType.revert(), sort)
                    }
                    binding.btnApply.btn.setOnClickListener {
                        apply()
                        dismiss()
                    }
                } ?: runCatching { dismiss() }
            } else runCatching { dismiss() }
        }
    }

    private fun setOrder(type: SortOrderType, sort: SafeQuoteSort) {
        tempType = type
        binding.orderIcon.setImageResource(type.iconRes)
        // The text is empty when tempId matches no criterion.
        binding.orderText.text = sort.getCriterion(tempId)?.getOrderName(type) ?: ""
    }

    private fun apply() {
        // The quotes are not reloaded when both the criterion and the direction equal the ones
        // already in the view model.
        if (vm.sortType == tempType && vm.sortId == tempId) return
        (parentFragment as? BuyQuotesFragment)?.onSortCriterionChanged()
        vm.sortType = tempType
        vm.sortId = tempId
        vm.requestFullQuotes()
    }
}
