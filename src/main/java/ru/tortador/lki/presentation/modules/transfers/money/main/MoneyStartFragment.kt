/*
 * This fragment is the start screen of a money transfer flow. It shows a strip of currencies and
 * two horizontal, snapping carousels of accounts, one for the source and one for the destination.
 * Below them sit a total field and a button to go on, and for BROKER_TO_BANK a residual switch.
 * Loaded data arrives through vm.money and refreshes the currencies, the destination list and the
 * counters. When the source carousel comes to rest, it sets fromIndex, moves the currency
 * highlight, rebuilds the destination list and clears the total. Tapping a currency scrolls that
 * carousel instead of setting the index directly. The selection and list state (fromList,
 * fromIndex, bufferList, toIndex, savedTotal) is shared with the base class and view model. The
 * lateinit adapters and flowId set in init must exist before the other methods run.
 */
package ru.tortador.lki.presentation.modules.transfers.money.main

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import java.math.BigDecimal
import ru.tortador.lki.R
import ru.tortador.lki.databinding.FragmentMoneyStartBinding
import ru.tortador.lki.presentation.modules.transfers.money.main.adapters.MoneyTransfersAccountAdapter
import ru.tortador.lki.presentation.modules.transfers.money.main.adapters.MoneyTransfersAccountDecorator
import ru.tortador.lki.presentation.modules.transfers.money.main.adapters.MoneyTransfersCurrencyAdapter
import ru.tortador.lki.util.DP
import ru.tortador.lki.util.Resource

class MoneyStartFragment : AbstractMoneyStartFragment() {

    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView, so only
     * call it while the view exists.
     */
    private val binding get() = _bindingNullable!!
    private var _bindingNullable: FragmentMoneyStartBinding? = null

    /**
     * Assigned in init; any method reading these adapters before init runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var currencyAdapter: MoneyTransfersCurrencyAdapter
    private lateinit var fromAdapter: MoneyTransfersAccountAdapter
    private lateinit var toAdapter: MoneyTransfersAccountAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _bindingNullable = FragmentMoneyStartBinding.inflate(inflater, container, false)
        return binding.root
    }

    override val screenName: String = "Деньги - Старт"

    companion object {
        /**
         * Key under which newInstance stores the flow id and from which init reads it back.
         */
        var TRANSFER_FLOW_ID = "transfer_flow_id"

        fun newInstance(flowId: String) = MoneyStartFragment().apply {
            arguments = Bundle().apply {
                putString(TRANSFER_FLOW_ID, flowId)
            }
        }
    }

    /**
     * The adapters are fields that outlive the view, so they are detached from the old
     * RecyclerViews before the binding is dropped.
     */
    override fun onDestroyView() {
        binding.fromRV.adapter = null
        binding.toRV.adapter = null
        binding.currencyRV.adapter = null
        _bindingNullable = null
        super.onDestroyView()
    }

    /**
     * Reapplies the total and residual UI from savedTotal and the view model flags each time the
     * screen is shown. The IIS lock is rechecked only when the current source account is IIS.
     */
    override fun onResume() {
        initTotal()
        initResidual()
        if (fromList.getOrNull(fromIndex)?.isIisOrIis3() == true) checkWithdrawIIS()
        super.onResume()
    }

    override fun init() {
        flowId = MoneyTransferDirection.from(arguments?.getString(TRANSFER_FLOW_ID))

        val fromGravitySnapHelper = GravitySnapHelper(Gravity.START)
        val toGravitySnapHelper = GravitySnapHelper(Gravity.START)
        // Reset residual flags on entering the flow
        vm.isResidualFlag = false
        vm.residualSwitchFlag = false

        // Null success data only hides the loader and leaves the lists as they were.
        vm.money.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Loading -> {
                    showLoader()
                }
                is Resource.Success -> {
                    hideLoader()
                    if (it.data != null) {
                        vm.updateCurrencies(flowId)
                        // isInit is true here, so a data reload keeps any total the user already
                        // entered.
                        updateCurrency(fromIndex, true)
                        // The bank-accounts error block is never shown for broker-to-broker
                        // transfers.
                        binding.errorBlock.isVisible =
                            flowId != MoneyTransferDirection.BROKER_TO_BROKER && vm.isBankAccountsEmpty()

                        currencyAdapter.notifyDataSetChanged()
                        fromAdapter.notifyDataSetChanged()
                        setNewToAccountsList()
                        setCounters()
                        if (fromList.getOrNull(fromIndex)?.isIisOrIis3() == true) checkWithdrawIIS()
                    }
                }
                is Resource.Error -> {
                    hideLoader()
                }
            }
        }

        // Initialize total logic
        initTotalInputCatcher()

        /*
        - - - - - - - F R O M - B L O C K - - - - - - -
         */
        currencyAdapter = MoneyTransfersCurrencyAdapter(currencyList) { newNumber: Int ->
            setCurrency(newNumber)
        }.apply { activeCurrencyIndex = currencyIndex }
        binding.currencyRV.adapter = currencyAdapter

        // The boolean marks the source adapter. The destination adapter is built on bufferList,
        // the list that setNewToAccountsList refills for the chosen source.
        fromAdapter = MoneyTransfersAccountAdapter(getScreenWidth(requireActivity()), flowId, true, fromList, fromIndex)
        toAdapter = MoneyTransfersAccountAdapter(getScreenWidth(requireActivity()), flowId, false, bufferList, toIndex)

        binding.fromRV.adapter = fromAdapter
        binding.toRV.adapter = toAdapter

        //set recyclerViews decorator
        context?.let { context ->
            binding.fromRV.addItemDecoration(MoneyTransfersAccountDecorator(DP(16f).toPx(context).toInt()))
        }
        // Snapping to START makes the card at rest the first completely visible item, which the
        // scroll listener below then takes as the selection.
        fromGravitySnapHelper.attachToRecyclerView(binding.fromRV)
        //init layoutManager
        val fromLinearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.fromRV.layoutManager = fromLinearLayoutManager
        // define a listener for detecting from items positions change
        binding.fromRV.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Acting only on IDLE means the selection changes once per fling, not on every
                // frame in between.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Returns -1 when no item is fully visible; the last index is then kept.
                    val firstIndex = fromLinearLayoutManager.findFirstCompletelyVisibleItemPosition()
                    if (firstIndex == RecyclerView.NO_POSITION) return
                    fromIndex = firstIndex
                    fromAdapter.firstVisible = fromIndex
                    fromAdapter.notifyDataSetChanged()
                    // isInit is false, so changing the source clears the total. For example,
                    // settling on a USD account at index 2 sets fromIndex to 2 and highlights USD.
                    // It also resets the destination list to index 0 and empties the total.
                    updateCurrency(fromIndex, false)
                    // checkWithdrawIIS does nothing outside BROKER_TO_BANK.
                    checkWithdrawIIS()
                }
            }
        })

        /*
        - - - - - - - - T O - B L O C K- - - - - - - - -
         */
        // set correct TO title
        if (flowId == MoneyTransferDirection.BANK_TO_BROKER) {
            binding.toTitle.text = getString(R.string.to_title_full)
        } else {
            binding.toTitle.text = getString(R.string.to_title_short)
        }
        //set recyclerViews decorator
        context?.let { context ->
            binding.toRV.addItemDecoration(MoneyTransfersAccountDecorator(DP(16f).toPx(context).toInt()))
        }
        toGravitySnapHelper.attachToRecyclerView(binding.toRV)
        //init layoutManager
        val toLinearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.toRV.layoutManager = toLinearLayoutManager
        // define a listener for detecting TO items positions change
        binding.toRV.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val firstIndex = toLinearLayoutManager.findFirstCompletelyVisibleItemPosition()
                    if (firstIndex == RecyclerView.NO_POSITION) return
                    toIndex = firstIndex
                    toAdapter.firstVisible = toIndex
                    toAdapter.notifyDataSetChanged()
                    // Changing the destination only updates its counter; unlike the source, it
                    // keeps the total.
                    setToCounter()
                }
            }
        })

        // init initial settings - mark the selected account in fromAdapter. If toAccounts is empty, show the error card.
        fromAdapter.firstVisible = fromIndex
        // Item 0 and the selected item are redrawn so the marker appears on fromIndex; when
        // fromIndex is 0 the same item is notified twice.
        fromAdapter.notifyItemChanged(0)
        fromAdapter.notifyItemChanged(fromIndex)
        // The error card appears only when there are source accounts but no destination for them.
        if (fromAdapter.itemCount != 0 && toAdapter.itemCount == 0) {
            binding.errorCard.isVisible = true
        }

        setCounters()

        // setup text depending on the flow
        if (flowId == MoneyTransferDirection.BANK_TO_BROKER) {
            binding.totalInput.apply {
                setDescription(getString(R.string.transfer_refill_fee)).setDescriptionMaxLines(4)
            }
        } else binding.disclaimerText.text = getString(R.string.transfer_withdraw_disclaimer)

        // init main refill button logic
        binding.refillButton.text = getString(flowId.refillButton)
        // Checks run in order: no destination shows an error, then a zero total with the residual
        // switch off shows the same error. A broker-to-bank residual withdrawal then needs
        // confirmation in a dialog, and anything else goes straight on.
        binding.refillButton.setOnClickListener {
            if (toAdapter.itemCount == 0) {
                showErrorSnackBar(getString(R.string.money_empty_account_error))
            } else if (!vm.residualSwitchFlag && savedTotal == BigDecimal(0)) {
                showErrorSnackBar(getString(R.string.money_empty_account_error))
            } else {
                if (flowId == MoneyTransferDirection.BROKER_TO_BANK && vm.isResidualFlag) {
                    // Only the agree action proceeds to showNextScreen.
                    createTwoButtonDialog(
                        getString(R.string.close_iis),
                        getString(R.string.close_iis_description),
                        getString(R.string.btn_agree),
                        getString(R.string.btn_go_back),
                        {
                            showNextScreen()
                        }
                    )
                } else showNextScreen()
            }
        }
    }

    /**
     * A zero total shows the flow's title as hint and hides the button. Any other total shows the
     * formatted amount with the source currency symbol, for example "1 500" and "$" give "1 500
     * $". An entered total also turns the residual flag off for broker-to-bank.
     */
    private fun initTotal() {
        if (savedTotal == BigDecimal(0)) {
            binding.totalInput.setHint(getString(flowId.transferTitle))
            binding.refillButton.isVisible = false
            binding.refillButtonShadow.isVisible = false
        } else {
            binding.totalInput.setHint(getString(flowId.sumTitle))
            if (flowId == MoneyTransferDirection.BROKER_TO_BANK) vm.residualSwitchFlag = false
            binding.totalInput.setText("$savedFormattedTotal ${fromList.getOrNull(fromIndex)?.amount?.symbol}")
            binding.refillButtonShadow.isVisible = true
            binding.refillButton.isVisible = true
            binding.refillButton.isEnabled = true
        }
    }

    /**
     * The switch, its label and its listener are set up only for BROKER_TO_BANK. The first
     * setResidualStatus call passes isInit true so resuming the screen does not wipe the total.
     */
    private fun initResidual() {
        if (flowId == MoneyTransferDirection.BROKER_TO_BANK) {
            //total catcher, residual fee and logic
            binding.residualSwitch.isChecked = vm.residualSwitchFlag
            binding.residualSwitch.setOnCheckedChangeListener { _, isChecked ->
                vm.residualSwitchFlag = isChecked
                setResidualStatus(isChecked, false)
            }
            setResidualStatus(vm.residualSwitchFlag, true)

            binding.residualLabel.isVisible = true
            binding.residualSwitch.isVisible = true
        }
    }

    /**
     * Finds the source account's symbol in currencyList and makes it the active currency, keeping
     * the previous one in bufferCurrencyIndex. Only when they differ are both items redrawn. For
     * example, moving from index 0 to 1 redraws items 0 and 1 and sets currencyIndex to 1.
     */
    private fun updateCurrency(newAccountIndex: Int, isInit: Boolean) {
        if (newAccountIndex == -1) return
        val symbol = fromList.getOrNull(newAccountIndex)?.amount?.symbol
        currencyAdapter.bufferCurrencyIndex = currencyAdapter.activeCurrencyIndex
        val index = currencyList.indexOfFirst { it == symbol }
        currencyAdapter.activeCurrencyIndex = index

        if (currencyAdapter.bufferCurrencyIndex != currencyAdapter.activeCurrencyIndex) {
            currencyIndex = currencyAdapter.activeCurrencyIndex
            binding.currencyRV.adapter?.notifyItemChanged(currencyAdapter.activeCurrencyIndex)
            binding.currencyRV.adapter?.notifyItemChanged(currencyAdapter.bufferCurrencyIndex)
        }
        setNewToAccountsList()

        // if clear total is needed
        if (!isInit) setClearTotal()

        setCounters()
    }

    private fun setCurrency(newIndex: Int) {
        // Scrolls the source carousel to the first account in that currency. The idle scroll
        // listener then makes the selection, so currency and account stay in step.
        binding.fromRV.smoothScrollToPosition(fromList.indexOfFirst { it.amount?.symbol == currencyList.getOrElse(newIndex) { "" } })
    }

    /**
     * Rebuilds the destinations for the current flow and resets the choice to the first one. An
     * empty result shows the error card and disables the button; otherwise the card is hidden and
     * the button enabled.
     */
    private fun setNewToAccountsList() {
        vm.updateToAccounts(flowId)
        toAdapter.notifyDataSetChanged()
        toAdapter.firstVisible = 0
        toIndex = 0
        if (toAdapter.itemCount == 0) {
            binding.errorCard.isVisible = true
            binding.refillButton.isEnabled = false
        } else {
            binding.errorCard.isVisible = false
            binding.refillButton.isEnabled = true
        }
        binding.toRV.scrollToPosition(0)
    }

    /**
     * Counters show a 1-based position and the list size, for example fromIndex 2 in 5 accounts
     * gives 3 and 5. An empty list gives 0 and 0, and an index of -1 leaves the text unchanged.
     */
    private fun setCounters() {
        if (fromIndex != -1) {
            if (fromList.size == 0) binding.fromCounter.text = getString(R.string.counter, 0, 0)
            else if (fromList.size != 0)
                binding.fromCounter.text = getString(
                    R.string.counter,
                    fromIndex+1,
                    fromList.size
                )
        }
        setToCounter()
    }

    private fun setToCounter() {
        if (toIndex != -1) {
            if (bufferList.size == 0) binding.toCounter.text = getString(R.string.counter, 0, 0)
            else if (bufferList.size != 0)
                binding.toCounter.text = getString(
                    R.string.counter,
                    toIndex+1,
                    bufferList.size
                )
        }
    }

    /**
     * Besides the view-model total, the text and the button are reset, so the user must enter an
     * amount again before going on.
     */
    private fun setClearTotal() {
        clearTotal()
        binding.totalInput.setText("")
        binding.refillButtonShadow.isVisible = false
        binding.refillButton.isVisible = false
    }

    /**
     * Turning the switch on replaces the total with the residual label. Turning it off restores
     * the withdraw hint when no total is saved and, unless isInit is true, clears the field.
     */
    private fun setResidualStatus(isChecked: Boolean, isInit: Boolean) {
        if (isChecked) {
            clearTotal()
            showResidual()
        } else {
            if (savedTotal == BigDecimal(0))
                binding.totalInput.setHint(getString(R.string.transfer_withdraw_title))
            if (!isInit) setClearTotal()
        }
    }

    private fun checkWithdrawIIS() {
        if (flowId == MoneyTransferDirection.BROKER_TO_BANK && fromIndex != -1) {
            val isIIS = fromList.getOrNull(fromIndex)?.isIisOrIis3() == true
            setIISResidualStatus(isIIS)
        }
    }

    /**
     * With no destination the switch is forced off and locked. For an IIS source it is forced on
     * and locked, and the total field's tap is swallowed so no amount can be typed. Any other
     * source gets the normal tap handler back and an unlocked switch.
     */
    private fun setIISResidualStatus(isIIS: Boolean) {
        if (toAdapter.itemCount == 0) {
            binding.residualSwitch.isChecked = false
            binding.residualSwitch.isClickable = false
            return
        }
        vm.isResidualFlag = isIIS
        binding.residualSwitch.isChecked = isIIS
        if (isIIS) {
            showResidual()
            binding.inputTouchCatcher.setOnClickListener { }
        } else initTotalInputCatcher()
        binding.residualSwitch.isClickable = !isIIS
    }

    /**
     * A residual withdrawal stores the money flow first. The action is picked by the current
     * destination id, because this fragment may sit at either of two graph destinations; at any
     * other destination nothing happens.
     */
    private fun showNextScreen() {
        if (flowId == MoneyTransferDirection.BROKER_TO_BANK && vm.residualSwitchFlag) setMoneyFlow()
        val navController = findNavController()
        when (navController.currentDestination?.id) {
            R.id.moreMoneyStartFragment -> {
                navController.navigate(R.id.action_moreMoneyStartFragment_to_moreMoneyCheckPinFragment)
            }
            R.id.moneyStartFragment -> {
                navController.navigate(R.id.action_moneyStartFragment_to_moneyCheckPinFragment)
            }
        }
    }

    /**
     * Tapping the total field reports an empty accounts list first, then a missing destination.
     * Otherwise it stores the flow and opens the total screen for whichever destination currently
     * hosts this fragment.
     */
    private fun initTotalInputCatcher() {
        binding.inputTouchCatcher.setOnClickListener {
            when {
                vm.isEmptyAccounts() -> showErrorSnackBar(
                    getString(R.string.money_empty_accounts_list_error)
                )
                bufferList.size == 0 -> showErrorSnackBar(
                    getString(R.string.money_empty_account_error)
                )
                else -> {
                    setMoneyFlow()
                    val navController = findNavController()
                    when (navController.currentDestination?.id) {
                        R.id.moreMoneyStartFragment -> {
                            navController.navigate(R.id.action_moreMoneyStartFragment_to_moreMoneyTotalFragment)
                        }
                        R.id.moneyStartFragment -> {
                            navController.navigate(R.id.action_moneyStartFragment_to_moneyTotalFragment)
                        }
                    }
                }
            }
        }
    }

    private fun showLoader() {
        binding.loader.loaderLayout.isVisible = true
    }

    private fun hideLoader() {
        binding.loader.loaderLayout.isVisible = false
    }
    /**
     * Used both by the switch and by the IIS lock. It fills the field with the residual label and
     * enables the button even though no amount was entered.
     */
    private fun showResidual() {
        binding.totalInput.setText(getString(R.string.residual_title))
        binding.totalInput.setHint(getString(R.string.withdraw_sum_title))
        binding.refillButton.isVisible = true
        binding.refillButtonShadow.isVisible = true
        binding.refillButton.isEnabled = true
    }
}
