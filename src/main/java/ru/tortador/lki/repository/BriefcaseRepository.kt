/*
 * Exposes each BrokerAPI call as a suspend function that forwards its arguments unchanged and
 * returns the raw Retrofit Response. Callers must check the response status and body themselves.
 * No method here catches exceptions or retries, so errors thrown by the API call reach the
 * coroutine that made the call. The methods share no state, so they can be called in any order.
 */
package ru.tortador.lki.repository

import retrofit2.Response
import ru.tortador.lki.api.BrokerAPI
import ru.tortador.lki.models.BrokerResponse
import ru.tortador.lki.models.CurrencyList
import ru.tortador.lki.models.CurrencyResponse
import ru.tortador.lki.models.PortfolioResponse
import ru.tortador.lki.models.securities.credit.CreditSecuritiesBody
import ru.tortador.lki.models.securities.history.SecuritiesHistoryOneResponse
import ru.tortador.lki.models.securities.history.SecuritiesHistoryResponse
import ru.tortador.lki.models.securities.inform.InformationOperationBody
import ru.tortador.lki.models.securities.inform.InformationOperationDataResponse
import ru.tortador.lki.models.securities.transfer.SecuritiesTransferDataResponse
import ru.tortador.lki.models.securities.transfer.SubmitSecuritiesTransferResponse
import ru.tortador.lki.models.securities.withdraw.WithdrawSecuritiesBody

class BriefcaseRepository(private val api: BrokerAPI) {
    /**
     * Mutable per-instance map keyed by a String; it starts empty and no method in this class
     * reads or writes it.
     */
    val currencyList : HashMap<String, CurrencyList> = hashMapOf()

    /**
     * A null currencyCode or showOtc is passed on as null. groupBy defaults to "AssetType" when
     * the caller omits it.
     */
    suspend fun getPortfolio(currencyCode : String? = null, groupBy : String = "AssetType", showOtc : Boolean? = null) : Response<PortfolioResponse> {
        return api.getPortfolio(currencyCode, groupBy, showOtc)
    }
    suspend fun getCurrencies(): Response<CurrencyResponse> {
        // The single argument is always true here, so callers cannot change it through this
        // repository.
        return api.getCurrencies(true)
    }
    suspend fun getSecuritiesTransferData() : Response<SecuritiesTransferDataResponse> {
        return api.getSecuritiesTransferData()
    }
    suspend fun postSubmitSecuritiesTransfer(body: WithdrawSecuritiesBody) : Response<SubmitSecuritiesTransferResponse> {
        return api.postSubmitSecuritiesTransfer(body)
    }
    /**
     * Credit returns the same data and submit response types as the transfer methods, but has its
     * own request body type.
     */
    suspend fun getSecuritiesCreditData() : Response<SecuritiesTransferDataResponse> {
        return api.getSecuritiesCreditData()
    }
    suspend fun postSubmitSecuritiesCredit(body: CreditSecuritiesBody) : Response<SubmitSecuritiesTransferResponse> {
        return api.postSubmitSecuritiesCredit(body)
    }
    suspend fun getSecuritiesInform() : Response<InformationOperationDataResponse> {
        return api.getSecuritiesInform()
    }
    suspend fun postSubmitSecuritiesInform(body: InformationOperationBody) : Response<BrokerResponse> {
        return api.postSubmitSecuritiesInform(body)
    }
    suspend fun getSecuritiesTransferHistoryList() : Response<SecuritiesHistoryResponse> {
        return api.getSecuritiesTransferHistoryList()
    }
    /**
     * The id is passed through as given; an empty or unknown id is not checked here.
     */
    suspend fun postSecuritiesTransferHistoryGet(id: String) : Response<SecuritiesHistoryOneResponse> {
        return api.postSecuritiesTransferHistoryGet(id)
    }
}
