/*
 * Shows one instrument's trading screen: the price with changed digits highlighted, the last trade
 * time, the exchange name, a carousel of per-account holdings, a carousel of grouped statistics, a
 * banner for instruments that require a test, buy and sell buttons, and a download of the
 * instrument's info PDF. init wires the listeners and observers on the activity-scoped view
 * models. A successful description result asks for exchange info, and the instrument result fills
 * the price, holdings and statistics. onResume starts a coroutine that re-requests data every five
 * seconds, and onPause cancels it and closes any open dialogs. Selection and expand state live in
 * InstrumentViewModel, not in the fragment.
 */
package ru.tortador.lki.presentation.modules.instrument

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper

import java.lang.ref.WeakReference
import java.math.BigDecimal

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.activityViewModel

import ru.tortador.lki.R
import ru.tortador.lki.databinding.FragmentInstrumentChildBinding
import ru.tortador.lki.models.ValueSymbol
import ru.tortador.lki.presentation.modules.AbstractFragment
import ru.tortador.lki.presentation.modules.instrument.adapters.InstrumentAccountsAdapter
import ru.tortador.lki.presentation.modules.instrument.adapters.InstrumentAccountsDecorator
import ru.tortador.lki.presentation.modules.instrument.adapters.InstrumentStatsAdapter
import ru.tortador.lki.presentation.modules.instrument.adapters.InstrumentStatsDecorator
import ru.tortador.lki.presentation.modules.instrument.dialogs.InstrumentStatsDialog
import ru.tortador.lki.presentation.modules.instrument.dialogs.InstrumentTestDialog
import ru.tortador.lki.presentation.modules.more.action.accreditation.NekvalTestViewModel
import ru.tortador.lki.presentation.modules.orderBook.OrderBookViewModel
import ru.tortador.lki.presentation.modules.trade.TradeViewModel
import ru.tortador.lki.util.DateFormatter
import ru.tortador.lki.util.DecimalComparator
import ru.tortador.lki.util.DiffSpan
import ru.tortador.lki.util.Resource
import ru.tortador.lki.util.TextViewUtils
import ru.tortador.lki.util.loader.FileLoader

class InstrumentChildFragment : AbstractFragment() {

    override val screenName = "Инструмент - Торги"

    private var _binding: FragmentInstrumentChildBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView sets _binding to null, so only
     * touch it while the view exists.
     */
    private val binding get() = _binding!!

    /**
     * These are scoped to the host activity, so other fragments of the same activity get the same
     * instances and see values set here, such as selectedAccountIndex, selectedTestCode,
     * selectedPriceSymbol and isBuy.
     */
    private val instrumentVM by activityViewModel<InstrumentViewModel>()
    private val testVM by activityViewModel<NekvalTestViewModel>()
    private val tradeVM by activityViewModel<TradeViewModel>()
    private val orderBookVM by activityViewModel<OrderBookViewModel>()

    /**
     * Created with this fragment and destroyed in onDestroyView; its events are handled in init.
     */
    private val loader = FileLoader(this)
    /**
     * Set only when the description has a non-blank info URL. Loader events are compared against
     * it, so downloads of other files do not toggle the info button.
     */
    private var infoFileId: String? = null

    /**
     * Weak references let a dismissed dialog be collected. Before a new dialog of the same kind is
     * shown, the previous one is dismissed, so at most one of each kind stays open.
     */
    private var instrumentStatsDialog: WeakReference<InstrumentStatsDialog>? = null
    private var instrumentTestDialog: WeakReference<InstrumentTestDialog>? = null

    private lateinit var accountsAdapter: InstrumentAccountsAdapter
    private lateinit var statsAdapter: InstrumentStatsAdapter

    /**
     * These hold the result of the last price comparison and are written and read only inside
     * updateInstrumentPrice.
     */
    private var diffSpan: SpannableStringBuilder? = null
    private var diff = BigDecimal.ZERO

    /**
     * Polling job. It is null before the first onResume and is cancelled on pause, or by the view
     * lifecycle scope when the view is destroyed.
     */
    private var timerJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root itself.
        _binding = FragmentInstrumentChildBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // A job is started only when none exists or the last one was cancelled, so a repeat
        // onResume does not start a second polling loop.
        if (timerJob == null || timerJob?.isCancelled == true) {
            timerJob = startRepeatingRequest()
        }
    }

    override fun onPause() {
        // Polling stops while the screen is paused. get() returns null once a dialog has been
        // collected, so the dismiss calls are skipped then.
        timerJob?.cancel()
        instrumentStatsDialog?.get()?.dismiss()
        instrumentTestDialog?.get()?.dismiss()
        super.onPause()
    }

    override fun onDestroyView() {
        with(binding) {
            // Adapters are detached while the binding is still non-null; after the next line the
            // binding getter would throw.
            briefcaseAccountsRV.adapter = null
            statsRV.adapter = null
        }
        _binding = null
        loader.destroy()
        super.onDestroyView()
    }

    override fun init() {
        with(binding) {
            // Each new view starts on the first account, which matches the account list's initial
            // scroll position of 0.
            instrumentVM.selectedAccountIndex = 0

            // Download and save-prompt events disable the info button, and their completion events
            // enable it again, but only for this screen's info file id. Open events are ignored.
            loader.onEvent = { event -> when (event) {
                is FileLoader.Event.OpenStarted -> {}
                is FileLoader.Event.OpenCompleted -> {}

                is FileLoader.Event.DownloadStarted -> {
                    if (event.fileId == infoFileId) {
                        instrumentInfo.isEnabled = false
                    }
                }
                is FileLoader.Event.DownloadCompleted -> {
                    if (event.fileId == infoFileId) {
                        instrumentInfo.isEnabled = true
                    }
                }

                is FileLoader.Event.SavePromptShown -> {
                    if (event.fileId == infoFileId) {
                        instrumentInfo.isEnabled = false
                    }
                }
                is FileLoader.Event.SaveCompleted -> {
                    if (event.fileId == infoFileId) {
                        instrumentInfo.isEnabled = true
                    }
                }
            } }

            // Publishes whether the scroll view has left the top. postValue can be called from any
            // thread and is sent on every scroll change, even when the value stays the same.
            scrollView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
                if (scrollY == 0) {
                    instrumentVM.isInstrumentChildScrolledDown().postValue(false)
                } else {
                    instrumentVM.isInstrumentChildScrolledDown().postValue(true)
                }
            }

            priceChange.setTextSize(14f)
            briefcaseIncome.setTextSize(14f)

            // Hidden until an instrument result shows that at least one account holds the
            // instrument.
            briefcaseContainer.visibility = View.GONE

            // The description's instrument type decides futures versus other labels and which
            // holdings rows show. The block is set up uncollapsed, with isCollapsed false.
            instrumentVM.description.liveData.observe(viewLifecycleOwner){
                when(it) {
                    is Resource.Success -> {
                        instrumentErrorContainer.visibility = View.GONE
                        val desc = it.data?.data
                        desc?.also {
                            // A null instrument type is stored as an empty string.
                            instrumentVM.selectedAssetType = desc.instrumentType ?: ""
                            exchangeName.text = desc.exchange ?: ""

                            // Each successful description emission issues another exchange-info
                            // request, and its result arrives through the instrument observer
                            // below.
                            instrumentVM.getInstrumentExchangeInfo()
                            setBriefcaseBlockTitles(desc.type().isFutures())
                            briefcaseContainer.visibility = View.GONE
                            setBriefcaseBlockVisibilities(
                                desc.type().isFutures(),
                                false
                            )

                            val infoUrl = desc.instrumentInfoUrl
                            if (!infoUrl.isNullOrBlank()) {
                                // The id is built from the instrument name, so repeated taps on
                                // the same instrument reuse one id. This is what isInProgress
                                // checks to block duplicate downloads.
                                infoFileId = "instrumentInfo_${desc.name}"
                                instrumentInfo.setOnClickListener {
                                    infoFileId?.also {
                                        if (!loader.isInProgress(it)) {
                                            loader.downloadPdfFromUrl(
                                                desc.instrumentInfoUrl,
                                                it,
                                                "${desc.name} - Информация об инструменте",
                                                true
                                            )
                                        }
                                    }
                                }
                                instrumentInfo.visibility = View.VISIBLE
                            } else {
                                instrumentInfo.visibility = View.GONE
                            }
                        }
                    }
                    is Resource.Error -> {
                        // On failure the loader is stopped and an error snackbar and the error
                        // container are shown; the reload button below retries through reloadInfo.
                        stopLoader()
                        showError(it.message())
                    }
                    else -> {}
                }
            }

            reloadButton.setOnClickListener {
                instrumentVM.reloadInfo()
            }

            // Fills the whole screen from each exchange-info result and also stops the loader
            // started by startLoader in updateStats.
            instrumentVM.instrument.liveData.observe(viewLifecycleOwner) {
                when(it) {
                    is Resource.Success -> {
                        stopLoader()
                        it.data?.data?.also {
                            // A missing test category is stored as 0.
                            testVM.selectedTestCode = it.testCategory ?: 0
                            if (it.requiredTesting == true) {
                                testContainer.container.visibility = View.VISIBLE
                                // The dialog is marked as shown before it opens, so later
                                // emissions of the same result do not open it again. The banner
                                // stays visible and can reopen it by tap.
                                if (instrumentVM.shouldShowTestDialog()) {
                                    instrumentVM.markTestDialogAsShown()
                                    showTestDialog()
                                }
                            } else {
                                testContainer.container.visibility = View.GONE
                            }

                            orderBookVM.selectedPriceSymbol = it.price?.symbol
                            // Bottom padding is 96 dp when the buy and sell buttons are visible
                            // and 0 otherwise. It is converted to pixels by screen density; for
                            // example, 96 × 2.75 gives 264 px.
                            var pxToPadding = 0

                            if (it.tradingAvailable == true) {
                                buyButton.visibility = View.VISIBLE
                                sellButton.visibility = View.VISIBLE
                                pxToPadding = 96
                            } else {
                                buyButton.visibility = View.GONE
                                sellButton.visibility = View.GONE
                            }

                            val dp = resources.displayMetrics.density
                            val px = (pxToPadding * dp).toInt()
                            scrollView.setPadding(0, 0, 0, px)

                            // Listeners are replaced on every emission; they read no data from the
                            // result.
                            buyButton.setOnClickListener { openTrade(true) }
                            sellButton.setOnClickListener { openTrade(false) }

                            // Bonds show the change without an icon or percent and use the
                            // per-year label. Other types show the icon and percent and use the
                            // per-day label.
                            if (instrumentVM.isBondType()) {
                                priceChange.showIcon = false
                                priceChange.set(it.priceChange)
                                timePeriodText.setTextColor(timePeriodText.context.getColor(R.color.dark_gray))
                                timePeriodText.text = getString(R.string.instrument_price_per_year)
                            } else {
                                priceChange.showIcon = true
                                priceChange.set(it.priceChange, it.priceChangePercent)
                                timePeriodText.setTextColor(timePeriodText.context.getColor(R.color.text_blue))
                                timePeriodText.text = getString(R.string.instrument_price_per_day)
                            }

                            // On the first result the price text is still empty and is set
                            // directly. Later results go through updateInstrumentPrice so that
                            // changed digits are coloured.
                            if (price.text == "") {
                                price.text = it.price?.spaceStandardSymbol()
                            } else {
                                updateInstrumentPrice(it.price)
                            }

                            // An empty or missing last trade time leaves the date blank instead of
                            // formatting it.
                            lastBidDate.text =
                                if (it.lastTime?.isNotEmpty() == true) DateFormatter.convertDateAndTime(
                                    it.lastTime
                                ) else ""

                            // Builds the short holdings line from three coloured parts: the total
                            // quantity in gray, the total percentage in orange when negative and
                            // green otherwise, and a gray ending.
                            val shortBriefcase = SpannableStringBuilder()
                            shortBriefcase.append(
                                TextViewUtils.getColoredString(
                                    getString(
                                        R.string.instrument_briefcase_short_info_start,
                                        it.totalQuantity?.spaceStandardSymbol() ?: ""
                                    ),
                                    requireContext().getColor(R.color.second_gray)
                                )
                            )
                            shortBriefcase.append(
                                TextViewUtils.getColoredString(
                                    getString(
                                        R.string.instrument_briefcase_short_info_center,
                                        it.totalPercentage?.spaceValueSymbolPercentMinus() ?: ""
                                    ),
                                    requireContext().getColor(
                                        if (it.totalPercentage?.isNegative() == true) R.color.dark_orange else R.color.text_green
                                    )
                                )
                            )
                            shortBriefcase.append(
                                TextViewUtils.getColoredString(
                                    getString(R.string.instrument_briefcase_short_info_end),
                                    requireContext().getColor(R.color.second_gray)
                                )
                            )

                            briefcaseShortInfo.setText(
                                shortBriefcase,
                                TextView.BufferType.SPANNABLE
                            )

                            // The carousel is refreshed only for a non-empty list, using the index
                            // kept in the view model. notifyDataSetChanged redraws the adapter,
                            // which was built from instrumentVM.accountsList.
                            instrumentVM.updateAccounts(it.agreements)
                            if (instrumentVM.accountsList.isNotEmpty())
                                setNewBriefcaseInfo(instrumentVM.selectedAccountIndex)
                            accountsAdapter.notifyDataSetChanged()

                            // Statistics are grouped and pushed to the adapter on each result. The
                            // holdings block shows only when there is at least one account.
                            instrumentVM.updateStats(it.instrumentType ?: "", it.statistics)
                            setStats()
                            briefcaseContainer.visibility =
                                if (instrumentVM.accountsList.isEmpty()) View.GONE else View.VISIBLE
                        }
                    }
                    else -> {}
                }
            }

            testContainer.container.setOnClickListener {
                showTestDialog()
            }

            // Closes any previous stats dialog before opening a new one. The dialog's callback
            // runs updateStats, which saves the filters and reloads.
            statsIcon.setOnClickListener {
                instrumentStatsDialog?.get()?.dismiss()
                val dialog = InstrumentStatsDialog(instrumentVM) {
                    updateStats()
                }
                instrumentStatsDialog = WeakReference(dialog)
                dialog.show(childFragmentManager, "INSTRUMENT_STATS_DIALOG")
            }

            statsInfo.setOnClickListener {
                showScrollInfoDialog(getString(R.string.instrument_stats_info))
            }

            // The branch reads the flag before it is flipped on the last line, and
            // setBriefcaseBlockVisibilities gets that old value as isCollapsed. For example, with
            // the flag true, the closed icon and closed group appear, isCollapsed true hides the
            // buy-price or sum rows, and the flag becomes false. Moving the flip earlier would
            // invert every state.
            briefcaseHideIcon.setOnClickListener {
                if (instrumentVM.briefcaseExpandedFlag) {
                    briefcaseHideIcon.setImageResource(R.drawable.ic_more_closed)
                    closedBriefcaseGroup.visibility = View.VISIBLE
                    openedBriefcaseGroup.visibility = View.GONE
                } else {
                    briefcaseHideIcon.setImageResource(R.drawable.ic_more_opened)
                    closedBriefcaseGroup.visibility = View.GONE
                    openedBriefcaseGroup.visibility = View.VISIBLE
                }
                setBriefcaseBlockVisibilities(
                    instrumentVM.description.data?.data?.type()?.isFutures() ?: false,
                    instrumentVM.briefcaseExpandedFlag
                )
                instrumentVM.briefcaseExpandedFlag = !instrumentVM.briefcaseExpandedFlag
            }

            val activity = requireActivity()
            // The screen width is passed to both adapters below.
            val screenWidth = getScreenWidth(activity)

            // Adapter for accounts briefcase
            accountsAdapter = InstrumentAccountsAdapter(instrumentVM.accountsList, screenWidth)
            briefcaseAccountsRV.adapter = accountsAdapter
            briefcaseAccountsRV.addItemDecoration(InstrumentAccountsDecorator())
            // Centre snapping makes a fling settle with one card centred, so the first fully
            // visible position read in the scroll listeners matches the card the user sees.
            val gravSnapHelperAccounts = GravitySnapHelper(Gravity.CENTER)
            val gravSnapHelperStats = GravitySnapHelper(Gravity.CENTER)
            gravSnapHelperAccounts.attachToRecyclerView(briefcaseAccountsRV)
            val accountLinearLayoutManager =
                LinearLayoutManager(
                    context,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
            briefcaseAccountsRV.layoutManager = accountLinearLayoutManager
            briefcaseAccountsRV.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // May be RecyclerView.NO_POSITION (-1) when no item is fully visible. It
                        // is stored only when valid, and the briefcase is updated only when the
                        // check below passes.
                        val firstIndex =
                            accountLinearLayoutManager.findFirstCompletelyVisibleItemPosition()
                        if (firstIndex == RecyclerView.NO_POSITION) return
                        instrumentVM.selectedAccountIndex = firstIndex
                        // The selected index is stored even when this check fails, but the
                        // highlighted card and the holdings fields change only when it passes.
                        if (instrumentVM.isFullyVisibleAccountItem()) {
                            accountsAdapter.firstVisible = instrumentVM.selectedAccountIndex
                            setNewBriefcaseInfo(instrumentVM.selectedAccountIndex)
                            accountsAdapter.notifyDataSetChanged()
                        }
                    }
                }
            })

            // Adapter for stats
            gravSnapHelperStats.attachToRecyclerView(statsRV)
            // The adapter gets the view model's grouped list here; setStats later sends it new
            // data through updateData.
            statsAdapter = InstrumentStatsAdapter(instrumentVM.groupedStatsList, screenWidth)
            statsRV.adapter = statsAdapter
            statsRV.addItemDecoration(InstrumentStatsDecorator())
            val statsLinearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            statsRV.layoutManager = statsLinearLayoutManager
            // When scrolling stops, the first fully visible group is marked for the adapter.
            // NO_POSITION (-1) is ignored, so the last valid mark is kept.
            statsRV.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val firstIndex =
                            statsLinearLayoutManager.findFirstCompletelyVisibleItemPosition()
                        if (firstIndex != RecyclerView.NO_POSITION) {
                            statsAdapter.firstVisible = firstIndex
                            statsAdapter.notifyDataSetChanged()
                        }
                    }
                }
            })
        }
    }

    /**
     * getOrNull makes an out-of-range index clear the fields instead of throwing. For example,
     * index 3 with two accounts gives empty texts and passes nulls to briefcaseIncome.
     */
    private fun setNewBriefcaseInfo(index: Int) {
        with(binding) {
            val info = instrumentVM.accountsList.getOrNull(index)
            briefcaseQuantity.text = info?.quantity?.spaceStandardSymbol() ?: ""
            briefcaseBuyPrice.text = info?.purchase?.spaceStandardSymbol() ?: ""
            briefcaseSellPrice.text = info?.cost?.spaceStandardSymbol() ?: ""
            briefcaseIncome.set(info?.profit, info?.profitPercent)
            briefcaseSumValue.text = info?.totalDeposit?.spaceStandardSymbol() ?: ""
        }
    }

    /**
     * The shown price is expected to be "value", one separator character, then the symbol, so
     * dropping the symbol length plus one recovers the old number. For example, "101.50 USD" with
     * symbol "USD" drops 4 characters and leaves "101.50", which is compared with the new value.
     */
    private fun updateInstrumentPrice(newPrice: ValueSymbol?) {
        with(binding) {
            diff = DecimalComparator.compareString(
                price.text.toString().dropLast((newPrice?.symbol?.length ?: 0) + 1),
                newPrice?.value ?: ""
            )

            // The span is built from the same old and new strings, with green, red and default
            // colours chosen by the comparison result.
            diffSpan = DiffSpan.create(
                diff,
                price.text.toString().dropLast(1 + (newPrice?.symbol?.length ?: 0)),
                newPrice?.value ?: "",
                requireContext().getColor(R.color.text_green),
                requireContext().getColor(R.color.red),
                requireContext().getColor(R.color.day_black)
            )
            // The formatted symbol is appended at the end of the span so the coloured text keeps
            // the same shape as the plain text.
            diffSpan?.insert(
                diffSpan?.length ?: 0,
                root.context.getString(R.string.instrument_symbol, newPrice?.symbol)
            )

            // BigDecimal compareTo ignores scale, so "1.0" and "1.00" count as unchanged. An
            // unchanged price shows plain text and a changed one shows the coloured span.
            if (diff.compareTo(BigDecimal.ZERO) != 0) {
                price.text = diffSpan
            } else {
                price.text = newPrice?.spaceStandardSymbol()
            }
        }
    }

    /**
     * Regroups the statistics. If the number of groups changed, the list scrolls back to the start
     * before new data arrives, so the old scroll position cannot point past the new end. The size
     * check must run before updateData.
     */
    private fun setStats() {
        instrumentVM.groupStats()
        if (statsAdapter.statsList.size != instrumentVM.groupedStatsList.size) {
            binding.statsRV.scrollToPosition(0)
        }
        statsAdapter.updateData(instrumentVM.groupedStatsList)
    }

    /**
     * Saves the current filter map as JSON in personal preferences, shows the loader, and requests
     * exchange info. The instrument observer stops the loader again.
     */
    private fun updateStats() {
        preferences.personal.saveInstrumentFiltersMap(instrumentVM.filtersMap.instrumentFilterToJson())
        startLoader()
        instrumentVM.getInstrumentExchangeInfo()
    }

    /**
     * Futures never show the buy-price row and show the sum row only when not collapsed. Other
     * types do the opposite: the buy-price row shows when not collapsed and the sum row never
     * shows.
     */
    private fun setBriefcaseBlockVisibilities(isFutures: Boolean, isCollapsed: Boolean) {
        if (isFutures) {
            binding.briefcaseBuyPriceTitle.visibility = View.GONE
            binding.briefcaseBuyPrice.visibility = View.GONE
            binding.briefcaseSumTitle.visibility = if (isCollapsed) View.GONE else View.VISIBLE
            binding.briefcaseSumValue.visibility = if (isCollapsed) View.GONE else View.VISIBLE
        } else {
            binding.briefcaseBuyPriceTitle.visibility = if (isCollapsed) View.GONE else View.VISIBLE
            binding.briefcaseBuyPrice.visibility = if (isCollapsed) View.GONE else View.VISIBLE
            binding.briefcaseSumTitle.visibility = View.GONE
            binding.briefcaseSumValue.visibility = View.GONE
        }
    }

    /**
     * Only the labels change between futures and other types; the values come from
     * setNewBriefcaseInfo.
     */
    private fun setBriefcaseBlockTitles(isFutures: Boolean) {
        if (isFutures) {
            binding.briefcaseQuantityTitle.text =
                getString(R.string.instrument_briefcase_amount_label_futures)
            binding.briefcaseSellPriceTitle.text =
                getString(R.string.instrument_briefcase_current_price_label_futures)
            binding.briefcaseIncomeTitle.text =
                getString(R.string.instrument_briefcase_income_label_futures)
        } else {
            binding.briefcaseQuantityTitle.text =
                getString(R.string.instrument_briefcase_amount_label)
            binding.briefcaseSellPriceTitle.text =
                getString(R.string.instrument_briefcase_current_price_label)
            binding.briefcaseIncomeTitle.text =
                getString(R.string.instrument_briefcase_income_label)
        }
    }

    /**
     * Any open test dialog is dismissed first. The new dialog's callback navigates to the test
     * flow.
     */
    private fun showTestDialog() {
        instrumentTestDialog?.get()?.dismiss()
        val dialog = InstrumentTestDialog {
            openTest()
        }
        instrumentTestDialog = WeakReference(dialog)
        dialog.show(childFragmentManager, "INSTRUMENT_TEST_DIALOG")
    }

    private fun openTest() {
        findNavController().navigate(R.id.nekval_navigation)
    }

    /**
     * Runs on the IO dispatcher within the view lifecycle scope, so destroying the view cancels
     * it. The first request comes five seconds after start. Until a description has loaded, the
     * loop requests the description; after that, it requests exchange info. delay is cancellable,
     * so cancel stops the loop during the wait.
     */
    private fun startRepeatingRequest(): Job {
        return viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            while (isActive) {
                delay(5000)
                when(instrumentVM.description.data) {
                    null -> instrumentVM.getInstrumentDescription()
                    else -> instrumentVM.getInstrumentExchangeInfo()
                }
            }
        }
    }

    /**
     * The buy or sell choice is stored in the shared instrument view model, and null is passed to
     * setOrder on the trade view model before navigating.
     */
    private fun openTrade(isClickedBuy: Boolean) {
        instrumentVM.isBuy = isClickedBuy
        tradeVM.setOrder(null)
        findNavController().navigate(R.id.trade_parent_navigation)
    }

    /**
     * Shows the message as a snackbar and reveals the error container with its reload button.
     */
    private fun showError(errorText: String) {
        showErrorSnackBar(errorText)
        binding.instrumentErrorContainer.visibility = View.VISIBLE
    }
}
