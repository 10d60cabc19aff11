/*
 * Holds the state behind the securities transfer screens: withdraw, credit, information operation,
 * history, instrument search and transfer features. Each load or submit method hands a
 * PortfolioRepository call to its BrokerLiveData, and submits send the mutable request body that
 * the screens filled in. Withdraw and credit share helpers keyed by TransferType, where
 * response(type) and body(type) pick the side. Contract lookups read the loaded response and the
 * body's current contract name. Search and instrument selection depend on searchSource, and while
 * it is null they do nothing.
 */
package ru.tortador.lki.presentation.modules.transfers.securities

import androidx.lifecycle.MutableLiveData
import ru.tortador.lki.api.ErrorHandler
import ru.tortador.lki.models.BrokerResponse
import ru.tortador.lki.models.TransferFeaturesResponse
import ru.tortador.lki.models.securities.SecuritiesDataResponse
import ru.tortador.lki.models.securities.SecuritiesInterface
import ru.tortador.lki.models.securities.SubmitSecuritiesResponse
import ru.tortador.lki.models.securities.credit.CreditSecuritiesBody
import ru.tortador.lki.models.securities.history.SecuritiesHistoryOneResponse
import ru.tortador.lki.models.securities.history.SecuritiesHistoryResponse
import ru.tortador.lki.models.securities.inform.InformationOperationBody
import ru.tortador.lki.models.securities.inform.InformationOperationDataResponse
import ru.tortador.lki.models.securities.search.SecuritiesInstrument
import ru.tortador.lki.models.securities.search.SecuritiesSearchData
import ru.tortador.lki.models.securities.search.SecuritiesSearchResponse
import ru.tortador.lki.models.securities.withdraw.WithdrawSecuritiesBody
import ru.tortador.lki.presentation.helper.adapters.TitleValueModel
import ru.tortador.lki.presentation.modules.OpenViewModel
import ru.tortador.lki.repository.PortfolioRepository

class SecuritiesViewModel(
    private val briefcaseRepository: PortfolioRepository,
    val errorHandler: ErrorHandler
) : OpenViewModel() {

    /**
     * Chooses which side the shared helpers, search and instrument selection act on.
     */
    enum class TransferType { WITHDRAW, CREDIT }

    // withdraw
    var withdrawData = BrokerLiveData<SecuritiesDataResponse>(errorHandler)
    /**
     * The same instance lives as long as the ViewModel, because clearWithdrawData replaces only
     * withdrawData and leaves the entered fields here.
     */
    val withdrawBody = WithdrawSecuritiesBody()
    val withdrawSubmit = BrokerLiveData<SubmitSecuritiesResponse>(errorHandler)

    fun getSecuritiesTransferData() = withdrawData.query { briefcaseRepository.getSecuritiesTransferData() }
    fun postSubmitSecurities() = withdrawSubmit.query { briefcaseRepository.postSubmitSecuritiesTransfer(withdrawBody) }

    var withdrawIntegrationFailContinued = false

    // credit
    var creditData = BrokerLiveData<SecuritiesDataResponse>(errorHandler)
    val creditBody = CreditSecuritiesBody()
    val creditSubmit = BrokerLiveData<SubmitSecuritiesResponse>(errorHandler)
    var creditIntegrationFailContinued = false

    fun getSecuritiesCreditData() = creditData.query { briefcaseRepository.getSecuritiesCreditData() }
    fun postSubmitSecuritiesCredit() = creditSubmit.query { briefcaseRepository.postSubmitSecuritiesCredit(creditBody) }

    // inform
    val informData = BrokerLiveData<InformationOperationDataResponse>(errorHandler)
    /**
     * Declared var, so a screen can swap in a new body, and postSubmitSecuritiesInform passes
     * whichever instance is current.
     */
    var informBody = InformationOperationBody()
    val informSubmit = BrokerLiveData<BrokerResponse>(errorHandler)

    fun getSecuritiesInform() = informData.query { briefcaseRepository.getSecuritiesInform() }
    fun postSubmitSecuritiesInform() =
        informSubmit.query { briefcaseRepository.postSubmitSecuritiesInform(informBody) }

    // history
    val historyData = BrokerLiveData<SecuritiesHistoryResponse>(errorHandler)
    /**
     * Set this before postSecuritiesTransferHistoryGet, which passes it to the repository to fetch
     * one history entry.
     */
    var historyID: String = ""
    val historyOneData = BrokerLiveData<SecuritiesHistoryOneResponse>(errorHandler)

    fun getSecuritiesTransferHistoryList() =
        historyData.query { briefcaseRepository.getSecuritiesTransferHistoryList() }

    fun postSecuritiesTransferHistoryGet() =
        historyOneData.query { briefcaseRepository.postSecuritiesTransferHistoryGet(historyID) }

    // search
    val search = BrokerLiveData<SecuritiesSearchResponse>(errorHandler)
    /**
     * Rebuilt from scratch by setSearchList, so it holds only the latest result's instruments.
     */
    val searchList = mutableListOf<TitleValueModel<SecuritiesInstrument>>()
    var selectedSearchWithdrawInstrument = MutableLiveData<SecuritiesInstrument>()
    var selectedSearchCreditInstrument = MutableLiveData<SecuritiesInstrument>()
    /**
     * While this is null, getTransferSearch returns null without querying and
     * setSelectedInstrument ignores its argument.
     */
    var searchSource: TransferType? = null
    var searchText: String = ""

    /**
     * With WITHDRAW the text goes to the transfer search, and with CREDIT it goes to the credit
     * search; both results land in the same search LiveData.
     */
    fun getTransferSearch(searchText: String) =
        searchSource?.let { searchSource ->
            search.query {
                when (searchSource) {
                    TransferType.WITHDRAW -> briefcaseRepository.getSecuritiesTransferSearch(searchText)
                    TransferType.CREDIT -> briefcaseRepository.getSecuritiesCreditSearch(searchText)
                }
            }
        }

    // feature
    val transferFeatures = BrokerLiveData<TransferFeaturesResponse>(errorHandler)
    var isCounterAgentStrictYes = true

    fun getTransferFeatures() = transferFeatures.query { briefcaseRepository.getTransferFeatures() }

    /**
     * Looks up the named contract in that side's loaded response and stores it in that side's
     * body; if no response is loaded yet, updateContract receives null.
     */
    fun updateContract(name: String, type: TransferType) {
        body(type).updateContract(response(type)?.contract(name))
    }

    fun contractNames(type: TransferType) =
        response(type)?.contractNames() ?: ArrayList()

    /**
     * The result depends on the contract name currently in the body, so call updateContract first
     * or the lists belong to the previous contract.
     */
    fun getDeponentNumbers(type: TransferType) =
        response(type)?.deponentNumbers(body(type).name()) ?: ArrayList()

    fun getDeponentSections(type: TransferType) =
        response(type)?.deponentSections(body(type).name()) ?: ArrayList()

    /**
     * These getters fall back to an empty list while no response is loaded, so screens can bind
     * before loading finishes.
     */
    fun getStorages(type: TransferType) = response(type)?.data?.storages ?: ArrayList()

    fun getAccountTypes(type: TransferType) = response(type)?.data?.accountTypes ?: ArrayList()
    fun getAssetTypes(type: TransferType) = response(type)?.data?.assetTypes ?: ArrayList()
    fun getOtherDocumentsAgreementNames(type: TransferType) =
        response(type)?.data?.otherDocumentsAgreementNames ?: ArrayList()

    fun contractNameHelpText(type: TransferType) = response(type)?.data?.contractNameHelpText ?: ""
    /**
     * Returns the same help text as contractNameHelpText, with orEmpty as its fallback.
     */
    fun get(type: TransferType) = response(type)?.data?.contractNameHelpText.orEmpty()
    fun getDepoAccountNumbers() = informData.response()?.data?.depoAccountNumbers ?: listOf()

    /**
     * Reads from the current BrokerLiveData object, so after a clear call it reflects the fresh
     * instance, not the earlier data.
     */
    fun response(type: TransferType) = when (type) {
        TransferType.WITHDRAW -> withdrawData.response()
        TransferType.CREDIT -> creditData.response()
    }

    fun body(type: TransferType): SecuritiesInterface = when (type) {
        TransferType.WITHDRAW -> withdrawBody
        TransferType.CREDIT -> creditBody
    }

    /**
     * Replaces the object instead of emptying it, so observers attached to the old instance stay
     * on it and must re-observe withdrawData.
     */
    fun clearWithdrawData() {
        withdrawData = BrokerLiveData(errorHandler)
    }

    fun clearCreditData() {
        creditData = BrokerLiveData(errorHandler)
    }

    fun setSearchList(data: SecuritiesSearchData) {
        searchList.clear()
        // Each instrument is wrapped as a value row with an empty click handler.
        data.instruments.forEach { value -> searchList.add(TitleValueModel.Value(value) {}) }
    }

    fun isEmptySearch(data: SecuritiesSearchData) = data.instruments.isEmpty()

    /**
     * Resets both the LiveData and the cached rows so a new search starts blank.
     */
    fun clearSearchData() {
        search.clear()
        searchList.clear()
    }

    /**
     * Assigns through LiveData.value, so it must run on the main thread.
     */
    fun setSelectedInstrument(instrument: SecuritiesInstrument) {
        searchSource?.let { searchSource ->
            when (searchSource) {
                TransferType.WITHDRAW -> selectedSearchWithdrawInstrument.value = instrument
                TransferType.CREDIT -> selectedSearchCreditInstrument.value = instrument
            }
        }
    }
}
