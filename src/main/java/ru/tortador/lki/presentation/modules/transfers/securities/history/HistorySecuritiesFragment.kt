/*
 * Shows the securities transfer history, putting a month header before each month's entries. The
 * activity-scoped view model's historyData drives the screen: Loading starts the swipe spinner,
 * Success rebuilds the row list in place and redraws the adapter, and Error shows a snackbar.
 * Tapping an entry stores its id in the view model and then navigates to the single-entry screen,
 * while swiping down requests the list again.
 */
package ru.tortador.lki.presentation.modules.transfers.securities.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ru.tortador.lki.R
import ru.tortador.lki.databinding.FragmentSecuritiesHistoryBinding
import ru.tortador.lki.models.securities.history.SecuritiesHistoryItem
import ru.tortador.lki.presentation.helper.adapters.TitleValueModel
import ru.tortador.lki.presentation.modules.AbstractFragment
import ru.tortador.lki.presentation.modules.transfers.securities.SecuritiesViewModel
import ru.tortador.lki.util.DateFormatter
import ru.tortador.lki.util.Resource

class HistorySecuritiesFragment : AbstractFragment() {

    override val screenName: String = "ЦБ - Истории операций - Список"
    override fun init() {
        val dataSet = mutableListOf<TitleValueModel<SecuritiesHistoryItem>>()

        // The id is written before navigating, so the view model already holds it when the next
        // destination opens.
        val clickListener = { item: SecuritiesHistoryItem ->
            vm.historyID = item.id
            findNavController().navigate(R.id.action_securitiesFragment_to_oneHistorySecuritiesFragment)
        }

        historyAdapter = HistorySecurityAdapter(requireContext(), dataSet)
        binding.recycler.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = historyAdapter
        }

        vm.historyData.liveData.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Resource.Loading -> {
                    binding.swipeContainer.isRefreshing = true
                }
                is Resource.Success -> {
                    binding.swipeContainer.isRefreshing = false
                    // Clearing first makes a refresh replace the rows rather than append to them.
                    dataSet.clear()
                    // A null or empty item list adds no rows, so the placeholder below becomes
                    // visible.
                    result.data?.data?.items?.takeIf { it.isNotEmpty() }?.run {
                        // A month header goes before the first item of each month
                        var isMonth = ""
                        for (item in this) {
                            val month = DateFormatter.convertDateWithMonth(item.createdAt)
                            // Headers appear only where the month differs from the previous
                            // item's: months Jan, Jan, Feb give Title, Value, Value, Title, Value,
                            // while an order like Jan, Feb, Jan would give Jan a second header.
                            if (isMonth != month) {
                                isMonth = month
                                dataSet.add(TitleValueModel.Title(month))
                            }
                            dataSet.add(TitleValueModel.Value(item, clickListener))
                        }
                    }
                    binding.placeholder.visibility = if (dataSet.isEmpty()) View.VISIBLE else View.GONE
                    historyAdapter.notifyDataSetChanged()
                }
                is Resource.Error -> {
                    binding.swipeContainer.isRefreshing = false
                    // The rows from the last successful load stay on screen after an error.
                    showErrorSnackBar(result.message())
                }
            }
        }

        vm.getSecuritiesTransferHistoryList()

        binding.swipeContainer.setOnRefreshListener {
            vm.getSecuritiesTransferHistoryList()
        }
    }

    private var _binding: FragmentSecuritiesHistoryBinding? = null
    /**
     * Throws IllegalStateException if used outside the span between onCreateView and
     * onDestroyView.
     */
    private val binding get() = checkNotNull(_binding)

    /**
     * Scoped to the activity, so the same instance outlives this fragment's view.
     */
    private val vm: SecuritiesViewModel by activityViewModel()

    private lateinit var historyAdapter: HistorySecurityAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSecuritiesHistoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        binding.recycler.adapter = null
        _binding = null
        super.onDestroyView()
    }
}
