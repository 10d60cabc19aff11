/*
 * Lists the money-transfer history with pull-to-refresh and a retry button, and opens a detail
 * dialog when a row is tapped. The view model owns mappedHistoryList, and the adapter is built
 * over that same list, so the observer only refreshes the adapter and toggles the loading and
 * empty states. History is fetched on resume only while that list is empty; refresh and retry
 * always fetch again. The detail dialog is held weakly and dismissed on pause.
 */
package ru.tortador.lki.presentation.modules.transfers.money.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.tortador.lki.databinding.FragmentMoneyHistoryBinding
import ru.tortador.lki.models.Order
import ru.tortador.lki.presentation.modules.AbstractFragment
import ru.tortador.lki.presentation.modules.transfers.money.history.adapters.MoneyTransfersHistoryAdapter
import ru.tortador.lki.presentation.modules.transfers.money.history.adapters.OnMoneyHistoryClickListener
import ru.tortador.lki.util.Resource
import java.lang.ref.WeakReference

class MoneyHistoryFragment : AbstractFragment(), OnMoneyHistoryClickListener {

    private var _binding: FragmentMoneyHistoryBinding? = null
    private val binding get() = _binding!!

    override val screenName: String
        get() = "Деньги - История"

    /**
     * Scoped to this fragment rather than its view, so the loaded list outlives view recreation
     * and onResume can skip the fetch.
     */
    private val moneyHistoryVM by viewModel<MoneyHistoryViewModel>()

    private lateinit var moneyHistoryAdapter: MoneyTransfersHistoryAdapter

    /**
     * Held weakly, so get() may return null; each use handles that with a safe call.
     */
    private var moneyTransferHistoryDetailDialog: WeakReference<MoneyTransferHistoryDetailDialog>? =
        null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMoneyHistoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // If the list already holds entries (for example 12 after a pause), nothing is fetched and
        // the existing rows stay.
        if (moneyHistoryVM.mappedHistoryList.isEmpty())
            getHistory()
    }

    override fun onPause() {
        moneyTransferHistoryDetailDialog?.get()?.dismiss()

        super.onPause()
    }

    override fun onDestroyView() {

        // Must come before clearing _binding, because binding throws once it is null.
        binding.moneyHistoryRV.adapter = null
        moneyTransferHistoryDetailDialog = null
        _binding = null

        super.onDestroyView()
    }


    override fun init() {
        // The observer uses moneyHistoryAdapter, which is assigned further down. LiveData delivers
        // only once viewLifecycleOwner is at least started, so init has to finish before that
        // point.
        moneyHistoryVM.history.observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Resource.Loading -> {

                    // Loading hides the empty-state container, so pressing reload clears it while
                    // the new request runs.
                    binding.historyErrorContainer.visibility = View.GONE
                    binding.swipeContainer.isRefreshing = true
                }
                is Resource.Success -> {

                    binding.swipeContainer.isRefreshing = false

                    // The adapter shares this same list, so the view model fills or empties it and
                    // the adapter only needs a refresh.
                    moneyHistoryAdapter.notifyDataSetChanged()
                    if (moneyHistoryVM.mappedHistoryList.isEmpty())
                        showEmptyHistory()
                }
                is Resource.Error -> {

                    binding.swipeContainer.isRefreshing = false

                    // Rows already loaded stay visible on error. The empty-state container appears
                    // only when nothing has been loaded, and the message is shown either way.
                    if (moneyHistoryVM.mappedHistoryList.isEmpty())
                        showEmptyHistory()

                    showErrorSnackBar(resource.message())
                }
            }
        }

        //RECYCLER VIEW
        moneyHistoryAdapter =
            MoneyTransfersHistoryAdapter(moneyHistoryVM.mappedHistoryList, this)

        binding.moneyHistoryRV.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = moneyHistoryAdapter
        }

        //PULL TO REFRESH
        binding.swipeContainer.setOnRefreshListener {
            getHistory()
        }

        binding.reloadButton.setOnClickListener {
            getHistory()
        }

    }

    //ON CLICK
    override fun showFullInfoDialog(position: Int) {
        // Closes any dialog still open so that one tap replaces it.
        moneyTransferHistoryDetailDialog?.get()?.dismiss()

        try {
            // A position outside the list or an item that is not an Order throws here; the empty
            // catch then means no dialog opens.
            val order = moneyHistoryVM.mappedHistoryList[position] as Order

            val dialog = MoneyTransferHistoryDetailDialog(order)
            moneyTransferHistoryDetailDialog = WeakReference(dialog)
            dialog.show(
                childFragmentManager,
                detailDialogTag
            )
        } catch (e: Exception) {

        }
    }

    //GET
    private fun getHistory() {
        // Every fetch passes page 1 together with pageCount (1000).
        moneyHistoryVM.getOrdersHistory(1, pageCount)
    }

    //EMPTY
    private fun showEmptyHistory() {
        binding.historyErrorContainer.visibility = View.VISIBLE
    }

    companion object {
        const val pageCount = 1000
        /**
         * Tag under which the detail dialog is added to childFragmentManager.
         */
        const val detailDialogTag = "MONEY_TRANSFERS_HISTORY_DIALOG"
    }
}
