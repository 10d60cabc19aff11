/*
 * Shows one trade order in a dialog and keeps it current by polling the activity-scoped
 * TradeHistoryViewModel. init clears old results, requests the full order card and sets up two
 * RecyclerTimers: timerInstant re-requests only the status, totals and trades, and timerOrder
 * re-requests the whole card. Each observer stops its timer while a request is loading and starts
 * it again when an answer arrives, so the next request waits for the previous one. Cancel and
 * "change" both send cancelOperation, and isJustCancel tells the cancel observer whether to stop
 * there or to keep polling the card until the order leaves Active.
 */
package ru.tortador.lki.presentation.modules.trade.order

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import java.math.BigInteger

import org.koin.androidx.viewmodel.ext.android.activityViewModel

import ru.tortador.lki.R
import ru.tortador.lki.databinding.FragmentTradeOrderBinding
import ru.tortador.lki.models.trade.OrderCard
import ru.tortador.lki.presentation.modules.AbstractDialog
import ru.tortador.lki.presentation.modules.buy.StatusEnum
import ru.tortador.lki.presentation.modules.buy.primary.PrimaryViewModel
import ru.tortador.lki.presentation.modules.instrument.InstrumentViewModel
import ru.tortador.lki.presentation.modules.trade.TradeViewModel
import ru.tortador.lki.presentation.modules.trade.history.TradeHistoryViewModel
import ru.tortador.lki.presentation.views.icon.LetterOvalDrawable
import ru.tortador.lki.util.DateFormatter
import ru.tortador.lki.util.Resource
import ru.tortador.lki.util.timer.RecyclerTimer

class TradeOrderDialog : AbstractDialog() {

    /**
     * All four view models are scoped to the activity, so they are shared with other screens of
     * the same activity and outlive this dialog.
     */
    private val tradeHistoryVM by activityViewModel<TradeHistoryViewModel>()
    private val primaryVM by activityViewModel<PrimaryViewModel>()
    private val instrumentVM by activityViewModel<InstrumentViewModel>()
    private val tradeVM by activityViewModel<TradeViewModel>()

    /**
     * True for a plain cancel and false for change, where the order is cancelled and then polled.
     * The cancelOperation observer reads it to decide whether success ends the flow or starts
     * timerOrder.
     */
    private var isJustCancel: Boolean = false

    private val adapter = TradesAdapter()

    /**
     * timerInstant drives postOrderCardInstantDate and timerOrder drives postOrderCard. Both are
     * stopped in onPause, restarted in onResume and destroyed with the view.
     */
    private val timerInstant = RecyclerTimer()
    private val timerOrder = RecyclerTimer()

    private var _binding: FragmentTradeOrderBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Reading it outside that window throws a
     * NullPointerException from the !! operator.
     */
    private val binding: FragmentTradeOrderBinding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentTradeOrderBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        timerInstant.restart()
        timerOrder.restart()
    }

    override fun onPause() {
        super.onPause()
        timerInstant.stop()
        timerOrder.stop()
    }

    override fun onDestroyView() {
        // The adapter is detached and the loader hidden before _binding is cleared, because both
        // go through binding, which throws once _binding is null.
        binding.recycler.adapter = null
        stopDialogLoader()
        _binding = null
        timerInstant.destroy()
        timerOrder.destroy()
        super.onDestroyView()
    }

    override fun init() {
        // The view models outlive this dialog, so their results are cleared first. Otherwise
        // LiveData would hand a previous order's card or cancel result to the new observers. The
        // cleared values fall into the else branches below.
        tradeHistoryVM.orderCard.clear()
        tradeHistoryVM.orderCardInstantDate.clear()
        tradeHistoryVM.cancelOperation.clear()
        // Drops a balance left from an earlier order. It is set again only from this order's card.
        tradeVM.balance = null
        tradeHistoryVM.postOrderCard()

        fragment()?.let {
            timerInstant.init(it) {
                tradeHistoryVM.postOrderCardInstantDate()
            }
        }

        fragment()?.let {
            timerOrder.init(it) {
                tradeHistoryVM.postOrderCard()
            }
            // Only the full-card timer gets a timeUpdate of 1000; timerInstant keeps
            // RecyclerTimer's own value.
            timerOrder.timeUpdate = 1000
        }

        tradeHistoryVM.orderCard.liveData.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Loading -> {
                    startDialogLoader()
                    // Both timers stop while the full card loads, so neither poll sends a request
                    // alongside it.
                    timerInstant.stop()
                    timerOrder.stop()
                }
                is Resource.Success -> {
                    stopDialogLoader()

                    it.data?.data?.let { order ->
                        setOrderCard(order)

                        // The status handling below runs only when timerOrder.wasCreated() returns
                        // true; otherwise the card is just displayed.
                        if (timerOrder.wasCreated()) {
                            // For example, a card with balance 1500 stores BigInteger 1500 in
                            // tradeVM. It stays for Active and any other status but is cleared in
                            // the Executed branch.
                            order.balance?.let { balance ->
                                tradeVM.balance = BigInteger.valueOf(balance)
                            }
                            when (order.statusEnum) {
                                // Still Active after a change request: keep the loader and poll
                                // the full card again. Every Success returns here until the status
                                // changes.
                                StatusEnum.Active -> {
                                    startDialogLoader()
                                    timerOrder.start()
                                }
                                // Executed drops the stored balance and asks whether to repeat.
                                // Any other status goes straight to repeatOrder with the balance
                                // kept.
                                StatusEnum.Executed -> {
                                    tradeVM.balance = null
                                    dialogRepeatOrder()
                                }
                                else -> repeatOrder()
                            }
                        }
                    } ?: showErrorSnackBarInDialog(
                        "Данные пришли пустые"
                    )
                    // Runs after every Success, including the empty-data case where only the
                    // snackbar was shown.
                    timerInstant.start()
                }
                is Resource.Error -> {
                    stopDialogLoader()
                    showErrorSnackBarInDialog(it.message())
                }
                else -> {
                    stopDialogLoader()
                }
            }
        }

        tradeHistoryVM.orderCardInstantDate.liveData.observe(viewLifecycleOwner) { orderInstant ->
            when (orderInstant) {
                is Resource.Loading -> {
                    // Stopping on Loading and starting on every outcome below chains the instant
                    // polls, so a new one begins only after the last answer.
                    timerInstant.stop()
                }
                is Resource.Success -> {
                    orderInstant.data?.data?.let {
                        setOrderCardInstantDate(it)
                    }
                    timerInstant.start()
                }
                is Resource.Error -> {
                    // Errors are shown but polling continues.
                    showErrorSnackBarInDialog(orderInstant.message())
                    timerInstant.start()
                }
                else -> {
                    timerInstant.start()
                }
            }
        }

        tradeHistoryVM.cancelOperation.liveData.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Loading -> {
                    startDialogLoader()
                }
                is Resource.Success -> {
                    // A plain cancel ends here with a success snackbar. The change flow instead
                    // starts timerOrder and watches the order until its status leaves Active.
                    if (isJustCancel) {
                        stopDialogLoader()
                        showErrorSnackBarInDialog(getString(R.string.trade_order_cancel_order_success), true)
                    } else {
                        timerOrder.start()
                    }
                }
                is Resource.Error -> {
                    // In the change flow, an error with code OMS-173005 is handled like success
                    // and polling starts anyway. Any other error, or any error on a plain cancel,
                    // ends with the failure snackbar.
                    if (it.error.errorCode() == "OMS-173005" && !isJustCancel) {
                        timerOrder.start()
                    } else {
                        stopDialogLoader()
                        showErrorSnackBarInDialog("Не удалось отменить заявку")
                    }
                }
                // cleared (null): nothing to show
                else -> {}
            }
        }
    }

    private fun setOrderCard(order: OrderCard) {
        with(binding) {
            // The order is passed to instrumentVM and tradeVM on every full-card refresh, so they
            // hold the latest values.
            instrumentVM.setOrder(order)
            tradeVM.setOrder(order)

            order.registrationDateTime?.let {
                registrationDateTime.text = requireContext().getString(
                    R.string.trade_order_registrationDateTime,
                    DateFormatter.convertDateWithMonth(it),
                    DateFormatter.convertDateWithLongTime(it)
                )
            }

            agreementNumber.text =
                requireContext().getString(R.string.trade_order_agreementNumber, order.agreementNumber)

            // The icon is loaded only when instrumentName is non-null. A LetterOvalDrawable built
            // from the name shows until Glide loads iconUrl, and only then is the icon made
            // visible.
            order.instrumentName?.let {
                Glide.with(icon.context).load(order.iconUrl).centerCrop().circleCrop()
                    .placeholder(LetterOvalDrawable(icon.context, it))
                    .dontAnimate()
                    .into(icon)
                icon.isVisible = true
            }

            instrumentName.text = order.instrumentName

            // Market orders use their own template. Both templates get the same three arguments:
            // title, piece count and price.
            quantityAndPrice.text =
                requireContext().getString(
                    if (order.orderType().isMarket()) R.string.trade_order_quantityAndPriceMarket
                    else R.string.trade_order_quantityAndPrice,
                    order.orderTitle,
                    order.quantityPieces?.spaceStandardSymbol(),
                    order.price?.spaceStandardSymbol()
                )

            orderTotal.setTwo(order.orderTotal?.spaceStandardSymbol())
            orderType.setTwo(order.orderType)
            instrumentCode.setTwo(order.instrumentCode)
            orderNumber.setTwo(order.orderNumber)
            lotSize.setTwo(
                requireContext().getString(R.string.trade_order_lot_size_two, order.lotSize?.spaceStandardSymbol())
            )

            // The listener is replaced on every refresh, so it captures the latest order. It does
            // nothing unless the current destination is tradeHistoryFragment. Primary-type orders
            // hand instrumentId to primaryVM and open the primary info screen; all others hand the
            // icon URL to instrumentVM and open the buy/sell graph.
            btnInstrument.setOnClickListener {
                if (findNavController().currentDestination?.id == R.id.tradeHistoryFragment) {
                    if (order.type().isPrimary()) {
                        primaryVM.instrumentId = order.instrumentId
                        navigate(R.id.action_tradeHistoryFragment_to_buyPrimaryInfoFragment)
                        return@setOnClickListener
                    }
                    instrumentVM.selectedAssetIcon = order.iconUrl
                    navigate(R.id.trade_buy_sell_navigation)
                }
            }

            adapter.marketSide = order.marketSide
            recycler.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            recycler.adapter = adapter

            // The full card also carries the fast-changing fields, so they are filled here rather
            // than waiting for the first instant poll.
            setOrderCardInstantDate(order)
        }
    }

    private fun setOrderCardInstantDate(order: OrderCard) {
        with(binding) {
            bigTitle.text = order.tradesTotal?.spaceStandardSymbol()
            tradesTotal.setTwo(order.tradesTotal?.spaceStandardSymbol())
            quantity.setTwo(order.tradesQuantity?.spaceStandardSymbol())
            executionDate.setTwo(order.executionDate)

            status.text = order.statusName
            // The chip colour comes from the status enum. An Active chip uses main_text for its
            // text, every other status white.
            status.chipBackgroundColor =
                ColorStateList.valueOf(requireContext().getColor(order.statusEnum.color))
            status.setTextColor(
                requireContext().getColor(
                    if (order.statusEnum.isActive()) R.color.main_text else R.color.white
                )
            )

            when (order.statusEnum) {
                // Active makes the main button Change and the second button Cancel. Both listeners
                // and the second button's visibility are set only when order.id is non-null.
                StatusEnum.Active -> {
                    buttons.btn.text = getString(R.string.btn_change)
                    order.id?.let { id ->
                        buttons.btn.setOnClickListener {
                            changeOrder(id)
                        }
                        buttons.btnTwo.setOnClickListener {
                            cancelOrder(id)
                        }
                        buttons.btnTwo.isVisible = true
                    }
                }
                else -> {
                    // Any other status hides the second button and turns the main one into Repeat.
                    buttons.btnTwo.isGone = true
                    buttons.btn.text = getString(R.string.btn_repeat)
                    buttons.btn.setOnClickListener {
                        repeatOrder()
                    }
                }
            }

            // A null or empty trades list hides both the title and the recycler; otherwise the
            // adapter gets the list.
            if (order.trades.isNullOrEmpty()) {
                tradesTitle.isGone = true
                recycler.isGone = true
            } else {
                adapter.setList(order.trades)
                tradesTitle.isVisible = true
                recycler.isVisible = true
            }

            if (order.errorMessage.isNullOrEmpty()) {
                errorMessageContainer.isGone = true
            } else {
                errorMessageContainer.isVisible = true
                errorMessage.text = order.errorMessage
            }
        }
    }

    /**
     * cancelOrder and changeOrder send the same cancelOperation request after confirmation. Only
     * the isJustCancel value they set first differs, and it decides how the observer treats the
     * result.
     */
    private fun cancelOrder(id: String) {
        fragment()?.createTwoButtonDialog(
            titleText = null,
            descriptionText = getString(R.string.trade_history_cancel_confirm),
            confirmText = getString(R.string.btn_confirm),
            negativeText = getString(R.string.btn_back),
            confirmAction = {
                isJustCancel = true
                tradeHistoryVM.cancelOperation(id)
            }
        )
    }

    private fun changeOrder(id: String) {
        fragment()?.createTwoButtonDialog(
            titleText = null,
            descriptionText = getString(R.string.trade_order_cancel_dialog),
            confirmText = getString(R.string.btn_continue),
            negativeText = getString(R.string.btn_back),
            confirmAction = {
                isJustCancel = false
                tradeHistoryVM.cancelOperation(id)
            }
        )
    }

    /**
     * Called only from the Executed branch. Confirming leads to the same navigation as the Repeat
     * button.
     */
    private fun dialogRepeatOrder() {
        fragment()?.createTwoButtonDialog(
            titleText = null,
            descriptionText = getString(R.string.trade_order_done_dialog),
            confirmText = getString(R.string.btn_yes),
            negativeText = getString(R.string.btn_no),
            confirmAction = {
                repeatOrder()
            }
        )
    }

    /**
     * tradeVM and instrumentVM already hold this order from setOrderCard. tradeVM.balance holds
     * its balance unless the Executed branch cleared it.
     */
    private fun repeatOrder() {
        navigate(R.id.trade_parent_navigation)
    }

    private fun startDialogLoader() {
        // The loader is toggled through binding, so these two helpers may run only while the view
        // exists.
        binding.dialogLoader.loaderLayout.isVisible = true
    }

    private fun stopDialogLoader() {
        binding.dialogLoader.loaderLayout.isGone = true
    }

}
