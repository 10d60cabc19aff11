/*
 * Drives a money transfer screen that keeps one MoneyTransferModel per transfer direction and
 * fills these models from two network loads run in sequence. loadCurrencies stores currencies in
 * the currency map held by the portfolio repository. Only on success does it go on to
 * getTransferAccounts, whose response gives each model its source accounts and is cached for later
 * destination lookups. Both loads report through money, while createOrder reports through order
 * and builds its request from the model of the current transferState.
 */
package ru.tortador.lki.presentation.modules.transfers.money.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ru.tortador.lki.api.ErrorHandler
import ru.tortador.lki.models.BrokerResponse
import ru.tortador.lki.models.CurrencyResponse
import ru.tortador.lki.models.MoneyTransferData
import ru.tortador.lki.presentation.modules.OpenViewModel
import ru.tortador.lki.repository.PortfolioRepository
import ru.tortador.lki.repository.TransfersRepository
import ru.tortador.lki.util.Resource

class MoneyViewModel(
    private val transfersRepository: TransfersRepository,
    private val briefcaseRepository: PortfolioRepository,
    private val errorHandler: ErrorHandler,
) : OpenViewModel() {

    /**
     * Replaced by every accounts response, success or not, and null before the first one, in which
     * case updateToAccounts does nothing.
     */
    private var moneyTransferData: MoneyTransferData? = null
    var money: MutableLiveData<Resource<out BrokerResponse>> = MutableLiveData()
    val order: MutableLiveData<Resource<out BrokerResponse>> = MutableLiveData()
    var isComplete: Boolean = false
    /**
     * Filled in init with all three directions, so the loops in getTransferAccounts and
     * clearSavedData reach each of them.
     */
    val models: HashMap<MoneyTransferDirection, MoneyTransferModel> = HashMap()
    var transferState: MoneyTransferDirection = MoneyTransferDirection.BANK_TO_BROKER

    var residualSwitchFlag = false //флаг вывода остатка
    var isResidualFlag = false

    init {
        models[MoneyTransferDirection.BANK_TO_BROKER] =
            MoneyTransferModel(MoneyTransferDirection.BANK_TO_BROKER)
        models[MoneyTransferDirection.BROKER_TO_BANK] =
            MoneyTransferModel(MoneyTransferDirection.BROKER_TO_BANK)
        models[MoneyTransferDirection.BROKER_TO_BROKER] =
            MoneyTransferModel(MoneyTransferDirection.BROKER_TO_BROKER)
    }

    /**
     * Creates a missing model on demand, so the non-null assertion below cannot fail.
     */
    fun getModel(direction: MoneyTransferDirection): MoneyTransferModel = run {
        if (!models.containsKey(direction)) {
            models[direction] = MoneyTransferModel(direction)
        }
        return models[direction]!!
    }

    fun transferModel(): MoneyTransferModel = getModel(transferState)

    fun updateCurrencies(flowId: MoneyTransferDirection) =
        getModel(flowId).updateCurrencies(briefcaseRepository.currencyList)

    fun isCurrencyEmpty(): Boolean = briefcaseRepository.currencyList.isEmpty()

    fun loadCurrencies() = viewModelScope.launch {
        errorHandler.handle(
            response = {
                briefcaseRepository.getCurrencies()
            },
            handler = { resource ->
                when (resource) {
                    is Resource.Success -> {
                        // Accounts are requested only after a successful currency load; any other
                        // result is posted to money and no accounts are fetched.
                        updateCurrencyCodeList(resource.data)
                        getTransferAccounts()
                    }
                    else -> {
                        money.postValue(resource)
                    }
                }
            }
        )
    }

    private fun updateCurrencyCodeList(response: CurrencyResponse?) = run {
        response?.data?.let {
            for (currency in it) {
                // Entries with a null or empty code are skipped, and a repeated code overwrites
                // the earlier currency.
                if (!currency.code.isNullOrEmpty()) {
                    briefcaseRepository.currencyList.put(currency.code, currency)
                }
            }
        }
    }

    fun getTransferAccounts() = viewModelScope.launch {
        errorHandler.handle(
            response = {
                transfersRepository.getTransferAccounts()
            },
            handler = { resource ->
                if (resource is Resource.Success) {
                    // Each model takes the source accounts for its own direction from the same
                    // response.
                    resource.data?.data?.let { data ->
                        models.forEach { (direction, model) ->
                            model.updateFromAccounts(data.getFromAccounts(direction))
                        }
                    }
                }
                moneyTransferData = resource.data?.data
                money.postValue(resource)
            }
        )
    }

    fun createOrder() = viewModelScope.launch {
        // Loading is posted before the request, and the body is built from the current direction's
        // model and residualSwitchFlag as they are at call time.
        order.postValue(Resource.Loading())
        // isComplete becomes true only for a Success result, and any other outcome sets it back to
        // false.
        errorHandler.handle(
            response = {
                transfersRepository.createOrder(
                    transferModel().getBody(residualSwitchFlag)
                )
            },
            handler = {
                isComplete = it is Resource.Success
                order.postValue(it)
            }
        )
    }

    fun clearSavedData() {
        residualSwitchFlag = false
        isResidualFlag = false
        transferState = MoneyTransferDirection.BANK_TO_BROKER
        models.forEach { (_, model) -> model.clearSavedData() }
    }

    /**
     * Destination accounts are looked up from the model's currently selected source account, so
     * the source must be chosen first; without cached data this returns Unit unchanged.
     */
    fun updateToAccounts(flowId: MoneyTransferDirection): Unit = moneyTransferData?.let {
        val model = getModel(flowId)
        model.updateToAccounts(it.getToAccounts(model.fromAccount(), flowId))
    } ?: run {}

    /**
     * Swaps in a new LiveData object instead of clearing its value, so observers of the old
     * instance get no further updates until they observe money again.
     */
    fun clearMoney() = run { money = MutableLiveData() }

    /**
     * Gives the limit label only while bank-to-broker is active and its destination is an IIS
     * account; otherwise, or with no label, the result is an empty string.
     */
    fun getDescription(): String =
        if (transferState == MoneyTransferDirection.BANK_TO_BROKER
            && getModel(MoneyTransferDirection.BANK_TO_BROKER).toAccount()?.isIis() == true
        ) getModel(MoneyTransferDirection.BANK_TO_BROKER).toAccount()?.moneyTransferLimit?.label
            ?: "" else ""

    /**
     * True when either the bank-to-broker or broker-to-bank model has no source accounts;
     * broker-to-broker is not checked.
     */
    fun isEmptyAccounts() = getModel(MoneyTransferDirection.BANK_TO_BROKER).fromAccounts
        .isEmpty() || getModel(MoneyTransferDirection.BROKER_TO_BANK).fromAccounts.isEmpty()

    fun isBankAccountsEmpty() = getModel(MoneyTransferDirection.BANK_TO_BROKER).fromAccounts.isEmpty()
}
