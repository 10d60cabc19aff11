/*
 * Backs an order-entry screen for one instrument: it loads screen data and live quotes through
 * TradeRepository and posts Loading, then the result, to LiveData. Each load runs inside
 * ErrorHandler. A successful screen load replaces the instrument and rebuilds both agreement
 * lists. An instant load only patches prices and deposits onto the loaded instrument and rebuilds
 * the sorted list. Screen input (side, quantity, price, total, GUID) is kept in mutable fields
 * that submitOrder reads, so the screen should call generateGUID and the save methods before
 * submitting.
 */
package ru.tortador.lki.presentation.modules.trade

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.tortador.lki.api.ErrorHandler
import ru.tortador.lki.models.BrokerResponse
import ru.tortador.lki.models.ValueSymbol
import ru.tortador.lki.models.trade.GetOrderInstantResponse
import ru.tortador.lki.models.trade.GetOrderScreenResponse
import ru.tortador.lki.models.trade.OrderCard
import ru.tortador.lki.models.trade.TradeOrderAgreement
import ru.tortador.lki.models.trade.TradeOrderScreen
import ru.tortador.lki.presentation.modules.OpenViewModel
import ru.tortador.lki.repository.TradeRepository
import ru.tortador.lki.util.DecimalFormatter
import ru.tortador.lki.util.Resource
import java.math.BigDecimal
import java.math.BigInteger
import java.util.UUID

class TradeViewModel(
    val tradeRepository: TradeRepository,
    private val errorHandler: ErrorHandler
) : OpenViewModel() {

    var balance: BigInteger? = null

    var screen: MutableLiveData<Resource<out BrokerResponse>> = MutableLiveData()

    /**
     * Loading is posted inside the response lambda, just before the request. The handler updates
     * the model before posting, so observers of screen already see the new instrument.
     */
    fun getOrderScreenInfo(instrumentId: String) = viewModelScope.launch {
        errorHandler.handle(
            response = {
                screen.postValue(Resource.Loading())
                tradeRepository.getOrderScreen(instrumentId)
            },
            handler = {
                if (it is Resource.Success && it.data != null) {
                    updateMainData(it.data)
                }
                screen.postValue(it)
            }
        )
    }

    var instant: MutableLiveData<Resource<out BrokerResponse>> = MutableLiveData()

    fun getOrderInstantInfo(instrumentId: String) = viewModelScope.launch {
        errorHandler.handle(
            response = {
                instant.postValue(Resource.Loading())
                tradeRepository.getOrderInstant(instrumentId)
            },
            handler = {
                if (it is Resource.Success && it.data != null) {
                    // Quotes land on the existing instrument. If no screen load has succeeded yet,
                    // the price fields are dropped, but agreements are still rebuilt.
                    updateInstantData(it.data)
                }
                instant.postValue(it)
            }
        )
    }

    var order: MutableLiveData<Resource<out BrokerResponse>> = MutableLiveData()

    /**
     * The same savedPrice goes to one of two price arguments, chosen by getIsLimit for the current
     * side; the other argument is null. A missing agreement sends an empty id.
     */
    fun submitOrder(instrumentId: String) = viewModelScope.launch {
        errorHandler.handle(
            response = {
                order.postValue(Resource.Loading())
                tradeRepository.submitOrder(
                    savedGUID.toString(),
                    instrumentId,
                    currentAgreement?.id ?: "",
                    savedIsSell,
                    getIsLimit(),
                    savedQuantity,
                    savedDecimalTotal,
                    if (getIsLimit()) savedPrice else null,
                    if (!getIsLimit()) savedPrice else null,
                )
            },
            handler = {
                order.postValue(it)
            }
        )
    }

    fun getIsLimit(): Boolean = if (savedIsSell) isSellLimit else isBuyLimit
    var isBuyLimit = true
    var isSellLimit = true

    var instrument: TradeOrderScreen? = null

    /**
     * A null amount or a failed conversion gives 0. toBigInteger drops any fraction, so an amount
     * of 12.7 gives 12.
     */
    val agreementMaxCount: BigInteger
        get() = try {
            currentAgreement?.portfolioAmount?.rawValue?.toBigInteger() ?: 0.toBigInteger()
        } catch (e: Exception) {
            0.toBigInteger()
        }

    val isAgreementZeroCount: Boolean
        get() = try {
            // This reads currentAgreement, the displayed entry of the sorted agreements list. A
            // null amount yields false.
            currentAgreement?.portfolioAmount?.rawValue
                ?.compareTo(BigDecimal.ZERO) == 0
        } catch (e: Exception) {
            // An exception while reading counts as a zero amount.
            true
        }

    private val agreementId: String
        get() = try {
            // Reads the server-ordered instrument list at the page index, not the sorted
            // agreements list, so after a sell-side sort it can name a different agreement than
            // currentAgreement.
            instrument?.agreements?.getOrNull(currentPageIndex)?.id ?: ""
        } catch (e: Exception) {
            ""
        }

    val sellLimit: BigInteger
        get() = instrument?.getSellLimit(agreementMaxCount) ?: 0.toBigInteger()

    var savedIsSell = false

    /**
     * A null order resets both sides to limit, clears bestPrice and the saved agreement id, and
     * sets quantity to 0.
     */
    fun setOrder(order: OrderCard?) {
        isBuyLimit = order?.orderType()?.isLimit() ?: true
        isSellLimit = order?.orderType()?.isLimit() ?: true
        bestPrice = order?.priceOrNull
        savedQuantity = order?.quantityLots ?: 0.toBigInteger()
        savedAgreementId = order?.agreementId
    }

    var savedAgreementId: String? = null

    var bestPrice: ValueSymbol? = null

    var agreements: ArrayList<TradeOrderAgreement> = arrayListOf()
    var screenAgreements: ArrayList<TradeOrderAgreement> = arrayListOf()

    var savedGUID: UUID? = null
    var savedQuantity = BigInteger.valueOf(0)
    var savedPrice: BigDecimal? = BigDecimal.ZERO
    var savedDecimalTotal: BigDecimal? = BigDecimal.ZERO
    var savedTotal: String = ""

    /**
     * If the response has no agreements, both lists keep their old contents. Otherwise
     * screenAgreements keeps server order, while agreements is sorted by updateAccounts.
     */
    private fun updateMainData(data: GetOrderScreenResponse) {
        data.data?.let { result ->
            this.instrument = result
            result.agreements?.let { agreements ->
                this.agreements.clear()
                screenAgreements.clear()
                updateAccounts(agreements)
                screenAgreements.addAll(agreements)
            }
        }
    }

    val isBondType
        get() = instrument?.type()?.isBond() ?: false

    val isFxType
        get() = instrument?.type()?.isFx() ?: false

    val isFuturesType
        get() = instrument?.type()?.isFutures() ?: false

    private fun updateInstantData(data: GetOrderInstantResponse) {
        data.data?.let { result ->
            this.instrument?.bestBuyPrice = result.bestBuyPrice
            this.instrument?.bestSellPrice = result.bestSellPrice
            this.instrument?.priceStepValue = result.priceStepValue
            this.instrument?.sellerDeposit = result.sellerDeposit
            this.instrument?.buyerDeposit = result.buyerDeposit
            // Clearing happens even when the new list is null or empty; updateAccounts then
            // returns early and agreements stays empty.
            this.agreements.clear()
            updateAccounts(result.agreements)
            this.instrument?.activeOrdersCount = result.activeOrdersCount ?: 0
        }

    }

    fun getFormattedNKD(count: BigInteger) = DecimalFormatter.formatWithDot(
        instrument?.calculateNKD(count),
        2
    )

    fun getNKD(count: BigInteger) = instrument?.calculateNKD(count) ?: BigDecimal.ZERO

    /**
     * The type checks run in order bond, fx, futures, and the first match wins. Anything else is
     * priced as equity, and a missing instrument gives zero.
     */
    fun getTotal(count: BigInteger, price: BigDecimal) = when {
        isBondType -> instrument?.getBondTotal(count, price) ?: BigDecimal.ZERO
        isFxType -> instrument?.getFxTotal(count, price) ?: BigDecimal.ZERO
        isFuturesType -> instrument?.getFuturesTotal(count, price) ?: BigDecimal.ZERO
        else -> instrument?.getEquityTotal(count, price) ?: BigDecimal.ZERO
    }

    fun saveCountInput(count: BigInteger) {
        savedQuantity = count
    }

    fun savePrice(price: BigDecimal?) {
        savedPrice = price
    }

    fun saveTotal(total: String?, decimalTotal: BigDecimal?) {
        savedTotal = total ?: ""
        savedDecimalTotal = decimalTotal
    }

    fun generateGUID() {
        savedGUID = UUID.randomUUID()
    }

    fun calculateBondPrice(inputPrice: BigDecimal) =
        instrument?.calculateBondPrice(inputPrice) ?: BigDecimal.ZERO

    val safeLotSize: BigInteger get() = instrument?.safeLotSize ?: 0.toBigInteger()

    private fun updateAccounts(loadedAgreements: ArrayList<TradeOrderAgreement>?) {
        // Null or empty input leaves the list untouched and skips sorting.
        if (loadedAgreements.isNullOrEmpty()) return
        agreements.addAll(loadedAgreements)
        sortAccounts()
    }

    // When selling, agreements that hold the instrument come first.
    fun sortAccounts() {
        if (savedIsSell && agreements.size > 1) {
            // sortBy on a Boolean puts false first and is stable, so [null, A, null, B] by amount
            // becomes [A, B, null, null] with A before B. Buy side keeps the loaded order.
            agreements.sortBy { it.portfolioAmount == null }
        }
    }

    /**
     * One page index serves both agreements and screenAgreements, so the two lists can show
     * different entries at the same index.
     */
    var currentPage = MutableLiveData(0)

    private val currentPageIndex: Int
        get() = currentPage.value ?: 0

    val currentAgreement: TradeOrderAgreement?
        get() = agreements.getOrNull(currentPageIndex)

    val screenCurrentAgreement: TradeOrderAgreement?
        get() = screenAgreements.getOrNull(currentPageIndex)

    /**
     * A set balance overrides the quantity typed on the screen.
     */
    val lots: BigInteger get() = balance ?: savedQuantity

}
