package ru.tortador.lki.presentation.modules.briefcase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.view.ViewCompat
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ru.tortador.lki.R
import ru.tortador.lki.databinding.FragmentBriefcaseBinding
import ru.tortador.lki.presentation.modules.AbstractFragment
import ru.tortador.lki.presentation.modules.briefcase.adapters.BriefcaseAccountsAdapter
import ru.tortador.lki.presentation.modules.briefcase.adapters.BriefcaseAccountsAdapterCallback
import ru.tortador.lki.presentation.modules.briefcase.adapters.BriefcasePortfolioAdapter
import ru.tortador.lki.presentation.modules.buy.BuyViewModel
import ru.tortador.lki.presentation.modules.notifications.NotificationsViewModel
import ru.tortador.lki.presentation.views.radioButton.BriefcaseRadioButton
import ru.tortador.lki.util.Resource
import ru.tortador.lki.util.timer.RecyclerTimer

class BriefcaseFragment : AbstractFragment(), BriefcaseAccountsAdapterCallback {

    private var _binding: FragmentBriefcaseBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Reading it outside that window throws, so
     * every use in callbacks relies on the view still existing.
     */
    private val binding get() = _binding!!

    private val briefcaseVM: BriefcaseViewModel by activityViewModel()
    private val buyVM: BuyViewModel by activityViewModel()
    private val notificationsVM: NotificationsViewModel by activityViewModel()

    private val briefcaseTimer = RecyclerTimer()
    private val notificationsTimer = RecyclerTimer()

    private lateinit var accountsAdapter: BriefcaseAccountsAdapter
    private lateinit var portfoliosAdapter: BriefcasePortfolioAdapter
    private var accountsPageChange: ViewPager2.OnPageChangeCallback? = null

    override val screenName: String = "Портфель - Общий"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBriefcaseBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The pager adapters are detached while the views still exist, before the binding
        // reference is dropped. Otherwise the pagers would keep the adapters, and the portfolio
        // adapter holds the child fragment manager and view lifecycle.
        binding.accountsViewPager.adapter = null
        binding.portfoliosViewPager.adapter = null
        _binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        briefcaseTimer.start()
        notificationsTimer.start()
    }

    override fun onPause() {
        super.onPause()
        briefcaseTimer.stop()
        notificationsTimer.stop()
        // The collapse state of the top block is saved here and in onTransitionCompleted, so init
        // can restore it when the view is recreated.
        briefcaseVM.briefcaseTopBlockProgress = binding.briefcaseMainContainer.progress
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sort and group maps are loaded once per fragment instance, not each time the view is
        // recreated.
        briefcaseVM.briefcaseSort.mapBriefcaseSortFromJson(preferences.personal.loadBriefcaseMap())
        briefcaseVM.briefcaseSort.mapBriefcaseGroupFromJson(preferences.personal.loadBriefcaseGroupMap())
    }

    override fun init() {
        briefcaseVM.refreshRate = preferences.toggling.loadPortfolioRefreshRate()

        briefcaseTimer.init(this) { refreshBriefcase() }
        // refreshRate is in seconds and the timer takes milliseconds. For example, 30 becomes
        // 30000.
        briefcaseTimer.timeUpdate = briefcaseVM.refreshRate * 1000

        notificationsTimer.init(this) { refreshNotifications() }
        // The unread count is polled every 10 seconds, independently of the portfolio refresh
        // rate.
        notificationsTimer.timeUpdate = 10000L

        // Progress is applied directly only after layout; before that it is deferred with post
        // until the container has been measured.
        if (ViewCompat.isLaidOut(binding.briefcaseMainContainer))
            binding.briefcaseMainContainer.progress = briefcaseVM.briefcaseTopBlockProgress
        else
            binding.briefcaseMainContainer.post {
                binding.briefcaseMainContainer.progress = briefcaseVM.briefcaseTopBlockProgress
            }
        // At this point progress is only the restored value if the container was already laid out.
        // While it is 0, the account block height is recorded once after the next layout pass, and
        // the listener removes itself so it does not run again.
        if (binding.briefcaseMainContainer.progress == 0f)
            binding.briefcaseMainContainer.viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        binding.briefcaseMainContainer.viewTreeObserver.removeOnGlobalLayoutListener(
                            this
                        )
                        briefcaseVM.briefcaseAccountBlockHeight = binding.accountContainer.height
                    }
                })

        val transitionListener = object : MotionLayout.TransitionListener {
            override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {}

            override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {}

            override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                briefcaseVM.briefcaseTopBlockProgress = binding.briefcaseMainContainer.progress
            }

            override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {}
        }


        binding.operationsBlock.setOnClickListener {
            findNavController().navigate(R.id.trade_history)
        }
        binding.transfersBlock.setOnClickListener {
            mainActivity().openTransfersPage()
        }
        binding.favoritesBlock.setOnClickListener {
            buyVM.setFavoriteChip(true)
            findNavController().navigate(R.id.action_briefcaseFragment_to_favoritesFragment)
        }

        binding.briefcaseMainContainer.setTransitionListener(transitionListener)

        briefcaseVM.briefcase.observe(viewLifecycleOwner) {
            hideLoading()
            if (it is Resource.Success) {
                // A successful response with no accounts still shows the error container, because
                // there is nothing to page through.
                if (briefcaseVM.accountsList.isEmpty()) {
                    binding.briefcaseErrorContainer.visibility = View.VISIBLE
                } else {
                    accountsAdapter.notifyDataSetChanged()
                    initPortfolio()
                }
                // This timestamp is what checkRefreshDelta measures against. Only successful
                // responses update it.
                briefcaseVM.lastUpdateTime = System.currentTimeMillis()
            } else if (it is Resource.Loading) {
                showLoading()
            } else if (it is Resource.Error) {
                // On 401 the fragment raises the loading flag, which blocks touches, timer ticks
                // and badge updates, and then repeats the same request chain as a first load.
                if (it.code == 401) {
                    briefcaseVM.loadingFlag = true
                    if (briefcaseVM.currencyList.isNotEmpty() && briefcaseVM.accountCurrencyCodeList.isNotEmpty())
                        briefcaseVM.getPortfolio(
                            briefcaseVM.accountCurrencyCodeList.getOrNull(briefcaseVM.accountCurrencyIdPointer),
                            briefcaseVM.isCurrencyMode
                        )
                    else
                        briefcaseVM.getCurrencies()
                } else if (briefcaseVM.accountsList.isEmpty()) {
                    binding.briefcaseErrorContainer.visibility = View.VISIBLE
                    binding.briefcaseErrorDescription.text = it.message()
                } else
                    showErrorSnackBar(it.message())
            }
        }

        notificationsVM.notificationsCount.liveData.observe(viewLifecycleOwner) {
            if (it is Resource.Success) {
                notificationsVM.updateCount(it.data)
                // Badge updates are skipped while loading because showLoading hides the
                // notification views. hideLoading refreshes the badge when the first load ends.
                if (!briefcaseVM.loadingFlag)
                    updateNotificationCount()
            }
        }

        notificationsVM.getUnreadNotificationsCount()

        briefcaseVM.currentPage.observe(viewLifecycleOwner) {
            binding.accountsViewPager.currentItem = it
            binding.portfoliosViewPager.currentItem = it
            checkRegimeSwitcherVisibility(it)
        }


        // Touches are consumed while data is loading
        binding.briefcaseMainContainer.setOnTouchListener { _, _ -> briefcaseVM.loadingFlag }
        binding.briefcaseTopContainerSum.isSelected = true
        binding.briefcaseTopContainerIncome.isSelected = true

        binding.currencySwitchButton.setOnClickListener {
            switchPortfolio()
        }

        binding.topContainerCurrencySwitchButton.setOnClickListener {
            switchPortfolio()
        }

        // A fresh request is made only when refreshRate seconds have passed since the last
        // successful load. Otherwise the data already held by the activity-scoped view model is
        // shown.
        if (checkRefreshDelta()) {
            if (briefcaseVM.currencyList.isNotEmpty() && briefcaseVM.accountCurrencyCodeList.isNotEmpty())
                briefcaseVM.getPortfolio(
                    briefcaseVM.accountCurrencyCodeList.getOrNull(briefcaseVM.accountCurrencyIdPointer),
                    briefcaseVM.isCurrencyMode
                )
            else {
                showLoading()
                briefcaseVM.getCurrencies()
            }
        }

        binding.briefcaseErrorButton.setOnClickListener {
            binding.briefcaseAccountShimmerContainer.startShimmer()
            binding.briefcaseAccountShimmerContainer.visibility = View.VISIBLE
            binding.portfolioShimmerContainer.startShimmer()
            binding.portfolioShimmerContainer.visibility = View.VISIBLE
            binding.briefcaseErrorContainer.visibility = View.GONE
            if (briefcaseVM.currencyList.isNotEmpty() && briefcaseVM.accountCurrencyCodeList.isNotEmpty())
                briefcaseVM.getPortfolio(
                    briefcaseVM.accountCurrencyCodeList.getOrNull(briefcaseVM.accountCurrencyIdPointer),
                    briefcaseVM.isCurrencyMode
                )
            else {
                briefcaseVM.getCurrencies()
            }
        }

        binding.briefcaseTopContainer.setOnClickListener {
            portfoliosAdapter.scrollUp(
                childFragmentManager,
                binding.accountsViewPager.currentItem
            )
        }

        briefcaseVM.isScrolledTheTop.observe(viewLifecycleOwner) {
            binding.root.transitionToStart()
        }

        accountsAdapter = BriefcaseAccountsAdapter(this)
        accountsAdapter.differ.submitList(briefcaseVM.accountsList)

        binding.accountsViewPager.adapter = accountsAdapter

        portfoliosAdapter =
            BriefcasePortfolioAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
        binding.portfoliosViewPager.adapter = portfoliosAdapter
        // The portfolio pager cannot be swiped. It only follows currentPage, so it stays on the
        // same index as the accounts pager.
        binding.portfoliosViewPager.isUserInputEnabled = false

        if (briefcaseVM.assetGroups.isNotEmpty()) {
            initPortfolio()
        }

        // Keeps two pages on each side alive so switching accounts does not recreate neighbouring
        // pages.
        binding.portfoliosViewPager.offscreenPageLimit = 2
        binding.accountsViewPager.offscreenPageLimit = 2

        binding.accountLabel.setOnClickListener {
            val currentItem = binding.accountsViewPager.currentItem
            // A page index can outlast a shorter account list, so it is checked before indexing.
            if (currentItem < briefcaseVM.accountsList.size) {
                binding.accountLabel.text = briefcaseVM.accountsList[currentItem]?.nextTitle()
            }
        }

        binding.notification.setOnClickListener {
            findNavController().navigate(R.id.action_briefcaseFragment_to_notificationsFragment)
        }
    }

    private fun showOneAccount() {
        binding.accountsRadioButtonGroup.let {
            // With one or no child there is nothing to trim, so an empty group stays empty.
            if (it.childCount > 1) {
                it.removeAllViews()
                it.addView(BriefcaseRadioButton(it.context))
            }
        }
    }

    private fun showMultipleAccounts() {
        binding.accountsViewPager.apply {
            // initPortfolio runs on each portfolio answer, so the callback it added before goes
            // first.
            accountsPageChange?.let { unregisterOnPageChangeCallback(it) }
            accountsPageChange = object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    if (position < briefcaseVM.accountsList.size) {
                        binding.accountLabel.text = briefcaseVM.accountsList.getOrNull(position)?.title
                        binding.briefcaseTopContainerSum.text =
                            briefcaseVM.accountsList.getOrNull(position)
                                ?.total
                                ?.spaceStandardSymbol()
                    }
                    setTopContainerIncomeText(position)
                    binding.accountsRadioButtonGroup.let { radioGroup ->
                        radioGroup.check(radioGroup.getChildAt(position).id)
                    }
                }
            }.also { registerOnPageChangeCallback(it) }
        }

        // Bring the number of radio buttons in line with the number of accounts, keeping at least one
        binding.accountsRadioButtonGroup.let {
            // For example, with 5 buttons and 3 accounts the loop removes 2. With 1 button and 3
            // accounts it adds 2. Removal never goes below one button, even when there are fewer
            // accounts.
            var diff = it.childCount - briefcaseVM.accountsList.size
            if (diff > 0) {
                while (diff != 0) {
                    if (it.childCount > 1)
                        it.removeViewAt(it.childCount - 1)
                    diff--
                }
            } else if (diff < 0) {
                while (diff != 0) {
                    it.addView(BriefcaseRadioButton(it.context))
                    diff++
                }
            }
            // The index of the checked button is posted to currentPage, and its observer moves
            // both pagers together.
            it.setOnCheckedChangeListener { _, checkedId ->
                briefcaseVM.currentPage.postValue(it.indexOfChild(it.findViewById(checkedId)))
            }
        }
    }

    private fun checkRefreshDelta(): Boolean {
        val delta = System.currentTimeMillis() - briefcaseVM.lastUpdateTime
        return delta >= briefcaseVM.refreshRate * 1000
    }

    private fun switchPortfolio() {
        briefcaseVM.loadingFlag = true
        binding.portfoliosViewPager.visibility = View.INVISIBLE
        binding.portfolioShimmerContainer.visibility = View.VISIBLE
        binding.portfolioShimmerContainer.startShimmer()
        // The mode is flipped before the request so that the checked state and the request use the
        // new mode.
        briefcaseVM.isCurrencyMode = !briefcaseVM.isCurrencyMode
        setPortfolioRegime()
        // Both switches stay disabled until hideLoading re-enables them after the response. A
        // missing currency code is sent as an empty string.
        binding.currencySwitchButton.isEnabled = false
        binding.topContainerCurrencySwitchButton.isEnabled = false
        briefcaseVM.getPortfolio(
            briefcaseVM.accountCurrencyCodeList.getOrNull(briefcaseVM.accountCurrencyIdPointer)
                ?: "",
            briefcaseVM.isCurrencyMode
        )
    }

    private fun setPortfolioRegime() {
        if (briefcaseVM.isCurrencyMode) {
            binding.currencySwitchButton.isChecked = true
            binding.topContainerCurrencySwitchButton.isChecked = true
        } else {
            binding.currencySwitchButton.isChecked = false
            binding.topContainerCurrencySwitchButton.isChecked = false
        }
    }

    private fun setTopContainerIncomeText(position: Int = 0) {
        if (position < briefcaseVM.accountsList.size) {
            briefcaseVM.accountsList.getOrNull(position)?.let {
                val value = it.profit
                val percent = it.profitPercent

                // Income is shown only when both profit and percent are present. Gray means zero,
                // green positive, and red anything else.
                if (value != null && percent != null) {
                    binding.briefcaseTopContainerIncome.text = value.addTwo(percent)
                    binding.briefcaseTopContainerIncome.setTextColor(
                        requireContext().getColor(
                            if (value.isZero())
                                R.color.dark_gray
                            else if (value.isPositive())
                                R.color.default_green
                            else
                                R.color.red
                        )
                    )
                }
            }
        }
    }

    private fun showLoading() {
        // This flag blocks touches on the main container, timer refreshes and badge updates until
        // hideLoading clears it.
        briefcaseVM.loadingFlag = true
        binding.accountsViewPager.visibility = View.INVISIBLE
        binding.portfoliosViewPager.visibility = View.INVISIBLE

        binding.portfolioShimmerContainer.visibility = View.VISIBLE
        binding.briefcaseErrorContainer.visibility = View.GONE

        binding.currencySwitchButton.isEnabled = false
        binding.topContainerCurrencySwitchButton.isEnabled = false

        binding.briefcaseAccountShimmerContainer.visibility = View.VISIBLE

        binding.notification.visibility = View.GONE
        binding.notificationUnread.visibility = View.GONE

        binding.briefcaseAccountShimmerContainer.startShimmer()
        binding.portfolioShimmerContainer.startShimmer()
    }

    private fun hideLoading() {
        briefcaseVM.loadingFlag = false
        binding.accountsViewPager.visibility = View.VISIBLE
        binding.portfoliosViewPager.visibility = View.VISIBLE

        binding.portfolioShimmerContainer.visibility = View.GONE
        binding.currencySwitchButton.isEnabled = true
        binding.topContainerCurrencySwitchButton.isEnabled = true

        // The account shimmer is visible only during a full load, so the badge is redrawn only
        // once that load ends, catching counts that arrived while it was suppressed.
        if (binding.briefcaseAccountShimmerContainer.visibility == View.VISIBLE) {
            updateNotificationCount()
        }

        // INVISIBLE rather than GONE keeps the shimmer's space in the layout.
        binding.briefcaseAccountShimmerContainer.visibility = View.INVISIBLE

        binding.notification.visibility = View.VISIBLE

        binding.briefcaseAccountShimmerContainer.stopShimmer()
        binding.portfolioShimmerContainer.stopShimmer()
    }

    private fun showInfoDialog() {
        val message = getString(R.string.time_period_dialog_description)
        showInfoDialog(null, message)
    }

    private fun initPortfolio() {
        checkRegimeSwitcherVisibility(binding.accountsViewPager.currentItem)
        // Page tracking and radio buttons are only needed when there is more than one account.
        if (briefcaseVM.accountsList.size > 1)
            showMultipleAccounts()
        else
            showOneAccount()

        // There is one portfolio page per account in the accounts adapter list.
        portfoliosAdapter.updateSize(accountsAdapter.differ.currentList.size)

        // The accounts pager can point past a list that shrank after a refresh. In that case the
        // top block falls back to the first account.
        val position =
            if (binding.accountsViewPager.currentItem < briefcaseVM.accountsList.size)
                binding.accountsViewPager.currentItem
            else
                0

        binding.briefcaseTopContainerSum.text =
            briefcaseVM.accountsList.getOrNull(position)?.total?.spaceStandardSymbol()
        setTopContainerIncomeText(position)
    }

    private fun refreshBriefcase() {
        // A tick is skipped while any request is in flight, so timer refreshes never overlap a
        // running load, switch or retry.
        if (!briefcaseVM.loadingFlag) {
            briefcaseVM.loadingFlag = true
            if (briefcaseVM.accountCurrencyCodeList.isNotEmpty())
                briefcaseVM.getPortfolio(
                    briefcaseVM.accountCurrencyCodeList.getOrNull(briefcaseVM.accountCurrencyIdPointer),
                    briefcaseVM.isCurrencyMode
                )
            else
                briefcaseVM.getCurrencies()
        }
    }

    private fun refreshNotifications() {
        notificationsVM.getUnreadNotificationsCount()
    }


    private fun checkRegimeSwitcherVisibility(currentPortfolioIndex: Int) {
        if (briefcaseVM.accountsList.isNotEmpty()) {
            // The switch is hidden only when the account explicitly disallows grouping. A missing
            // account or a null flag keeps it visible. The bottom button keeps its space, while
            // the top one collapses.
            if (briefcaseVM.accountsList.getOrNull(currentPortfolioIndex)?.allowGroupByCurrency == false) {
                binding.currencySwitchButton.visibility = View.INVISIBLE
                binding.topContainerCurrencySwitchButton.visibility = View.GONE
            } else {
                binding.currencySwitchButton.visibility = View.VISIBLE
                binding.topContainerCurrencySwitchButton.visibility = View.VISIBLE
            }
        } else {
            binding.currencySwitchButton.visibility = View.VISIBLE
            binding.topContainerCurrencySwitchButton.visibility = View.VISIBLE
        }
    }

    override fun onAccountCurrencyClickCallback() {
        briefcaseVM.switchCurrency(briefcaseVM.isCurrencyMode)
    }

    override fun onTimePeriodClickCallback() {
        showInfoDialog()
    }

    private fun updateNotificationCount() {
        binding.notificationUnread.apply {
            if (notificationsVM.unreadCount == 0) {
                visibility = View.GONE
            } else {
                // Visibility is only raised from GONE, so the text update does not disturb any
                // other state set elsewhere.
                if (visibility == View.GONE) {
                    visibility = View.VISIBLE
                }

                text = notificationsVM.getFormattedCount()
            }
        }
    }
}
