/*
 * Shows the trade history operations in a RecyclerView, fed by the activity-scoped
 * TradeHistoryViewModel's LiveData, and repolls it through a RecyclerTimer every 5000 ms while the
 * fragment is resumed. init wires the toolbar, adapter, sticky headers and swipe helper, requests
 * the history, then reacts to each Resource: Loading may block the screen, Success rebuilds the
 * list and the filter and sort controls, and Error shows a snackbar. A user-driven reload (reload
 * button or sort direction flip) sets showLoaderOnNextLoading, stops the timer and calls
 * getHistory. The timer restarts after the new list is drawn, after a Success without orders,
 * after an Error, or when a dialog's callback runs.
 */
package ru.tortador.lki.presentation.modules.trade.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager

import java.lang.ref.WeakReference

import org.koin.androidx.viewmodel.ext.android.activityViewModel

import ru.tortador.lki.R
import ru.tortador.lki.databinding.FragmentTradeHistoryBinding
import ru.tortador.lki.models.trade.Operation
import ru.tortador.lki.models.trade.Sort
import ru.tortador.lki.presentation.helper.adapters.AbstractTitleAdapter
import ru.tortador.lki.presentation.helper.adapters.StickyHeaderDecorator
import ru.tortador.lki.presentation.modules.AbstractFragment
import ru.tortador.lki.presentation.modules.trade.dialogs.TradeHistoryFilterDialog
import ru.tortador.lki.presentation.modules.trade.dialogs.TradeHistorySortDialog
import ru.tortador.lki.presentation.modules.trade.history.adapters.TradeHistoryAdapter
import ru.tortador.lki.presentation.modules.trade.history.adapters.TradeHistoryAdapterItemMoveCallback
import ru.tortador.lki.presentation.modules.trade.order.TradeOrderDialog
import ru.tortador.lki.util.Resource
import ru.tortador.lki.util.SwipeUtils
import ru.tortador.lki.util.timer.RecyclerTimer

class TradeHistoryFragment : AbstractFragment() {
    private var _binding: FragmentTradeHistoryBinding? = null
    /**
     * Throws between onDestroyView and the next onCreateView, so callbacks that can run after the
     * view is gone check _binding instead.
     */
    private val binding: FragmentTradeHistoryBinding get() = _binding!!

    override val screenName: String = "Торговля - История - Операции"
    /**
     * Activity-scoped, so flags such as showLoaderOnNextLoading, pendingScrollToTop and
     * isDialogOpen outlive this view and are reset by hand, as in onDestroyView.
     */
    private val historyVM: TradeHistoryViewModel by activityViewModel()

    private var orderDialog: TradeOrderDialog? = null
    /**
     * Held weakly and used only to dismiss the dialogs in onDestroyView.
     */
    private var filterDialog: WeakReference<TradeHistoryFilterDialog>? = null
    private var sortDialog: WeakReference<TradeHistorySortDialog>? = null

    private lateinit var adapter: TradeHistoryAdapter
    private var itemTouchCallback: TradeHistoryAdapterItemMoveCallback? = null
    private var itemTouchHelper: ItemTouchHelper? = null
    private var stickyHeaderItemDecorator: StickyHeaderDecorator? = null

    internal val updateTimer = RecyclerTimer()
    /**
     * Read by onOperationClick, so the click handler reaches the fragment through a weak
     * reference.
     */
    private var weakFragment: WeakReference<TradeHistoryFragment> = WeakReference(this)

    override fun onCreateView(i: LayoutInflater, c: ViewGroup?, s: Bundle?): View {
        _binding = FragmentTradeHistoryBinding.inflate(i, c, false)
        return binding.root
    }

    override fun onResume() {
        // The timer polls only while resumed. Every loader path stops it, and it restarts only
        // after a Success draw, a Success without an order list, or an Error.
        updateTimer.start()
        super.onResume()
    }

    override fun onPause() {
        updateTimer.stop()
        // The state may already be saved by the time onPause runs, so the plain dismiss could
        // throw here.
        orderDialog?.dismissAllowingStateLoss()
        orderDialog = null
        super.onPause()
    }

    /**
     * Everything that touches binding, setLoadingBlock included, must run before _binding is
     * cleared. isDialogOpen is reset because it lives on the shared view model and would otherwise
     * block the filter button on the next view.
     */
    override fun onDestroyView() {
        binding.operationsRV.adapter = null
        stickyHeaderItemDecorator?.let { binding.operationsRV.removeItemDecoration(it) }
        stickyHeaderItemDecorator = null
        itemTouchCallback = null
        itemTouchHelper = null
        orderDialog?.dismiss()
        orderDialog = null
        filterDialog?.get()?.dismiss()
        filterDialog = null
        sortDialog?.get()?.dismiss()
        sortDialog = null
        historyVM.isDialogOpen = false
        setLoadingBlock(false)
        _binding = null
        super.onDestroyView()
    }

    override fun init() {
        binding.toolbar.title(getString(R.string.trade_history_operations))
        binding.toolbar.onBack { back() }
        binding.reloadLayout.setError(getString(R.string.trade_history_empty_error))

        // Each tick calls getHistory, and the result comes back through the same operations
        // observer below.
        updateTimer.init(this) { historyVM.getHistory() }
        updateTimer.timeUpdate = 5000

        // Writes the operation id to the shared view model before showing TradeOrderDialog, and
        // dismisses any previous order dialog so only one is tracked.
        fun onOperationClick(operation: Operation) {
            val fragment = weakFragment.get()
            fragment?.historyVM?.tradeIdBody?.id = operation.id
            val dialog = fragment?.orderDialog
            dialog?.dismiss()
            fragment?.also {
                val mDialog = TradeOrderDialog()
                mDialog.show(childFragmentManager, "TRADE_ORDER_DIALOG")
                it.orderDialog = mDialog
            }
        }

        // A local function, so it can be passed as the reference ::onCancelClick.
        fun onCancelClick(orderId: String) = onCancelOperationClick(orderId)

        adapter = TradeHistoryAdapter(::onCancelClick) { orderId ->
            // Item ids are the hash codes of the order ids
            val holder = binding.operationsRV.findViewHolderForItemId(orderId.hashCode().toLong())
            // If the row is not bound, for example scrolled off screen, the holder is null and no
            // swipe is performed.
            holder?.itemView?.let {
                SwipeUtils.performSwipeToLeft(binding.operationsRV, it)
            }
        }
        binding.operationsRV.addItemDecoration(TradeBottomPaddingDecorator())
        binding.operationsRV.setHasFixedSize(true)
        binding.operationsRV.itemAnimator = null

        // startLoader runs right away. The observer registered later still receives the latest
        // value the LiveData holds.
        historyVM.getHistory()
        startLoader()

        binding.reloadLayout.setOnReloadClick {
            // Setting the flag makes the Loading branch keep the screen blocked for this load as
            // well.
            historyVM.showLoaderOnNextLoading = true
            startLoader()
            setLoadingBlock(true)
            updateTimer.stop()
            historyVM.getHistory()
        }

        binding.operationsRV.adapter = adapter
        // The cast yields null if the adapter is not an AbstractTitleAdapter.
        stickyHeaderItemDecorator = StickyHeaderDecorator(binding.operationsRV, adapter = adapter as? AbstractTitleAdapter<*>)
        binding.operationsRV.addItemDecoration(stickyHeaderItemDecorator!!)

        itemTouchCallback = TradeHistoryAdapterItemMoveCallback(binding.operationsRV, adapter)
        itemTouchHelper = ItemTouchHelper(itemTouchCallback!!)
        // setLoadingBlock detaches this helper while loading and reattaches it afterwards.
        itemTouchHelper!!.attachToRecyclerView(binding.operationsRV)

        historyVM.operations.liveData.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Loading -> {
                    // Loads started by the timer leave the flag false, so polling refreshes
                    // quietly without a loader.
                    if (historyVM.showLoaderOnNextLoading) {
                        startLoader()
                        setLoadingBlock(true)
                        updateTimer.stop()
                    }
                    binding.reloadLayout.isVisible = false
                }

                is Resource.Success -> {
                    historyVM.showLoaderOnNextLoading = false
                    binding.btnSortIcon.isClickable = true
                    binding.reloadLayout.isVisible = false

                    val historyData = it.data?.data
                    // With no historicOrders there is no list to draw, so the loader is stopped
                    // and the timer restarted here. Otherwise stopLoaderAfterNextDraw does both
                    // once the diff is drawn.
                    if (historyData?.historicOrders == null) {
                        stopLoader()
                        setLoadingBlock(false)
                        updateTimer.start()
                    }
                    if (historyData != null) {
                        val operations = historyData.historicOrders
                        if (operations != null) {
                            val list = historyVM.buildOperationsList(operations, ::onOperationClick)
                            adapter.updateList(list) {
                                // The diff lands on a later turn of the looper; a view left
                                // meanwhile has no list to draw.
                                if (_binding == null) return@updateList
                                // pendingScrollToTop is set by the sort direction flip, so the
                                // reordered list opens at its first row. It is consumed once.
                                if (historyVM.pendingScrollToTop) {
                                    scrollToTopAfterNextDraw()
                                    historyVM.pendingScrollToTop = false
                                }
                                stopLoaderAfterNextDraw()
                            }
                            // Reads operationsList from the view model, not the adapter's current
                            // list.
                            updateEmptyState()
                        }

                        updateFiltersCount()
                        // Reassigned on every Success, which replaces the previous listener rather
                        // than adding another.
                        binding.btnFilters.setOnClickListener {
                            // The flag covers the gap before show() commits its transaction, when
                            // the tag lookup can still return null after a fast second tap.
                            if (!historyVM.isDialogOpen && childFragmentManager.findFragmentByTag("FILTER_DIALOG") == null) {
                                historyVM.isDialogOpen = true
                                updateTimer.stop()
                                // The dismissal callback restarts polling, refreshes the badge and
                                // clears the flag.
                                val dialog = TradeHistoryFilterDialog {
                                    updateTimer.start()
                                    updateFiltersCount()
                                    historyVM.isDialogOpen = false
                                }
                                filterDialog = WeakReference(dialog)
                                dialog.show(childFragmentManager, "FILTER_DIALOG")
                            }
                        }

                        // Hidden by default; shown again only when toSafeOrNull returns sort data.
                        binding.btnSortContainer.isVisible = false
                        historyData.toSafeOrNull()?.let { sort ->
                            historyVM.filterSortBody.sort = Sort(sort.selectedCriterionId, sort.selectedOrderType)
                            binding.btnSortName.text = sort.getCriterion(sort.selectedCriterionId)?.name ?: ""
                            binding.btnSortContainer.setOnClickListener {
                                // The tag check stops a second sort dialog from being added while
                                // one is showing.
                                if (childFragmentManager.findFragmentByTag("SORT_DIALOG") == null) {
                                    updateTimer.stop()
                                    val dialog = TradeHistorySortDialog { updateTimer.start() }
                                    sortDialog = WeakReference(dialog)
                                    dialog.show(childFragmentManager, "SORT_DIALOG")
                                }
                            }

                            binding.btnSortIcon.isClickable = true
                            binding.btnSortIcon.setOnClickListener {
                                historyVM.filterSortBody.sort?.let { sort ->
                                    binding.btnSortIcon.isClickable = false
                                    // Flips the Sort held on the view model in place. The icon
                                    // updates at once, before the server answers.
                                    sort.directionRevert()
                                    binding.btnSortIcon.setImageResource(sort.selectedSortDirection.btnRes)
                                    historyVM.pendingScrollToTop = true
                                    historyVM.showLoaderOnNextLoading = true
                                    setLoadingBlock(true)
                                    updateTimer.stop()
                                    startLoader()
                                    historyVM.getHistory()
                                }
                            }
                            historyVM.filterSortBody.sort?.let {
                                binding.btnSortIcon.setImageResource(it.selectedSortDirection.btnRes)
                            }
                            binding.btnSortContainer.isVisible = true
                        }
                    }
                }

                is Resource.Error -> {
                    stopLoader()
                    historyVM.showLoaderOnNextLoading = false
                    binding.btnSortIcon.isClickable = true
                    updateEmptyState()
                    // The reload layout appears only when there is nothing to show. An existing
                    // list stays visible with just the snackbar.
                    if (historyVM.operationsList.isEmpty()) {
                        binding.reloadLayout.isVisible = true
                    }
                    showErrorSnackBar(it.message())
                    setLoadingBlock(false)
                    updateTimer.start()
                }
            }
        }
    }

    // Stops the loader once the updated list has been laid out
    private fun stopLoaderAfterNextDraw() {
        // The listener removes itself on the first pre-draw, so it fires once. Returning true lets
        // that frame draw. isAlive guards removal, because a dead observer throws, and isAdded
        // skips the work if the fragment has left.
        val rv = binding.operationsRV
        rv.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                val observer = rv.viewTreeObserver
                if (observer.isAlive) observer.removeOnPreDrawListener(this)
                if (!isAdded) return true
                stopLoader()
                setLoadingBlock(false)
                updateTimer.start()
                return true
            }
        })
    }

    /**
     * Runs once on the next pre-draw, after the new list is laid out. Offset 0 puts item 0 flush
     * with the top edge. Nothing happens if the layout manager is not a LinearLayoutManager.
     */
    private fun scrollToTopAfterNextDraw() {
        val rv = binding.operationsRV
        rv.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                val observer = rv.viewTreeObserver
                if (observer.isAlive) observer.removeOnPreDrawListener(this)
                (rv.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(0, 0)
                return true
            }
        })
    }

    private fun onCancelOperationClick(orderId: String) {
        // A non-cancelable order gets an info dialog with an empty title and never reaches
        // confirmation.
        if (!historyVM.isOperationCancelable(orderId)) {
            showInfoDialog("", getString(R.string.trade_history_cancel_impossible))
            return
        }

        // The final lambda opens the cancel flow for this order.
        createTwoButtonDialog(
            null,
            getString(R.string.trade_history_cancel_confirm),
            getString(R.string.btn_confirm),
            getString(R.string.btn_back),
            { showCancelFragment(orderId) }
        )
    }

    private fun showCancelFragment(orderId: String) {
        // The id travels through the activity-scoped view model, not as a navigation argument.
        historyVM.savedCancelOrderId = orderId
        findNavController().navigate(R.id.action_tradeHistoryFragment_to_tradeHistoryFinishFragment)
    }

    private fun updateFiltersCount() {
        val filterBody = historyVM.filterSortBody
        // With 2 filters selected, the badge reads "2" and the icon is hidden. With 0, the badge
        // is hidden and the icon shows.
        val selectedFilterCount = filterBody.filter.getSelectedFilterCount()
        val hasFilters = selectedFilterCount > 0

        binding.filtersCount.text = selectedFilterCount.toString()
        binding.filtersCount.isVisible = hasFilters
        binding.filtersIcon.isGone = hasFilters
    }

    private fun updateEmptyState() {
        // An empty list shows the empty-state text in place of the RecyclerView.
        val isEmpty = historyVM.operationsList.isEmpty()
        binding.emptyStateText.isVisible = isEmpty
        binding.operationsRV.isGone = isEmpty
    }

    /**
     * Disables the list, filters, sort and toolbar while loading. The root becomes clickable and
     * focusable so it absorbs touches that fall through to it.
     */
    internal fun setLoadingBlock(isLoading: Boolean) {
        binding.operationsRV.isEnabled = !isLoading
        binding.btnFilters.isEnabled = !isLoading
        binding.btnSortContainer.isEnabled = !isLoading
        binding.toolbar.isEnabled = !isLoading
        // Attaching to null detaches the helper, so swipes are off until loading ends.
        itemTouchHelper?.attachToRecyclerView(if (isLoading) null else binding.operationsRV)
        binding.root.isClickable = isLoading
        binding.root.isFocusable = isLoading
    }
}
