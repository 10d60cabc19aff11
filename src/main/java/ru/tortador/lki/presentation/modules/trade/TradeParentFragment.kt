/*
 * Builds the buy/sell screen for one instrument. The top area is a pager of the user's agreements
 * (accounts) with a page indicator and the best buy and sell prices. The bottom pager holds the
 * buy page at index 0 and the sell page at index 1. init wires the views, picks the starting side
 * from InstrumentViewModel.isBuy, requests screen data, and observes TradeViewModel's screen and
 * instant LiveData to refresh the views. While the fragment is resumed, a coroutine repeats a data
 * request every 5 seconds; onPause cancels it and onResume restarts it. Three activity-scoped view
 * models share state such as the chosen side, saved quantity, saved agreement and order book price
 * symbol.
 */
package ru.tortador.lki.presentation.modules.trade

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayoutMediator

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.activityViewModel

import ru.tortador.lki.R
import ru.tortador.lki.databinding.FragmentTradeParentBinding
import ru.tortador.lki.presentation.helper.hideKeyboard
import ru.tortador.lki.presentation.modules.AbstractFragment
import ru.tortador.lki.presentation.modules.instrument.InstrumentViewModel
import ru.tortador.lki.presentation.modules.instrument.dialogs.InstrumentTestDialog
import ru.tortador.lki.presentation.modules.orderBook.OrderBookViewModel
import ru.tortador.lki.presentation.modules.trade.adapters.TradeAdapter
import ru.tortador.lki.presentation.modules.trade.adapters.TradeAgreementAdapter
import ru.tortador.lki.presentation.modules.trade.adapters.TradeAgreementDecorator
import ru.tortador.lki.presentation.modules.trade.adapters.TradeAgreementPageTransformer
import ru.tortador.lki.util.DP
import ru.tortador.lki.util.Resource

class TradeParentFragment(): AbstractFragment() {
    override val screenName = "Купить/Продать - Главный"

    /**
     * Resolved from the activity, so the same instances are used by any screen in that activity
     * that resolves them with activityViewModel.
     */
    private val tradeVM: TradeViewModel by activityViewModel()
    private val instrumentVM: InstrumentViewModel by activityViewModel()
    private val orderBookVM: OrderBookViewModel by activityViewModel()
    /**
     * Kept as a field so onDestroyView can unregister exactly the instance registered in init.
     */
    private val onTradePageChange = TradePageChangeListener()

    /**
     * Handle of the 5-second refresh loop. It is null before the first resume and cancelled on
     * pause.
     */
    private var timerJob: Job? = null
    private var _binding: FragmentTradeParentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    private var accountPageTransformer: TradeAgreementPageTransformer? = null
    private var mediator: TabLayoutMediator? = null
    private var animDrawable: AnimationDrawable? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTradeParentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun init() {
        binding.backIcon.setOnClickListener { back() }

        // ---------------------------------------- ВЕРХНИЙ БЛОК --------------------------------------
        //region ViewPager accounts
        with(binding.accountsVP) {
            // Отключаем обрезку по краям
            clipToPadding = false
            clipChildren = false
            offscreenPageLimit = 2  // кол-во страниц которое грузится с двух сторон
            // присваиваем слушатель отслеживание номера страницы
            registerOnPageChangeCallback(onTradePageChange)

            // Читаем отступ (padding) и расстояние (paddingRight) между холдерами в аккаунтах
            val off = DP(17f).toPx(context).toInt()             // отступ с краев
            val paddingRight = DP(12f).toPx(context).toInt()    // расстояние между холдерами
            // Built once per view and reinstalled on the accounts pager after every data refresh
            // in updateInstantData.
            accountPageTransformer = TradeAgreementPageTransformer(off, paddingRight)

            // Добавляем декоратор
            addItemDecoration(TradeAgreementDecorator())
        }
        // -------------------------- Адаптер аккаунтов -----------------------
        val slideLeft: () -> Unit = { slideAgreementsLeft() }
        val slideRight: () -> Unit = { slideAgreementsRight() }
        // The adapter gets callbacks that move the pager one page left or right, plus the view
        // model's agreements list, the same list the fragment indexes in selectAgreementById and
        // slideAgreementsRight.
        binding.accountsVP.adapter = TradeAgreementAdapter(
            slideLeft,
            slideRight,
            tradeVM.agreements
        )
        //endregion ViewPager accounts
        //region TabLayout accounts
        binding.accountIndicator.attachTo(binding.accountsVP)
        //endregion TabLayout accounts
        // ---------------------------------------- /ВЕРХНИЙ БЛОК -------------------------------------
        if (instrumentVM.isIndexType()) {
            // Index instruments have no order book, so the button is hidden.
            binding.orderBookButton.visibility = View.GONE

            // Стакан недоступен: клик по блоку цен ничего не делает
            binding.tradeInfoBackground.setOnClickListener { }
        } else {
            // All other instruments open the order book from both the button and the price block.
            binding.orderBookButton.visibility = View.VISIBLE
            binding.orderBookButton.setOnClickListener { openOrderBook() }
            binding.tradeInfoBackground.setOnClickListener { openOrderBook() }
        }

        with(binding.tradeVP) {
            // The trade pages are child fragments tied to the view lifecycle rather than the
            // fragment lifecycle.
            adapter = TradeAdapter(
                childFragmentManager,
                viewLifecycleOwner.lifecycle
            )
            isUserInputEnabled = false // Отключаем свайпы
        }
        // The starting side comes from the instrument view model: buy shows page 0 and sell shows
        // page 1. The inactive button is dimmed to 44% opacity, and the side is stored in
        // tradeVM.savedIsSell.
        if (instrumentVM.isBuy) {
            binding.sellPageButton.alpha = 0.44f
            binding.buyPageButton.alpha = 1.0f
            tradeVM.savedIsSell = false
            binding.topContainerBackground.setImageResource(R.drawable.purchase_top_container_background)
            selectPage(0)
        } else {
            binding.sellPageButton.alpha = 1.0f
            binding.buyPageButton.alpha = 0.44f
            tradeVM.savedIsSell = true
            binding.topContainerBackground.setImageResource(R.drawable.sell_top_container_background)
            // The switch to the sell page is deferred by selectPage, so the pager shows its first
            // page until the delay ends.
            selectPage(1)
        }

        // When a balance is present, the shortfall is reported in an error snackbar. For example,
        // savedQuantity 10 and balance 7 give countDiff 3, so the plural text for 3 lots and the
        // quantity 10 are formatted into the message.
        val balance = tradeVM.balance
        if (balance != null) {
            val countDiff = tradeVM.savedQuantity.subtract(balance).toInt()
            val message = getString(
                R.string.trade_balance_lots,
                resources.getQuantityString(R.plurals.trade_count_lots, countDiff, countDiff),
                tradeVM.savedQuantity.toInt()
            )
            showErrorSnackBar(message, true)
        }

        // region присваиваем лайфдаты
        tradeVM.getOrderScreenInfo(instrumentVM.selectedAssetId ?: "")
        // Loading shows the loader. Success hides the error block and refreshes the whole screen
        // only when data is non-null. Error shows the snackbar and the error block.
        tradeVM.screen.observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Resource.Loading -> {
                    startLoader()
                }
                is Resource.Success -> {
                    stopLoader()
                    binding.tradeErrorContainer.visibility = View.GONE
                    resource.data?.let { updateMainData() }
                }
                is Resource.Error -> {
                    stopLoader()
                    showError(resource.message())
                }
            }
        }
        // Loading starts no loader here. Success refreshes only prices and accounts through
        // updateInstantData.
        tradeVM.instant.observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Resource.Loading -> {}
                is Resource.Success -> {
                    binding.tradeErrorContainer.visibility = View.GONE
                    resource.data?.let { updateInstantData() }
                }
                is Resource.Error -> {
                    showError(resource.message())
                }
            }
        }
        // endregion присваиваем лайфдаты

        binding.reloadButton.setOnClickListener {
            // Picks the request the same way as the refresh loop. The full screen request is sent
            // only when an instrument is loaded and its name is an empty string; otherwise the
            // instant request is sent. A null name makes the expression false.
            val isLoadedAllData: Boolean =
                with(tradeVM.instrument) { this != null && name?.isEmpty() ?: false }
            val instrumentId = instrumentVM.selectedAssetId ?: ""
            if (isLoadedAllData) {
                tradeVM.getOrderScreenInfo(instrumentId)
            } else {
                tradeVM.getOrderInstantInfo(instrumentId)
            }
        }

        binding.testIcon.setOnClickListener {
            // The dialog gets openTest as its callback, which navigates to the test questions.
            InstrumentTestDialog { openTest() }.show(
                childFragmentManager,
                "INSTRUMENT_TEST_DIALOG"
            )
        }

        binding.buyPageButton.setOnClickListener {
            // Acts only when the other page is shown, so repeated taps neither re-sort accounts
            // nor restart the animation.
            if (binding.tradeVP.currentItem != 0) {
                binding.tradeVP.currentItem = 0
                sortAccounts(false)
                startTopBlockAnimation(true)
            }
        }
        binding.sellPageButton.setOnClickListener {
            if (binding.tradeVP.currentItem != 1) {
                binding.tradeVP.currentItem = 1
                sortAccounts(true)
                startTopBlockAnimation(false)
            }
        }
    }

    private fun updateMainData() {
        with(binding) {
            instrumentName.text = tradeVM.instrument?.name
            instrumentShortName.text = tradeVM.instrument?.subTitle
            testIcon.visibility =
                if (tradeVM.instrument?.requiresTesting == true) View.VISIBLE else View.GONE
        }
        // Prices and accounts are refreshed on every full load as well as on every instant load.
        updateInstantData()

        // Переключаем на вторую страницу без анимации и возвращаемся на первую
        if (tradeVM.agreements.size > 1) {
            // With at least two agreements, the pager jumps to index 1 instantly and then scrolls
            // back to 0, so each full load ends on the first account; with one or no agreements
            // the position is left as is.
            binding.accountsVP.setCurrentItem(1, false)
            binding.accountsVP.setCurrentItem(0)
        }

        // Выбираем сохранённый аккаунт, если он есть
        tradeVM.savedAgreementId?.let {
            // A saved agreement found in the list then replaces that first-account selection.
            selectAgreementById(it)
        }
    }

    private fun updateInstantData() {
        with(binding) {
            // Передаём символ шага цены в стакан
            val priceSymbol = tradeVM.instrument?.priceStep?.symbol
            // Stored in the shared order book view model so the order book screen uses the same
            // price step symbol; it is null when the instrument or its step is missing.
            orderBookVM.selectedPriceSymbol = priceSymbol
            // Заполняем данные цен
            buyInfoValue.text = tradeVM.instrument?.bestBuyPrice?.spaceStandardSymbol()
            sellInfoValue.text = tradeVM.instrument?.bestSellPrice?.spaceStandardSymbol()

            // Переустанавливаем трансформер, чтобы перерисовать страницы аккаунтов
            accountsVP.setPageTransformer(null)
            accountsVP.adapter?.notifyDataSetChanged()
            accountsVP.setPageTransformer(accountPageTransformer)
            accountsVP.post { _binding?.accountsVP?.requestTransform() }
        }
    }

    /** Показывает ошибку и контейнер ошибки */
    private fun showError(errorText: String) {
        showErrorSnackBar(errorText)
        binding.tradeErrorContainer.visibility = View.VISIBLE
    }

    /**
     * Called from the accounts adapter; it stops at the first page.
     */
    private fun slideAgreementsLeft() {
        binding.accountsVP.let {
            if (it.currentItem != 0) {
                it.currentItem -= 1
            }
        }
    }

    private fun slideAgreementsRight() {
        binding.accountsVP.let {
            // Stops at the last agreement index.
            if (it.currentItem != tradeVM.agreements.size - 1) {
                it.currentItem += 1
            }
        }
    }

    override fun onPause() {
        // Cancelling here stops the refresh loop while the screen is not in the foreground.
        timerJob?.cancel()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // isCancelled != false is true when the job is null (first resume) or cancelled (after
        // onPause), so a new loop starts. A job that is still running is kept, so two loops never
        // run at once.
        if (timerJob?.isCancelled != false) {
            timerJob = startRepeatingRequest()
        }
    }

    private fun startRepeatingRequest(): Job {
        // Launched in the view lifecycle scope on the IO dispatcher, so the loop also ends when
        // the view is destroyed.
        return viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // Повторяем запрос каждые 5 секунд, пока корутина активна
            if (!isActive) return@launch
            // The first request comes 5 seconds after the loop starts, and each later request is
            // followed by another 5-second wait.
            delay(5000)
            while (true) {
                val isLoadedAllData: Boolean =
                    with(tradeVM.instrument) { this != null && name?.isEmpty() ?: false }
                val instrumentId = instrumentVM.selectedAssetId ?: ""
                if (isLoadedAllData) {
                    tradeVM.getOrderScreenInfo(instrumentId)
                } else {
                    tradeVM.getOrderInstantInfo(instrumentId)
                }
                // The isActive checks end the loop once the job is cancelled; delay also throws on
                // cancellation.
                if (!isActive) return@launch
                delay(5000)
            }
        }
    }

    /** Слушатель смены страницы accountsVP */
    inner class TradePageChangeListener : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // postValue hands the accounts pager index to the view model. It may be called from
            // any thread, and observers receive the value on the main thread.
            tradeVM.currentPage.postValue(position)
            super.onPageSelected(position)
        }
    }

    /** Переключает страницу tradeVP с задержкой 200 мс */
    private fun selectPage(page: Int) {
        viewLifecycleOwner.lifecycleScope.launch {
            // The page switch happens 200 ms after init returns, unless the view is gone by then.
            delay(200)
            binding.tradeVP.currentItem = page
        }
    }

    private fun sortAccounts(isSell: Boolean) {
        // The side flag is stored before sortAccounts is called. The pager is then rebound and
        // returned to the first account if any exist.
        tradeVM.savedIsSell = isSell
        tradeVM.sortAccounts()
        binding.accountsVP.adapter?.notifyDataSetChanged()
        if (tradeVM.agreements.size > 0) binding.accountsVP.setCurrentItem(0)
    }

    private fun openTest() {
        hideKeyboard()
        findNavController().navigate(R.id.action_tradeFragment_to_testQuestionFragment)
    }

    private fun openOrderBook() {
        hideKeyboard()
        findNavController().navigate(R.id.action_tradeFragment_to_tradeOrderBookFragment)
    }

    fun selectAgreementById(agreementId: String) {
        // indexOfFirst returns -1 when no agreement has this id, and the selection is then left
        // unchanged.
        val position = tradeVM.agreements.indexOfFirst { it.id == agreementId }
        if (position != -1) {
            binding.accountsVP.setCurrentItem(position, true)
        }
    }

    override fun onDestroyView() {
        mediator?.detach()
        mediator = null
        with(binding) {
            // The adapter and the callback are detached before the binding is dropped, so neither
            // the child fragment adapter nor the fragment-held listener stays attached to this
            // view.
            tradeVP.adapter = null
            accountsVP.unregisterOnPageChangeCallback(onTradePageChange)
        }
        _binding = null
        super.onDestroyView()
    }

    private fun startTopBlockAnimation(buy: Boolean) {
        with(binding) {
            // Uses the same 44% dimming as init, for the newly chosen side.
            sellPageButton.alpha = if (buy) 0.44f else 1.0f
            buyPageButton.alpha = if (buy) 1.0f else 0.44f

            // A running animation is stopped before its drawable is replaced.
            animDrawable?.run {
                if (isRunning) {
                    stop()
                }
            }

            val color = if (buy) {
                R.drawable.trade_gradient_buy_animation
            } else {
                R.drawable.trade_gradient_sell_animation
            }
            topContainerBackground.setImageResource(color)
            animDrawable = topContainerBackground.drawable as AnimationDrawable
        }
        // Frames fade in over 10 ms and out over 500 ms, and then the animation starts.
        animDrawable?.setEnterFadeDuration(10)
        animDrawable?.setExitFadeDuration(500)
        animDrawable?.start()
    }
}
