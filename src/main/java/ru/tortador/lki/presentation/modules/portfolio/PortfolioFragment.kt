/*
 * Drives the portfolio screen, a MotionLayout header with account cards over a list of holdings,
 * by turning LiveData Resource states from activity-scoped view models into MotionLayout states
 * (loading, expanded, collapsed, error) and adapter updates. init needs the view binding; it wires
 * two RecyclerTimers, the header transition listener, the adapters and the observers, then starts
 * the first requests. PortfolioViewModel holds the shared state: loadingFlag, selectedAccountIndex
 * and portfolioTopBlockProgress. That state outlives the view, so a recreated view restores
 * selection and header position. The timers run only between onResume and onPause.
 */
package ru.tortador.lki.presentation.modules.portfolio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.doOnLayout
import androidx.navigation.fragment.findNavController
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ru.tortador.lki.R
import ru.tortador.lki.databinding.FragmentPortfolioBinding
import ru.tortador.lki.presentation.modules.AbstractFragment
import ru.tortador.lki.presentation.modules.buy.BuyViewModel
import ru.tortador.lki.presentation.modules.instrument.InstrumentViewModel
import ru.tortador.lki.presentation.modules.notifications.NotificationsViewModel
import ru.tortador.lki.presentation.modules.portfolio.adapter.AccountAdapter
import ru.tortador.lki.presentation.modules.portfolio.adapter.PortfolioAdapter
import ru.tortador.lki.util.Resource
import ru.tortador.lki.util.timer.RecyclerTimer

class PortfolioFragment : AbstractFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window, so code that may run after the view is gone must not read it.
     */
    private var _binding: FragmentPortfolioBinding? = null
    private val binding: FragmentPortfolioBinding
        get() = _binding!!

    /**
     * Passed to analytics as the screen name when the notifications button is tapped.
     */
    override val screenName = "Портфель - Общий"

    /**
     * Activity-scoped, so the loading flag, selected account and header progress stored here
     * survive recreation of this fragment's view.
     */
    private val portfolioVM: PortfolioViewModel by activityViewModel()
    private val buyVM: BuyViewModel by activityViewModel()
    private val notificationsVM: NotificationsViewModel by activityViewModel()
    private val instrumentVM: InstrumentViewModel by activityViewModel()

    private lateinit var accountsAdapter: AccountAdapter
    /**
     * Adapter calls go through safe calls, so list updates are skipped while it is null.
     */
    private var portfolioAdapter: PortfolioAdapter? = null

    /**
     * Started in onResume and stopped in onPause; the portfolio timer is also stopped by
     * showErrorBlock and restarted by the next successful load.
     */
    private val portfolioTimer = RecyclerTimer()
    private val notificationsTimer = RecyclerTimer()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        _binding = FragmentPortfolioBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The listener closure and both adapters reference the view tree, so they are detached
        // before the binding is dropped.
        binding.motionLayout.setTransitionListener(null)
        binding.accountsRV.adapter = null
        binding.portfolioRV.adapter = null
        _binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        portfolioTimer.start()
        notificationsTimer.start()
    }

    override fun onPause() {
        super.onPause()
        portfolioTimer.stop()
        notificationsTimer.stop()
        // Saved so init can put the header back at the same collapse position when the view is
        // recreated; onPause runs before onDestroyView, so the binding is still set.
        portfolioVM.portfolioTopBlockProgress = binding.motionLayout.progress
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, before any view exists, so the saved group mapping is in place before
        // the first portfolio list is built.
        portfolioVM.portfolioSort.mapPortfolioGroupFromJson(preferences.personal.loadPortfolioGroupMap())
    }

    override fun init() {
        portfolioTimer.init(this) {
            refreshPortfolio()
        }
        // Refresh period in milliseconds (5000 ms, so every 5 seconds).
        portfolioTimer.timeUpdate = PORTFOLIO_REFRESH_INTERVAL

        notificationsTimer.init(this) {
            refreshNotifications()
        }
        notificationsTimer.timeUpdate = NOTIFICATIONS_REFRESH_INTERVAL

        // the listeners and callbacks below keep this binding instance
        val binding = binding

        // Pivot at the left edge, vertically centered, so the scaled sum shrinks toward its left
        // side; it waits for layout because height is 0 before that.
        binding.accountSum.doOnLayout { view ->
            view.pivotX = 0f
            view.pivotY = view.height / 2f
        }

        // Progress can be applied only once the MotionLayout has been measured; otherwise post
        // defers it until after the first layout pass.
        if (ViewCompat.isLaidOut(binding.motionLayout)) {
            binding.motionLayout.progress = portfolioVM.portfolioTopBlockProgress
            updateButtonsClickableForState(binding.motionLayout.currentState)
        } else {
            binding.motionLayout.post {
                binding.motionLayout.progress = portfolioVM.portfolioTopBlockProgress
                updateButtonsClickableForState(binding.motionLayout.currentState)
                applyAccountSumScale(portfolioVM.portfolioTopBlockProgress)
            }
        }

        // Keeps the sum's scale in step with the header while it is dragged and stores the
        // progress each time a transition settles.
        binding.motionLayout.setTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) = Unit

            override fun onTransitionChange(
                motionLayout: MotionLayout?,
                startId: Int,
                endId: Int,
                progress: Float
            ) {
                applyAccountSumScale(progress)
            }

            override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                portfolioVM.portfolioTopBlockProgress = binding.motionLayout.progress
                updateButtonsClickableForState(currentId)
                when (currentId) {
                    // Snaps to exact end values, scale 1.0 when expanded and 0.53333336 when
                    // collapsed, in case the last onTransitionChange progress stopped short of 0
                    // or 1.
                    R.id.expanded -> applyAccountSumScale(0f)
                    R.id.collapsed -> applyAccountSumScale(1f)
                }
            }

            override fun onTransitionTrigger(
                motionLayout: MotionLayout?,
                triggerId: Int,
                positive: Boolean,
                progress: Float
            ) = Unit
        })

        binding.toolbarBackground.setOnClickListener {
            // A tap on the toolbar only acts when the header is collapsed: it scrolls the list to
            // the top and expands the header.
            if (binding.motionLayout.currentState == R.id.collapsed) {
                binding.portfolioRV.smoothScrollToPosition(0)
                binding.motionLayout.transitionToStart()
            }
        }

        binding.operationsButton.setOnClickListener {
            findNavController().navigate(R.id.trade_history)
        }

        binding.transfersButton.setOnClickListener {
            mainActivity().openTransfersPage()
        }

        binding.favoritesButton.setOnClickListener {
            // Set on the shared BuyViewModel before navigating, so the destination can read it.
            buyVM.isFavoriteChip = true
            findNavController().navigate(R.id.action_portfolioFragment_to_favoritesFragment)
        }

        binding.accountCurrencySwitch.setOnClickListener {
            // Puts the header into the loading state before the view model changes currency; the
            // portfolio observer leaves that state on success.
            showLoading()
            portfolioVM.switchCurrency()
        }

        binding.notificationBackground.setOnClickListener {
            analytics().sendClickButton(screenName, getString(R.string.notifications_title))
            findNavController().navigate(R.id.action_portfolioFragment_to_notificationsFragment)
        }

        // Selecting an account stores its index in the view model, then setAccountData refills the
        // list and the toolbar for that account.
        accountsAdapter =
            AccountAdapter(portfolioVM.accountsList).apply {
                onAccountSelected = { index ->
                    portfolioVM.selectedAccountIndex = index
                    //show chosen account data (also update adapter)
                    setAccountData()
                }
            }
        binding.accountsRV.adapter = accountsAdapter
        // Restores the highlighted card from the view model after the view is recreated.
        accountsAdapter.setSelectedPosition(portfolioVM.selectedAccountIndex)

        // The four lambdas are positional: persist a group's collapse state, open an instrument,
        // show the OTC dialog and open a story page.
        portfolioAdapter = PortfolioAdapter(
            { sectionId, isDeployed ->
                portfolioVM.saveNewGroupCollapseState(sectionId, isDeployed)
            },
            { itemId, icon ->
                showInstrumentInfo(itemId, icon)
            },
            {
                showOtcInfo()
            },
            { page ->
                portfolioVM.selectedStoryIndex = page
                openStory()
            }
        ).apply {
            setHasStableIds(false)
        }
        binding.portfolioRV.adapter = portfolioAdapter

        portfolioVM.currencies.liveData.observe(viewLifecycleOwner) { res ->
            when (res) {
                is Resource.Success -> portfolioVM.updateCurrencyIdList(res.data)
                is Resource.Loading -> showLoading()
                is Resource.Error -> {
                    // A currency failure switches the header to the error state, which also stops
                    // the portfolio timer.
                    showErrorBlock()
                    showErrorSnackBar(res.message())
                }
            }
        }

        portfolioVM.portfolio.liveData.observe(viewLifecycleOwner) { res ->
            when (res) {
                is Resource.Success -> {
                    // Restarts the timer if showErrorBlock stopped it.
                    if (portfolioTimer.isNotActive()) {
                        portfolioTimer.start()
                    }

                    // Only the first load leaves the loading state; it jumps to expanded and then
                    // re-selects the main transition. Periodic refreshes keep the header in its
                    // current state.
                    if (binding.motionLayout.currentState == R.id.loading) {
                        hideLoading()
                        binding.motionLayout.jumpToState(R.id.expanded)
                        binding.motionLayout.setTransition(R.id.portfolioTransition)
                    }

                    portfolioVM.updatePortfolioList(res.data)
                    // With no accounts there is nothing to show, so the error block replaces the
                    // content; otherwise a previous error state is cleared.
                    if (portfolioVM.accountsList.isEmpty()) {
                        showErrorBlock()
                    } else {
                        accountsAdapter.notifyDataSetChanged()
                        if (binding.motionLayout.currentState == R.id.error)
                            binding.motionLayout.jumpToState(R.id.expanded)
                    }

                    setAccountData()
                    binding.accountCurrencySwitch.text = portfolioVM.getNextCurrencySymbol()
                    portfolioVM.lastUpdateTime = System.currentTimeMillis()
                    // Clearing the flag lets refreshPortfolio send the next timer-driven request.
                    portfolioVM.loadingFlag = false
                }

                is Resource.Loading -> {
                    // The flag blocks overlapping timer refreshes; the loading skeleton appears
                    // only when coming from the error state, so refreshes never hide data already
                    // on screen.
                    portfolioVM.loadingFlag = true
                    if (binding.motionLayout.currentState == R.id.error) {
                        showLoading()
                    }
                }

                is Resource.Error -> {
                    portfolioVM.loadingFlag = false
                    // If accounts are already loaded, the old data stays visible and only a
                    // snackbar reports the failure.
                    if (portfolioVM.accountsList.isEmpty()) {
                        showErrorBlock()
                    }
                    showErrorSnackBar(res.message())
                }
            }
        }

        // Loading and error states of stories are ignored; on success the combined list is rebuilt
        // so the stories appear beside the holdings.
        portfolioVM.stories.liveData.observe(viewLifecycleOwner) { res ->
            when (res) {
                is Resource.Success -> {
                    portfolioVM.setStories(res.data)
                    portfolioAdapter?.submitList(portfolioVM.getCombinedListForChosenAccount())
                }
                else -> Unit
            }
        }

        // Requested after every observer is registered, so no result goes unhandled.
        loadPortfolio()
        portfolioVM.getStories()

        binding.reloadButton.setOnClickListener {
            loadPortfolio()
        }

        notificationsVM.notificationsCount.liveData.observe(viewLifecycleOwner) { res ->
            if (res is Resource.Success || res is Resource.Error) {
                // Error results also reach updateCount with whatever data the resource carries,
                // and the badge is redrawn from the resulting unreadCount.
                notificationsVM.updateCount(res.data)
                updateNotificationCount()
            }
        }
        notificationsVM.getUnreadNotificationsCount()
    }

    //show data of chosen account:
    // 1) update portfolio adapter with account data and 2) show account info in toolbar
    private fun setAccountData() {
        // When the row count changes, the scroll is stopped and an empty list is committed first,
        // then the new list in the commit callback, so rows of different accounts are not diffed
        // against each other. For example, 12 rows switching to 8 goes 12 → 0 → 8. If the count is
        // equal, a normal diff runs.
        val combinedList = portfolioVM.getCombinedListForChosenAccount()
        val currentList = portfolioAdapter?.currentList ?: emptyList()

        if (currentList.size != combinedList.size) {
            binding.portfolioRV.stopScroll()
            portfolioAdapter?.submitList(emptyList()) {
                portfolioAdapter?.submitList(combinedList)
            }
        } else {
            portfolioAdapter?.submitList(combinedList)
        }

        // An out-of-range selected index leaves the toolbar text unchanged.
        portfolioVM.accountsList.getOrNull(portfolioVM.selectedAccountIndex)?.let { selectedAccount ->
            binding.accountTitle.text = selectedAccount.title
            binding.accountSum.text = selectedAccount.total?.spaceStandardSymbol()
        }
    }

    private fun updateTransitionAvailability() {
        binding.portfolioRV.post {
            val isScrollable = binding.portfolioRV.computeVerticalScrollRange() > binding.portfolioRV.height
            binding.motionLayout.getTransition(R.id.portfolioTransition)?.isEnabled = isScrollable
        }
    }

    private fun updateNotificationCount() {
        val badge = binding.notificationCount
        when {
            // A background of null marks the hidden badge: zero unread clears text and background,
            // the first nonzero count adds the red background, and later counts change only the
            // text.
            notificationsVM.unreadCount == 0 -> {
                badge.text = ""
                badge.background = null
            }

            badge.background == null -> {
                badge.background =
                    ContextCompat.getDrawable(
                        badge.context,
                        R.drawable.ic_notification_red_background
                    )
                badge.text = notificationsVM.getFormattedCount()
            }

            else -> badge.text = notificationsVM.getFormattedCount()
        }
    }

    private fun showLoading() {
        portfolioVM.loadingFlag = true
        // Jumps straight to the loading state without animation and starts all four shimmer
        // placeholders.
        binding.motionLayout.jumpToState(R.id.loading)
        binding.portfolioPreloader.topPreloader.startShimmer()
        binding.portfolioPreloader.cardPreloader.startShimmer()
        binding.portfolioPreloader.firstItemPreloader.portfolioItemPreloader.startShimmer()
        binding.portfolioPreloader.secondItemPreloader.portfolioItemPreloader.startShimmer()
    }

    private fun hideLoading() {
        // Leaves the MotionLayout state alone; callers jump to expanded or error themselves.
        portfolioVM.loadingFlag = false
        binding.portfolioPreloader.topPreloader.stopShimmer()
        binding.portfolioPreloader.cardPreloader.stopShimmer()
        binding.portfolioPreloader.firstItemPreloader.portfolioItemPreloader.stopShimmer()
        binding.portfolioPreloader.secondItemPreloader.portfolioItemPreloader.stopShimmer()
    }

    private fun loadPortfolio() {
        // Both currency lists must be filled before a portfolio request; if either is empty,
        // currencies are fetched first.
        portfolioVM.lastUpdateTime = System.currentTimeMillis()
        if (portfolioVM.getCurrencyList().isNotEmpty() && portfolioVM.accountCurrencyList.isNotEmpty())
            portfolioVM.getPortfolio()
        else
            portfolioVM.getCurrencies()
    }

    private fun refreshPortfolio() {
        // Skips the tick while a request is in flight; the flag is set here and cleared by the
        // observer's Success or Error branch.
        if (portfolioVM.loadingFlag) return

        portfolioVM.loadingFlag = true
        if (portfolioVM.accountCurrencyList.isNotEmpty())
            portfolioVM.getPortfolio()
        else
            portfolioVM.getCurrencies()
    }

    private fun refreshNotifications() {
        notificationsVM.getUnreadNotificationsCount()
    }

    private fun applyAccountSumScale(progress: Float) {
        // fully collapsed block shrinks the sum to about 0.53 of its size
        val scale = 1f - 0.46666664f * progress
        binding.accountSum.scaleX = scale
        // Progress 0.5, for example, gives 1 − 0.2333 ≈ 0.767.
        binding.accountSum.scaleY = scale
    }

    private fun showErrorBlock() {
        hideLoading()
        // Stopping the timer ends automatic refreshes in the error state until the reload button,
        // a successful load or the next onResume starts them again.
        portfolioTimer.stop()
        binding.motionLayout.jumpToState(R.id.error)
    }

    private fun showInstrumentInfo(instrumentId: String, instrumentIcon: String?) {
        val navController = findNavController()
        // Navigates only while this fragment is still the current destination, so a second tap
        // that arrives after navigation has begun is ignored.
        if (navController.currentDestination?.id == R.id.portfolioFragment) {
            instrumentVM.selectedAssetId = instrumentId
            instrumentVM.selectedAssetIcon = instrumentIcon
            navController.navigate(R.id.trade_buy_sell_navigation)
        }
    }

    private fun openStory() {
        findNavController().navigate(R.id.action_portfolioFragment_to_portfolioStoryFragment)
    }

    private fun updateButtonsClickableForState(state: Int) {
        // Only the collapsed state disables the four header controls; every other state, loading
        // and error included, leaves them clickable.
        val collapsed = state == R.id.collapsed
        binding.operationsButton.isClickable = !collapsed
        binding.transfersButton.isClickable = !collapsed
        binding.favoritesButton.isClickable = !collapsed
        binding.notificationBackground.isClickable = !collapsed
    }

    private fun showOtcInfo() {
        val title = getString(R.string.otc_dialog_title)
        val description = getString(R.string.otc_dialog_description)
        showInfoDialog(title, description)
    }

    companion object {
        /**
         * Both values are milliseconds, assigned to each timer's timeUpdate in init.
         */
        private const val PORTFOLIO_REFRESH_INTERVAL = 5000L
        private const val NOTIFICATIONS_REFRESH_INTERVAL = 10000L
    }
}
