/*
 * Shows a list of quotes in a RecyclerView, fed by LiveData from activity-scoped view models, and
 * polls prices for the rows on screen every five seconds. init sets up variables, the adapter, the
 * list and the observers in that order. After that, onStart requests full quotes, polling runs
 * while the fragment is resumed and the list is at rest, and onDestroyView removes observers, the
 * touch helper and dialogs together with the view. The flags isSearch, shouldForceRefresh and
 * lastFilterId are set during setup and changed by observers and sort buttons. They decide whether
 * new data replaces the list outright or keeps the scroll position.
 */
package ru.tortador.lki.presentation.modules.buy.quotes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ru.tortador.lki.R
import ru.tortador.lki.databinding.FragmentBuyQuotesBinding
import ru.tortador.lki.models.buy.Quote
import ru.tortador.lki.presentation.modules.AbstractFragment
import ru.tortador.lki.presentation.modules.buy.BuyViewModel
import ru.tortador.lki.presentation.modules.buy.favorite.FavoriteViewModel
import ru.tortador.lki.presentation.modules.buy.favorite.add.InFavoritesAddDialog
import ru.tortador.lki.presentation.modules.buy.primary.PrimaryViewModel
import ru.tortador.lki.presentation.modules.buy.quotes.adapter.BuyQuotesAdapter
import ru.tortador.lki.presentation.modules.buy.quotes.adapter.BuyQuotesMultiTypeItemMoveCallback
import ru.tortador.lki.presentation.modules.buy.sort.QuotesSortDialog
import ru.tortador.lki.presentation.modules.instrument.InstrumentViewModel
import ru.tortador.lki.presentation.modules.trade.history.TradeBottomPaddingDecorator
import ru.tortador.lki.util.Resource
import ru.tortador.lki.util.SwipeUtils

class BuyQuotesFragment : AbstractFragment() {

    companion object {
        /**
         * Polling period in milliseconds. Each loop in startTimer waits this long before its
         * request, so the first price refresh comes 5 s after a resume or after scrolling stops.
         */
        private const val UPDATE_INTERVAL = 5000L
    }

    override val screenName: String = "Купить - Список котировок"

    /**
     * Obtained through activityViewModel, so these instances belong to the activity and outlive
     * this fragment's view. That is why setupVariables clears their stored responses.
     */
    private val buyVM by activityViewModel<BuyViewModel>()
    private val favoriteVM by activityViewModel<FavoriteViewModel>()
    private val instrumentVM by activityViewModel<InstrumentViewModel>()
    private val primaryVM by activityViewModel<PrimaryViewModel>()

    private var _binding: FragmentBuyQuotesBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Reading it outside that window, for
     * example from a posted runnable or the timer loop after the view is gone, throws.
     */
    private val binding get() = _binding!!

    private lateinit var adapter: BuyQuotesAdapter
    private val scrollHelper = ScrollPositionHelper()

    /**
     * Holds the polling coroutine. startTimer checks whether it is active so that it never
     * launches a second loop.
     */
    private var timerJob: Job? = null
    private var isSearch = false
    /**
     * When true, the next successful full-quotes response clears the adapter before setting data
     * and skips scroll restoration. It is reset right after that use.
     */
    private var shouldForceRefresh = false
    /**
     * Last chip filter id applied. It lets the chip observer ignore emissions of the same id,
     * which would otherwise cause a redundant reload.
     */
    private var lastFilterId: String? = null

    /**
     * Weak references, so the fragment does not keep dialogs alive. get() returns null once a
     * dialog has been collected, and the dismiss calls are then skipped.
     */
    private var sortDialog: WeakReference<QuotesSortDialog>? = null
    private var addDialog: WeakReference<InFavoritesAddDialog>? = null
    private var itemTouchHelper: ItemTouchHelper? = null

    /**
     * The scroll position is saved and the instrument id and icon are written to the shared view
     * models before navigating. Any destination id other than the three handled below does
     * nothing.
     */
    private val onQuoteClick: (Quote) -> Unit = { quote: Quote ->
        // ✅ Сохраняем позицию ПЕРЕД переходом
        scrollHelper.savePosition(binding.recycler)

        instrumentVM.selectedAssetId = quote.instrumentId
        instrumentVM.selectedAssetIcon = quote.iconUrl
        primaryVM.instrumentId = quote.instrumentId

        when (findNavController().currentDestination?.id) {
            // From the filtered list, primaryVM.userData is cleared, then primary-type quotes go
            // to the primary screen and all others to the trade graph. The search screens always
            // go to the trade graph.
            R.id.buyFilterQuotesFragment -> {
                primaryVM.userData.clear()
                val action =
                    if (quote.type().isPrimary()) R.id.action_buyFilterQuotesFragment_to_buyPrimaryFragment
                    else R.id.trade_buy_sell_navigation
                findNavController().navigate(action)
            }

            R.id.buyFilterSearchFragment,
            R.id.buySearchFragment -> {
                findNavController().navigate(R.id.trade_buy_sell_navigation)
            }
        }
    }

    // ========= LIFECYCLE =========

    // create fragment view
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBuyQuotesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // In search mode, the adapter and the stored search response are cleared so the screen
        // starts empty. Otherwise the list is emptied and full quotes are requested on every
        // start, including a return from another screen.
        when {
            isSearch -> {
                adapter.clearData()
                buyVM.searchQuotes.clear()
            }
            else -> {
                // Очищаем список и загружаем котировки заново
                adapter.submitList(emptyList())
                buyVM.requestFullQuotes()
            }
        }
    }

    // resume fragment
    override fun onResume() {
        super.onResume()
        // Polling runs only while resumed, because onPause cancels it.
        startTimer()
    }

    // pause fragment
    override fun onPause() {
        super.onPause()
        stopTimer()
        // The add-to-favorites dialog is dismissed on every pause, as long as its reference is
        // still set.
        addDialog?.get()?.dismiss()
    }

    // destroy fragment view
    override fun onDestroyView() {
        // Удаляем observers
        buyVM.chipIdLiveData.removeObservers(viewLifecycleOwner)
        // Observers are removed from each shared LiveData before the binding is released.
        buyVM.fullQuotes.liveData.removeObservers(viewLifecycleOwner)
        buyVM.searchQuotes.liveData.removeObservers(viewLifecycleOwner)
        buyVM.instantQuotes.liveData.removeObservers(viewLifecycleOwner)
        favoriteVM.actionFavorite.liveData.removeObservers(viewLifecycleOwner)
        favoriteVM.addFavorite.liveData.removeObservers(viewLifecycleOwner)

        // The timer is stopped before the binding is cleared, because the polling loop reads
        // binding.recycler and would throw once _binding is null.
        stopTimer()

        binding.recycler.itemAnimator?.endAnimations()
        // Detaching the touch helper and nulling the recycler's adapter drop the links between the
        // view tree and the adapter and callback, which are held in fields.
        itemTouchHelper?.attachToRecyclerView(null)
        itemTouchHelper = null
        binding.recycler.adapter = null

        sortDialog?.get()?.dismiss()
        addDialog?.get()?.dismiss()

        // Cleared last, because every step above still uses binding.
        _binding = null
        super.onDestroyView()
    }

    // ========= INIT =========

    override fun init() {
        // Order is required. setupVariables sets isSearch and isFavoriteChip, which setupAdapter
        // passes to the adapter constructor. The adapter must then exist before setupRecyclerView
        // and the observers use it.
        setupVariables()
        setupAdapter()
        setupRecyclerView()
        setupObservers()

        // Pull-to-refresh only issues a new request. The spinner is hidden when the Loading state
        // reaches the fullQuotes observer.
        binding.swipeContainer.setOnRefreshListener {
            buyVM.requestFullQuotes()
        }
    }

    // ========= SETUP =========

    private fun setupVariables() {
        // The stored responses are cleared before setupObservers attaches observers to their
        // liveData.
        buyVM.fullQuotes.clear()
        buyVM.searchQuotes.clear()
        buyVM.instantQuotes.clear()
        favoriteVM.addFavorite.clear()

        // Sort criterion and order are restored from preferences under the chip's validId as a
        // string, so each chip keeps its own sort. The fullQuotes observer overwrites and saves
        // them whenever a response carries a sort.
        buyVM.sortId = preferences.personal.loadQuotesSortCriterionId(buyVM.chip.validId.toString())
        buyVM.sortType = SortOrderType.get(preferences.personal.loadQuotesSortOrderType(buyVM.chip.validId.toString()))

        // Fixed once, during init, from the current navigation destination. It chooses the adapter
        // mode and decides which observers act.
        isSearch = findNavController().currentDestination?.id in listOf(
            R.id.buySearchFragment,
            R.id.buyFilterSearchFragment
        )

        if (isSearch) {
            buyVM.isFavoriteChip = false
        }

        // Seeded with the current chip, so a first chip emission carrying the same id does not
        // trigger a reload.
        lastFilterId = buyVM.chip.validId
    }

    /**
     * addFavorite stores the instrument id on favoriteVM and opens a dialog whose callback stops
     * the loader. deleteFavorite calls the view model directly.
     */
    private fun setupAdapter() {
        adapter = BuyQuotesAdapter(
            isSearch,
            buyVM.isFavoriteChip,
            addFavorite = { instrumentId ->
                favoriteVM.instrumentId = instrumentId
                val dialog = InFavoritesAddDialog { stopLoader() }
                addDialog = WeakReference(dialog)
                dialog.show(childFragmentManager, "ADD_FAVORITE_DIALOG")
            },

            deleteFavorite = { instrumentId ->
                favoriteVM.deleteFavorite(instrumentId)
            },

            swipeAsset = { position ->
                val holder = binding.recycler.findViewHolderForAdapterPosition(position)
                val view = holder?.itemView
                    ?: binding.recycler.layoutManager?.findViewByPosition(position)

                view?.let {
                    // The view holder is looked up first, then the layout manager's view as a
                    // fallback. If the row is not laid out, neither is found and no swipe is
                    // performed.
                    SwipeUtils.performSwipeToLeft(
                        binding.recycler,
                        it
                    )
                }
            },
            onQuoteClick = onQuoteClick
        )
    }

    private fun setupRecyclerView() {
        binding.recycler.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@BuyQuotesFragment.adapter
            addItemDecoration(TradeBottomPaddingDecorator())

            // Any vertical movement cancels polling, and reaching the idle state restarts it, so
            // price requests go out only for rows at rest. The active check in startTimer stops
            // repeated idle events from launching duplicate loops.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    if (dy != 0) stopTimer()
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) startTimer()
                }
            })
        }

        // The touch helper is kept in a field so onDestroyView can detach it from the recycler.
        val callback = BuyQuotesMultiTypeItemMoveCallback(binding.recycler, adapter)
        itemTouchHelper = ItemTouchHelper(callback).apply {
            attachToRecyclerView(binding.recycler)
        }
    }

    private fun setupObservers() {
        // Фильтр чипов
        buyVM.chipIdLiveData.observe(viewLifecycleOwner) { newFilterId ->
            if (!isSearch && newFilterId != null && newFilterId != lastFilterId) {
                lastFilterId = newFilterId
                shouldForceRefresh = true

                adapter.clearData()

                buyVM.requestFullQuotes()
            }
        }

        // Основные котировки
        buyVM.fullQuotes.liveData.observe(viewLifecycleOwner) { response ->
            if (isSearch) {
                // In search mode, full-quotes responses only hide the sort buttons. Search rows
                // arrive through searchQuotes instead.
                binding.sortCriterionBtn.visibility = View.GONE
                binding.sortOrderBtn.visibility = View.GONE
                return@observe
            }

            when (response) {
                is Resource.Loading -> {
                    // The swipe spinner is hidden because the loader is shown instead. Polling
                    // pauses until a success restarts it.
                    binding.swipeContainer.isRefreshing = false
                    startLoader()
                    stopTimer()
                }

                is Resource.Success -> {
                    val data = response.data?.data

                    data?.let {
                        // The sort buttons are shown only when toSafeOrNull returns a sort.
                        // Otherwise both buttons are hidden.
                        val sort = it.sort?.toSafeOrNull()

                        // The server's sort is copied into buyVM and saved per chip id, so the
                        // next setupVariables restores it.
                        if (sort != null && !isSearch) {
                            buyVM.sortId = sort.selectedCriterionId
                            buyVM.sortType = sort.selectedOrderType

                            preferences.personal.saveQuotesSortCriterionId(
                                buyVM.chip.validId.toString(),
                                sort.selectedCriterionId
                            )
                            preferences.personal.saveQuotesSortOrderType(
                                buyVM.chip.validId.toString(),
                                sort.selectedOrderType.id
                            )

                            binding.sortCriterionBtn.apply {
                                val currentCriterion = sort.getCriterion(sort.selectedCriterionId)
                                // The text is empty when the selected criterion id does not match
                                // any criterion returned by getCriterion.
                                text = currentCriterion?.name ?: ""
                                setOnClickListener {
                                    analytics().sendClickButton(
                                        screenName,
                                        getString(R.string.quotes_sort_title)
                                    )
                                    showSortDialog()
                                }
                            }

                            // The order button disables itself on click and is enabled again by
                            // the next success that carries a sort. A second tap therefore cannot
                            // flip the order twice before the reply arrives. For example, one tap
                            // reverts the order once and sends one request.
                            binding.sortOrderBtn.apply {
                                isClickable = true
                                setOnClickListener {
                                    isClickable = false
                                    shouldForceRefresh = true
                                    buyVM.sortType = buyVM.sortType.revert()
                                    buyVM.requestFullQuotes()
                                }
                                // The icon follows buyVM.sortType, which at this point equals the
                                // server's selected order assigned above.
                                setImageResource(buyVM.sortType.btnRes)
                            }

                            binding.sortCriterionBtn.visibility = View.VISIBLE
                            binding.sortOrderBtn.visibility = View.VISIBLE
                        } else {
                            binding.sortCriterionBtn.visibility = View.GONE
                            binding.sortOrderBtn.visibility = View.GONE
                        }

                        // ✅ Обновляем данные с сохранением позиции скролла
                        if (shouldForceRefresh) {
                            // A forced refresh (new chip, order button, or onSortCriterionChanged)
                            // empties the list with submitList(null) before setData, and no saved
                            // position is restored afterwards.
                            adapter.submitList(null)
                            adapter.setData(it, buyVM.isShowHeaders(it))
                            shouldForceRefresh = false
                        } else {
                            adapter.setData(it, buyVM.isShowHeaders(it))

                            // ✅ Восстанавливаем позицию после обновления данных
                            if (scrollHelper.hasSavedPosition()) {
                                // The nested post runs restoration only after two queued passes of
                                // the main thread, giving the list time to lay out the new data
                                // first.
                                binding.recycler.post {
                                    binding.recycler.post {
                                        scrollHelper.restorePosition(binding.recycler)
                                    }
                                }
                            }
                        }

                        // Polling restarts after each applied success. The call does nothing if a
                        // loop is already running.
                        startTimer()
                    }

                    // The loader is stopped on every success, even when the payload is null.
                    stopLoader()
                }

                is Resource.Error -> {
                    stopLoaderAndShowError(response.message())
                }

                else -> {}
            }
        }

        // Поиск
        buyVM.searchQuotes.liveData.observe(viewLifecycleOwner) { response ->
            when (response) {
                is Resource.Success -> {
                    response.data?.data?.let {
                        // Search results skip the force-refresh and scroll-restore logic and go
                        // straight to the single-argument setData.
                        adapter.setData(it)
                    }
                }

                else -> Unit
            }
        }

        // Обновление цен видимых котировок
        buyVM.instantQuotes.liveData.observe(viewLifecycleOwner) { response ->
            when (response) {
                is Resource.Success -> {
                    val data = response.data
                    // Price updates are dropped while a full load is in progress and for primary
                    // chips. A late instant reply therefore cannot overwrite rows that are being
                    // reloaded.
                    if (data != null && !buyVM.isLoading() && !buyVM.chip.isPrimary) {
                        adapter.updateVisibleQuotes(data.data.quotes)
                    }
                }

                is Resource.Error -> {
                    // Polling errors only show a snackbar. No loader is involved.
                    showErrorSnackBar(response.message())
                }

                else -> Unit
            }
        }

        // Добавление/удаление из избранного
        favoriteVM.actionFavorite.liveData.observe(viewLifecycleOwner) { response ->
            when (response) {
                is Resource.Loading -> startLoader()

                is Resource.Success -> {
                    // After a favorite change succeeds, the whole list is requested again. The
                    // full-quotes success path then stops the loader that was started on Loading.
                    buyVM.requestFullQuotes()
                }

                is Resource.Error -> {
                    stopLoaderAndShowError(response.message())
                }
            }
        }

        favoriteVM.addFavorite.liveData.observe(viewLifecycleOwner) { response ->
            when (response) {
                is Resource.Loading -> startLoader()

                is Resource.Success -> {
                    stopLoader()
                    // Success shows a dialog with an empty title, the goodAddText message and a
                    // back button whose action does nothing.
                    createTwoButtonDialog(
                        "",
                        favoriteVM.goodAddText,
                        getString(R.string.btn_go_back),
                        null,
                        {}
                    )
                }

                is Resource.Error -> {
                    stopLoaderAndShowError(response.message())
                }

                else -> {}
            }
        }
    }

    // ========= TIMER =========

    private fun startTimer() {
        // Each iteration waits first. Then, if no full load is running and the list is not empty,
        // it asks for prices of the ids in the visible range. For example, with rows 3 to 9 on
        // screen it calls getVisibleIdQuotes(3, 9), and nothing is requested when that returns an
        // empty list.
        if (timerJob?.isActive == true) return

        // Launched in the view lifecycle scope, so the loop is also cancelled when the view is
        // destroyed, even without stopTimer.
        timerJob = viewLifecycleOwner.lifecycleScope.launch {
            while (isActive) {
                delay(UPDATE_INTERVAL)

                if (!buyVM.isLoading() && adapter.itemCount > 0) {
                    // findFirstVisibleItemPosition and findLastVisibleItemPosition return
                    // RecyclerView.NO_POSITION (-1) when nothing is laid out. That value is passed
                    // on to the adapter unchanged.
                    val lm = binding.recycler.layoutManager as? LinearLayoutManager
                    lm?.let {
                        val first = it.findFirstVisibleItemPosition()
                        val last = it.findLastVisibleItemPosition()

                        val visibleIds = adapter.getVisibleIdQuotes(first, last)
                        if (visibleIds.isNotEmpty()) {
                            buyVM.getInstantQuotes(visibleIds)
                        }
                    }
                }
            }
        }
    }

    private fun stopTimer() {
        // The job is cancelled and cleared so that the next startTimer call can launch a fresh
        // loop.
        timerJob?.cancel()
        timerJob = null
    }

    // ========= DIALOGS =========

    private fun showSortDialog() {
        // A new dialog is created on each call, and only the latest one is referenced for
        // dismissal in onDestroyView.
        val dialog = QuotesSortDialog()
        sortDialog = WeakReference(dialog)
        dialog.show(childFragmentManager, "SORT_DIALOG")
    }

    /**
     * Only sets the flag and requests no data. The list is replaced outright on the next
     * full-quotes success, whatever triggers it.
     */
    fun onSortCriterionChanged() {
        shouldForceRefresh = true
    }
}
