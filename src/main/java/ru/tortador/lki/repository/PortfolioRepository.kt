/*
 * Groups portfolio, currency, stories and securities transfer, credit and income/expense requests
 * over two clients. Every call goes to BrokerAPI except stories, which use CmsAPI. Each method
 * forwards its arguments and returns the Retrofit Response without inspecting it. The public
 * currencyList map is the only state here, and none of these methods read or write it.
 */
package ru.tortador.lki.repository

import retrofit2.Response
import ru.tortador.lki.api.BrokerAPI
import ru.tortador.lki.api.CmsAPI
import ru.tortador.lki.models.BrokerResponse
import ru.tortador.lki.models.CurrencyList
import ru.tortador.lki.models.CurrencyResponse
import ru.tortador.lki.models.TransferFeaturesResponse
import ru.tortador.lki.models.portfolio.PortfolioResponse
import ru.tortador.lki.models.securities.SecuritiesDataResponse
import ru.tortador.lki.models.securities.SubmitSecuritiesResponse
import ru.tortador.lki.models.securities.credit.CreditSecuritiesBody
import ru.tortador.lki.models.securities.history.SecuritiesHistoryOneResponse
import ru.tortador.lki.models.securities.history.SecuritiesHistoryResponse
import ru.tortador.lki.models.securities.inform.InformationOperationBody
import ru.tortador.lki.models.securities.inform.InformationOperationDataResponse
import ru.tortador.lki.models.securities.search.SecuritiesSearchResponse
import ru.tortador.lki.models.securities.withdraw.WithdrawSecuritiesBody
import ru.tortador.lki.models.stories.StoriesResponse

class PortfolioRepository(
    private val api: BrokerAPI,
    private val cmsAPI: CmsAPI
){

    /**
     * A mutable map held by the repository. It starts empty and is filled or read only by code
     * outside this class.
     */
    val currencyList: HashMap<String, CurrencyList> = HashMap()

    // Portfolio
    suspend fun getPortfolio(
        currencyCode: String? = null,
        groupBy: String? = "AssetType",
        showOtc: Boolean? = null
    ): Response<PortfolioResponse> {
        // By default this sends groupBy = "AssetType" with a null currency and a null showOtc.
        // Passing null for groupBy explicitly replaces that default.
        return api.getPortfolio(currencyCode, groupBy, showOtc)
    }

    // Портфель => Инфо валюты
        suspend fun getCurrencies(): Response<CurrencyResponse> {
        // The flag is fixed at true, so callers cannot request the other variant through this
        // method.
        return api.getCurrencies(true)
    }

    // Портфель => Брокерские истории
        suspend fun getStories(): Response<StoriesResponse> {
        // This is the only request that goes through cmsAPI instead of the broker API.
        return cmsAPI.getStories()
    }

    // Портфель => Инфо заявки на вывод ценных бумаг
        suspend fun getSecuritiesTransferData(): Response<SecuritiesDataResponse> {
        // Transfer data and credit data both parse into SecuritiesDataResponse.
        return api.getSecuritiesTransferData()
    }

    // Портфель => Отправить заявку на вывод ценных бумаг
    suspend fun postSubmitSecuritiesTransfer(body: WithdrawSecuritiesBody): Response<SubmitSecuritiesResponse> {
        return api.postSubmitSecuritiesTransfer(body)
    }

    // Портфель => Инфо заявки кредита ценных бумаг
        suspend fun getSecuritiesCreditData(): Response<SecuritiesDataResponse> {
        return api.getSecuritiesCreditData()
    }

    // Портфель => Отправить заявку кредита ценных бумаг
    suspend fun postSubmitSecuritiesCredit(body: CreditSecuritiesBody): Response<SubmitSecuritiesResponse> {
        // Like the transfer submission, this returns SubmitSecuritiesResponse, while the
        // income/expense submission below returns a plain BrokerResponse.
        return api.postSubmitSecuritiesCredit(body)
    }

    // Портфель => Операция Приход/Расход
        suspend fun getSecuritiesInform(): Response<InformationOperationDataResponse> {
        return api.getSecuritiesInform()
    }

    // Портфель => Отправить заявку на Приход/Расход
    suspend fun postSubmitSecuritiesInform(body: InformationOperationBody): Response<BrokerResponse> {
        return api.postSubmitSecuritiesInform(body)
    }

    suspend fun getSecuritiesTransferHistoryList(): Response<SecuritiesHistoryResponse> {
        return api.getSecuritiesTransferHistoryList()
    }

    suspend fun postSecuritiesTransferHistoryGet(id: String): Response<SecuritiesHistoryOneResponse> {
        // Despite the get-style use, this looks up one history entry by id through a post-named
        // API method. The id is passed unchanged.
        return api.postSecuritiesTransferHistoryGet(id)
    }

    suspend fun getSecuritiesTransferSearch(
        searchText: String
    ): Response<SecuritiesSearchResponse> {
        // The search text is forwarded as is, with no trimming or empty check, so blank input
        // still reaches the server.
        return api.getSecuritiesTransferSearch(searchText)
    }

    suspend fun getSecuritiesCreditSearch(
        searchText: String
    ): Response<SecuritiesSearchResponse> {
        // Same forwarding as the transfer search, but against the credit search call, and it
        // returns the same SecuritiesSearchResponse type.
        return api.getSecuritiesCreditSearch(searchText)
    }

    suspend fun getTransferFeatures(): Response<TransferFeaturesResponse> {
        return api.getTransferFeatures()
    }
}
