/*
 * Drives the order form for buying an instrument in a primary placement. init resets the shared
 * view-model state, wires the keyboard and header callbacks, then observes the form request. When
 * settlement data arrives, it fills the instrument card and sets up the count, price and
 * settle-code inputs according to the instrument type. Every edit is written into
 * primaryVM.userData and followed by updateLots, which recomputes the sum, fee and buy-button
 * state. buy either opens a qualification-test dialog or stores the amount and moves on to PIN
 * confirmation. onDestroyView unhooks every callback before the binding is released.
 */
package ru.tortador.lki.presentation.modules.buy.primary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ru.tortador.lki.R
import ru.tortador.lki.databinding.FragmentPrimaryFormBinding
import ru.tortador.lki.models.POFloaterResponse
import ru.tortador.lki.models.instrument.PostExchangePoInfoResponse
import ru.tortador.lki.models.trade.GetPrimaryOrderResponse
import ru.tortador.lki.models.trade.PrimaryOrderData
import ru.tortador.lki.presentation.helper.hideKeyboard
import ru.tortador.lki.presentation.listeners.TextChangedWatcher
import ru.tortador.lki.presentation.modules.AbstractFragment
import ru.tortador.lki.presentation.modules.buy.InstrumentTypeEnum
import ru.tortador.lki.presentation.modules.instrument.dialogs.InstrumentTestDialog
import ru.tortador.lki.presentation.modules.more.action.accreditation.NekvalTestViewModel
import ru.tortador.lki.presentation.views.edittext.dpToPx
import ru.tortador.lki.util.Resource
import ru.tortador.lki.util.loader.FileLoader

class BuyPrimaryFormFragment : AbstractFragment() {

    override val screenName = "Купить - Размещения - Заявка"

    /**
     * Both view models are scoped to the activity, so state such as argumentId, amount, userData
     * and selectedTestCode outlives this fragment and is shared with the screens it navigates to.
     */
    private val primaryVM: PrimaryViewModel by activityViewModel()
    private val testVM: NekvalTestViewModel by activityViewModel()
    private var _binding: FragmentPrimaryFormBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; any access outside that window throws
     * through the !! operator.
     */
    private val binding get() = _binding!!
    /**
     * Kept in a field so it can be dismissed on pause or destroy, and replaced when buy is tapped
     * again.
     */
    private var instrumentTestDialog: InstrumentTestDialog? = null
    /**
     * Holds the downloaded issue PDF; isEmpty tells the download click whether to fetch the file
     * or reopen the saved copy, and it is destroyed together with the view.
     */
    private var loader = FileLoader(this)
    /**
     * Debounce flag for buy; it is cleared for 500 ms after each accepted tap.
     */
    private var isBuyButtonEnabled = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPrimaryFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        // Closes the test dialog whenever the screen stops being in the foreground, so it never
        // reappears over a different screen.
        instrumentTestDialog?.dismiss()
        super.onPause()
    }

    override fun onDestroyView() {
        instrumentTestDialog?.dismiss()
        instrumentTestDialog = null
        // Listeners are detached before _binding is nulled, because their lambdas read binding and
        // would throw if fired afterwards.
        binding.inputCount.setTextChangeListener(null)
        binding.inputPrice.setTextChangeListener(null)
        binding.btnBuy.btn.setOnClickListener(null)
        binding.btnBuyMini.setOnClickListener(null)
        binding.header.onDestroy()
        // The keyboard callback belongs to the activity and outlives this view, so it is replaced
        // with a no-op before the binding it touches is released.
        abstractActivity().onKeyboardStateChanged = {}
        hideKeyboard(this)
        loader.destroy()
        _binding = null
        super.onDestroyView()
    }

    override fun init() {
        // Resets the price field and the view-model state so a new visit starts from an empty
        // form; formResponse is cleared before its liveData is observed below, so an earlier
        // result is not delivered again.
        binding.inputPrice.setText("")
        primaryVM.clear()
        primaryVM.formResponse.clear()

        // Answer to downloadOfferingCircular: a non-null body is saved as a PDF named after the
        // issue from infoResponse, and null means the download failed.
        primaryVM.attachmentResponse.observe(viewLifecycleOwner) {
            stopLoader()
            if (it != null) {
                loader.savePDF(it.byteStream(), fileName = "Подробности о выпуске ${(primaryVM.infoResponse.data as? PostExchangePoInfoResponse)?.data?.name}")
            } else {
                showErrorSnackBar(getString(R.string.primary_file_error))
            }
        }

        with(binding) {
            // Views to fade in once the form is filled; it is a var because the floater branch
            // swaps the price field for the central-bank rate text.
            var animations = arrayListOf<View?>()
            // While the keyboard is open, the full buy button is swapped for the mini one and the
            // scroll bottom margin shrinks from 100 dp to 36 dp, so the inputs stay visible above
            // the keyboard.
            abstractActivity().onKeyboardStateChanged = { isOpened ->
                header.updateToolbar(isOpened)
                btnBuy.root.isVisible = !isOpened
                btnBuyMiniContainer.isVisible = isOpened
                val layoutParams = (scroll.layoutParams as ConstraintLayout.LayoutParams).apply {
                    bottomMargin = requireContext().dpToPx(if (isOpened) 36 else 100)
                }
                scroll.layoutParams = layoutParams
            }
            header.setOnBack { back() }
            // The header name is set only when infoResponse holds a PostExchangePoInfoResponse
            // with a name; otherwise the header is left unchanged.
            with(primaryVM.infoResponse.data as? PostExchangePoInfoResponse) {
                this?.data?.name?.let { header.setName(it) }
            }
            // Loading shows the loader, and Error stops it and shows the message. A Success with
            // data builds the whole form, and any other state only stops the loader.
            primaryVM.formResponse.liveData.observe(viewLifecycleOwner) { response ->
                if (response is Resource.Loading) startLoader()
                else if (response is Resource.Success) {
                    val settlement = (response.data as? GetPrimaryOrderResponse)?.data

                    if (settlement != null) {
                        stopLoader()
                        // Shares the same userData object that the input listeners write into, so
                        // the settlement's later checks and sums see what the user typed.
                        settlement.userData = primaryVM.userData
                        // Restores count and price from userData, so values entered earlier
                        // reappear when the form is rebuilt.
                        binding.inputCount.setText(primaryVM.userData.myCount.toString())
                        binding.inputCount.setCountBuffer()
                        binding.inputPrice.setText(primaryVM.userData.myPrice.toString())

                        // The selected account page picks argumentId by index, with a missing id
                        // stored as ""; argumentId is the key later passed to fee and sumWithFee.
                        header.setOnPageSelected {
                            primaryVM.argumentId = settlement.agreements[it].id ?: ""
                        }
                        header.setAccounts(settlement.agreements)
                        // Base animation set: the count and price fields, plus the settle-code
                        // spinner if it is shown.
                        animations = arrayListOf(
                            binding.inputCount,
                            binding.inputPrice,
                        )

                        //Инструмент
                        itemInstrument.icon.load(settlement.iconUrl, settlement.name)
                        // The card is reused from instrument lists, so the badges and actions that
                        // don't apply to an order form are hidden.
                        itemInstrument.primary.isVisible = false
                        itemInstrument.iconPinkPortfolio.isVisible = false
                        itemInstrument.star.isVisible = false
                        itemInstrument.iconGrayTest.isVisible = false
                        itemInstrument.more.isVisible = false
                        itemInstrument.name.text = settlement.name
                        itemInstrument.textBlack.setTextColor(requireContext().getColor(R.color.text_green))
                        itemInstrument.textGreen.setOnlyText(settlement.daysToClose ?: "")
                        // The card's gray and black texts depend on type. PoBond shows the
                        // maturity and the coupon rate, BbBond shows the maturity with no black
                        // text, and PoEquity shows "Акции" with the price range; other types keep
                        // the defaults.
                        when (settlement.type()) {
                            //Облигация ПО
                            InstrumentTypeEnum.PoBond -> {
                                itemInstrument.textGray.text = settlement.daysToMaturity
                                itemInstrument.textBlack.text = settlement.couponRate?.spaceValueSymbolPercent()
                            }
                            //Облигация БО
                            InstrumentTypeEnum.BbBond -> {
                                itemInstrument.textGray.text = settlement.daysToMaturity
                                itemInstrument.textBlack.text = ""
                            }
                            //Акция ПО
                            InstrumentTypeEnum.PoEquity -> {
                                itemInstrument.textGray.text = "Акции"
                                itemInstrument.textBlack.text = settlement.minMaxPrice()
                            }
                            else -> {}
                        }

                        //Количество
                        binding.inputCount.setHint(getString(R.string.primary_form_price_count, settlement.lotSize?.value))
                        // Each count edit refreshes the buffer, stores the lots in userData and
                        // recomputes the totals.
                        binding.inputCount.setTextChangeListener(TextChangedWatcher {
                            binding.inputCount.setCountBuffer()
                            primaryVM.userData.setMyLots(binding.inputCount.count)
                            updateLots(settlement)
                        })

                        //Цена
                        when (settlement.type()) {
                            //Облигация ПО
                            InstrumentTypeEnum.PoBond -> {
                                // A zero-priced placement bond lets the user enter a price as a
                                // percentage, prefilled with 100 and described with the allowed
                                // range. A bond with a set price shows that price in a disabled
                                // gray field.
                                if (settlement.isZeroPrice()) {
                                    binding.inputPrice.setText("100")
                                    binding.inputPrice.setAutoSymbol("%")
                                    primaryVM.userData.setMyPrice("100")
                                    binding.inputPrice.setNumberOnlyInputType()
                                    binding.inputPrice.setGraySymbol()
                                    binding.inputPrice.setFixedDecimalLimit(3, 4)

                                    binding.inputPrice.setDescription(
                                        getString(
                                            R.string.primary_form_price_description_2,
                                            settlement.getPoBondMinPrice().spaceStandardSymbol(),
                                            settlement.getPoBondMaxPrice().spaceStandardSymbol()
                                        )
                                    )
                                    // The price is stored before the check runs. An empty field is
                                    // shown as normal rather than as an error, so clearing the
                                    // input doesn't turn it red.
                                    binding.inputPrice.setTextChangeListener(TextChangedWatcher {
                                        primaryVM.userData.setMyPrice(it.toString())
                                        if (it.isEmpty() || settlement.isValidatePoBondPrice()) {
                                            binding.inputPrice.setNormal()
                                        } else binding.inputPrice.setError()
                                        updateLots(settlement)
                                    })
                                } else {
                                    binding.inputPrice.setText(settlement.price?.spaceValueSymbolPercent())
                                    binding.inputPrice.setColor(R.color.divider_gray)
                                    binding.inputPrice.disable()
                                }
                            }
                            //Облигация БО
                            InstrumentTypeEnum.BbBond -> {
                                // All three values come from the floater response; any of them is
                                // null when that response is absent or of another type.
                                val cbRate = (primaryVM.floaterResponse.data as? POFloaterResponse)?.cbRate
                                val limitPrice = (primaryVM.floaterResponse.data as? POFloaterResponse)?.limitPrice
                                val couponValue = (primaryVM.floaterResponse.data as? POFloaterResponse)?.couponValue

                                // An empty coupon value gets a fixed "Ставка купона" hint, and a
                                // null one gives an empty hint through orEmpty.
                                if (couponValue?.isEmpty() == true) {
                                    binding.inputPrice.setHint("Ставка купона")
                                } else binding.inputPrice.setHint(couponValue.orEmpty())

                                // When both the central-bank rate and a limit price exist, the
                                // price is fixed to that limit and no price listener is attached.
                                // The rate text is then animated in place of the price field.
                                if (!cbRate.isNullOrEmpty() && limitPrice != null) {
                                    binding.cbRateTV.text = cbRate
                                    binding.inputPrice.setText(limitPrice.toString())
                                    primaryVM.userData.setMyPrice(limitPrice.toString())
                                    animations = arrayListOf(
                                        binding.inputCount,
                                        binding.cbRateTV,
                                    )
                                } else {
                                    // The unit symbol comes from the minimum coupon value. The
                                    // range description appears only when a maximum exists too;
                                    // with no minimum, the field keeps its default symbol and
                                    // description.
                                    settlement.minCouponValue?.let { min ->
                                        binding.inputPrice.setAutoSymbol(min.symbol)
                                        settlement.maxCouponValue?.let { max ->
                                            binding.inputPrice.setNumberOnlyInputType()
                                            binding.inputPrice.setGraySymbol()
                                            binding.inputPrice.setDescription(
                                                getString(
                                                    R.string.primary_form_price_description_2,
                                                    min.spaceStandardSymbol(),
                                                    max.spaceStandardSymbol(),
                                                )
                                            )
                                        }
                                    }
                                    // Same pattern as the PoBond listener, but the entry is
                                    // validated as a coupon value.
                                    binding.inputPrice.setTextChangeListener(TextChangedWatcher {
                                        primaryVM.userData.setMyPrice(it.toString())
                                        if (it.isEmpty() || settlement.isValidateCouponValue()) {
                                            binding.inputPrice.setNormal()
                                        } else binding.inputPrice.setError()
                                        updateLots(settlement)
                                    })
                                }
                            }
                            //Акция ПО
                            InstrumentTypeEnum.PoEquity -> {
                                // Equity prices get the range description when both bounds are
                                // known, but their edits are stored without any validation
                                // styling.
                                binding.inputPrice.setHint("Цена")
                                settlement.minPrice?.let { min ->
                                    binding.inputPrice.setAutoSymbol(min.symbol)
                                    settlement.maxPrice?.let { max ->
                                        binding.inputPrice.setNumberOnlyInputType()
                                        binding.inputPrice.setGraySymbol()
                                        binding.inputPrice.setDescription(
                                            getString(
                                                R.string.primary_form_price_description,
                                                min.spaceStandardSymbol(),
                                                max.spaceStandardSymbol(),
                                            )
                                        )
                                    }
                                }
                                binding.inputPrice.setTextChangeListener(TextChangedWatcher {
                                    primaryVM.userData.setMyPrice(it.toString())
                                    updateLots(settlement)
                                })
                            }
                            else -> {}
                        }

                        //Коды расчетов
                        if (!settlement.settleCodes.isNullOrEmpty()) {
                            // The spinner opens on the settle code saved in userData and writes
                            // each new choice back to it; the spinner is added to the animations
                            // only when codes exist.
                            binding.spinnerSettleCodes.setVariants(settlement.settleCodes, primaryVM.userData.settleCode) {
                                primaryVM.userData.settleCode = it
                            }
                            binding.spinnerSettleCodes.getTitle().setOnClickListener {
                                // Tapping the spinner title opens an info dialog with the title
                                // text and an empty description.
                                showInfoDialog(titleText = getString(R.string.primary_form_settle_codes_title), descriptionText = "")
                            }
                            binding.spinnerSettleCodes.onFocusChangeListener
                            animations.add(binding.spinnerSettleCodes)
                        } else binding.spinnerSettleCodes.isVisible = false

                        //Доход и проценты
                        settlement.accruedInterest?.let {
                            binding.nkd.setOne(
                                getString(
                                    R.string.primary_form_nkd,
                                    it.spaceStandardSymbol()
                                )
                            )
                        }
                        binding.coupon.setTwo(settlement.nextCouponDate)
                        // Run once after setup, so the restored count and price already show their
                        // totals and button state before any edit.
                        updateLots(settlement)

                        //Эмиссионная документация
                        if (settlement.hasPDF()) {
                            binding.downloadDetails.root.setOnClickListener {
                                startLoader()
                                if (loader.isEmpty()) {
                                    primaryVM.downloadOfferingCircular()
                                } else {
                                    stopLoader()
                                    loader.openTempPDF()
                                }
                            }
                            binding.downloadDetails.root.isVisible = true
                        } else binding.downloadDetails.root.isVisible = false

                        // Called last, so every view in the list has its final content and
                        // visibility before it fades in.
                        animate(animations)

                        // The buy buttons are wired only once form data has loaded, so taps before
                        // that do nothing.
                        binding.btnBuy.btn.setOnClickListener { buy() }
                        binding.btnBuyMini.setOnClickListener { buy() }
                    }
                } else if (response is Resource.Error) {
                    stopLoader()
                    showErrorSnackBar(response.message())
                } else stopLoader()
            }
            // Fired after the observer is registered, so the Loading state and the result are both
            // received.
            primaryVM.getFormResponse()
        }
    }

    /**
     * Recomputes everything that depends on count, price and the selected account. The sum is
     * recalculated only when the formula validates; otherwise the summa already stored on
     * settlement is shown. The details block stays hidden while the formula is invalid.
     */
    private fun updateLots(settlement: PrimaryOrderData) {
        with(binding) {

            if (settlement.isValidateFormula()) {
                settlement.calculateSumma()
            }

            // The NKD-for-lots value applies only to placement bonds; for other types the whole
            // NKD row is hidden.
            if (settlement.type() == InstrumentTypeEnum.PoBond)
                nkd.setTwo(settlement.nkdOfLots()?.moneyString())
            else nkd.isVisible = false

            summa.setTwo(settlement.summa?.moneyString())
            // The fee depends on argumentId, so switching accounts changes it on the next call.
            fee.setTwo(settlement.fee(primaryVM.argumentId)?.moneyString())
            block.isVisible = settlement.isValidateFormula()

            // Both buy buttons follow the settlement's buy validation together.
            setBuyButtonsState(settlement.isValidateBuy())

            // The label includes the amount only when sumWithFee exists and formats to a non-empty
            // non-zero string. For example, a null sum or a zero amount falls back to the plain
            // buy label.
            val buy = getString(R.string.btn_buy)
            val textBuy = settlement.sumWithFee(primaryVM.argumentId)?.let {
                if (it.moneyNotZeroString().isNotEmpty()) getString(R.string.primary_form_buy, it.moneyNotZeroString())
                else buy
            } ?: buy
            binding.btnBuy.btn.text = textBuy
            binding.btnBuyMini.text = textBuy
        }
    }

    private fun buy() {
        // A second tap within 500 ms of an accepted one is ignored, which keeps the dialog or the
        // navigation from firing twice.
        if (isBuyButtonEnabled) {
            isBuyButtonEnabled = false
            view?.postDelayed({
                isBuyButtonEnabled = true
            }, 500L)
            
            // Reads the same settlement object that the form built and that holds the current
            // userData.
            val settlement = (primaryVM.formResponse.data as? GetPrimaryOrderResponse)?.data
            
            if (settlement != null) {
                hideKeyboard(this)
                // Instruments that need a qualification test open the test dialog instead of
                // placing an order. If testCategory is null, nothing happens.
                if (settlement.requiresTesting == true) {
                    settlement.testCategory?.let { testCategory ->
                        instrumentTestDialog?.dismiss()
                        instrumentTestDialog = InstrumentTestDialog {
                            // The test code goes into the activity-scoped testVM, so the test
                            // navigation graph knows which test to run.
                            testVM.selectedTestCode = testCategory
                            findNavController().navigate(R.id.nekval_navigation)
                        }
                        instrumentTestDialog?.show(childFragmentManager, "INSTRUMENT_TEST_DIALOG")
                    }
                } else {
                    // The current sum is handed to the shared view model before moving to the PIN
                    // confirmation screen.
                    primaryVM.amount = settlement.summa
                    findNavController().navigate(R.id.action_buyPrimaryFormFragment_to_primaryCheckPinFragment)
                }
            }
        }
    }

    private fun setBuyButtonsState(isEnabled: Boolean){
        // The full and mini buttons are always kept in the same state, since either may be the one
        // visible.
        binding.btnBuy.btn.isEnabled = isEnabled
        binding.btnBuyMini.isEnabled = isEnabled
    }

    private fun animate(views: ArrayList<View?>) {
        // This clears the animations collection used by the fragment itself, not the local list
        // built in init.
        animations.clear()
        // Each non-null view becomes visible but transparent, 50 px to the left, then fades and
        // slides in over 400 ms. Starts are staggered by 100 ms per index, so the third entry
        // begins after 200 ms; null entries still use up an index.
        views.forEachIndexed { index, view ->
            view?.let {
                it.alpha = 0f
                it.isVisible = true
                it.translationX = -50f
                animations.add(
                    it.animate().alpha(1f).translationX(0f).setStartDelay(100L * index)
                        .setDuration(400).setInterpolator(DecelerateInterpolator())
                )
                animations.last().start()
            }
        }
    }
}
