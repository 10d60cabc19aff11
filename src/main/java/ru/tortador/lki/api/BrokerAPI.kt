/*
 * Declares the Retrofit contract for the broker backend. Each suspend method maps to one HTTP call
 * whose relative path is resolved against the base URL of the Retrofit instance that builds the
 * implementation; the two @Url methods go to addresses the caller or a default supplies. Methods
 * returning Response<T> give back status, headers and the parsed body without throwing on non-2xx
 * codes, so callers must check isSuccessful and read errorBody themselves. Methods returning a
 * bare ResponseBody throw HttpException on non-2xx status instead. The interface holds no state
 * and declares no headers, so any authentication must be added by the client that builds it.
 */
package ru.tortador.lki.api

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

import ru.tortador.lki.models.AccessDevicesResponse
import ru.tortador.lki.models.AccessEventsResponse
import ru.tortador.lki.models.BrokerResponse
import ru.tortador.lki.models.CertificateResponse
import ru.tortador.lki.models.ChangePasswordBody
import ru.tortador.lki.models.CountersResponse
import ru.tortador.lki.models.CurrencyResponse
import ru.tortador.lki.models.LockDevicesBody
import ru.tortador.lki.models.MoneyTransferCreateOrderBody
import ru.tortador.lki.models.MoneyTransferCreateOrderResponse
import ru.tortador.lki.models.MoneyTransferGetAccountsResponse
import ru.tortador.lki.models.MoneyTransferOrdersHistoryResponse
import ru.tortador.lki.models.POFloaterResponse
import ru.tortador.lki.models.PasswordBody
import ru.tortador.lki.models.PasswordPolicyResponse
import ru.tortador.lki.models.PrivacyPolicyResponse
import ru.tortador.lki.models.RefreshTokenBody
import ru.tortador.lki.models.SettingsResponse
import ru.tortador.lki.models.TechnicalWorkResponse
import ru.tortador.lki.models.TransferFeaturesResponse
import ru.tortador.lki.models.accreditation.GetClientCategoriesResponse
import ru.tortador.lki.models.accreditation.GetSurveyResponse
import ru.tortador.lki.models.accreditation.SaveSurveyBody
import ru.tortador.lki.models.accreditation.SaveSurveyResponse
import ru.tortador.lki.models.buy.InstrumentFilterIds
import ru.tortador.lki.models.edocs.EDocListResponse
import ru.tortador.lki.models.edocs.EDocOneResponse
import ru.tortador.lki.models.instrument.GetInstrumentDescriptionResponse
import ru.tortador.lki.models.instrument.GetInstrumentExchangeInfoResponse
import ru.tortador.lki.models.instrument.GetInstrumentGraphBody
import ru.tortador.lki.models.instrument.GetInstrumentGraphResponse
import ru.tortador.lki.models.instrument.InstrumentExchangeBody
import ru.tortador.lki.models.instrument.PostExchangePoInfoResponse
import ru.tortador.lki.models.login.DataVerificationCodeResponse
import ru.tortador.lki.models.login.LoginAsGuestResponse
import ru.tortador.lki.models.login.LoginBody
import ru.tortador.lki.models.login.LoginResponse
import ru.tortador.lki.models.login.SendPushTokenBody
import ru.tortador.lki.models.login.UserDataResponse
import ru.tortador.lki.models.login.VerificationCodeResponse
import ru.tortador.lki.models.notifications.GetNotificationHistoryBody
import ru.tortador.lki.models.notifications.GetNotificationHistoryResponse
import ru.tortador.lki.models.notifications.SendNotificationReadStatusBody
import ru.tortador.lki.models.notifications.SendNotificationReadStatusResponse
import ru.tortador.lki.models.notify.NotifyResponse
import ru.tortador.lki.models.offer.GetOfferBuyFormDetailResponse
import ru.tortador.lki.models.offer.GetOfferCountsResponse
import ru.tortador.lki.models.offer.GetOfferDetailResponse
import ru.tortador.lki.models.offer.GetOfferHistoryDetailResponse
import ru.tortador.lki.models.offer.GetOfferHistoryListResponse
import ru.tortador.lki.models.offer.GetOfferListResponse
import ru.tortador.lki.models.offer.MarkViewedOfferBody
import ru.tortador.lki.models.offer.SubmitOfferBody
import ru.tortador.lki.models.orderBook.GetOrderBookResponse
import ru.tortador.lki.models.orderBook.GetRestOrderBookBody
import ru.tortador.lki.models.portfolio.PortfolioResponse
import ru.tortador.lki.models.profile.Favorite
import ru.tortador.lki.models.profile.ProfileFavoritesResponse
import ru.tortador.lki.models.quotes.FiltersBody
import ru.tortador.lki.models.quotes.FiltersResponse
import ru.tortador.lki.models.quotes.GetFullQuotesResponse
import ru.tortador.lki.models.quotes.GetInstantQuotesResponse
import ru.tortador.lki.models.quotes.InstrumentIdsBody
import ru.tortador.lki.models.report.GetAccountsResponse
import ru.tortador.lki.models.report.GetDoneReportsResponse
import ru.tortador.lki.models.report.GetReportsResponse
import ru.tortador.lki.models.report.OrderBrokerReportBody
import ru.tortador.lki.models.report.OrderDepoReportBody
import ru.tortador.lki.models.report.OrderDepoStatementReportBody
import ru.tortador.lki.models.report.OrderTaxReportBody
import ru.tortador.lki.models.report.ReportingFeaturesResponse
import ru.tortador.lki.models.securities.SecuritiesDataResponse
import ru.tortador.lki.models.securities.SubmitSecuritiesResponse
import ru.tortador.lki.models.securities.credit.CreditSecuritiesBody
import ru.tortador.lki.models.securities.history.SecuritiesHistoryOneResponse
import ru.tortador.lki.models.securities.history.SecuritiesHistoryResponse
import ru.tortador.lki.models.securities.inform.InformationOperationBody
import ru.tortador.lki.models.securities.inform.InformationOperationDataResponse
import ru.tortador.lki.models.securities.search.SecuritiesSearchResponse
import ru.tortador.lki.models.securities.withdraw.WithdrawSecuritiesBody
import ru.tortador.lki.util.Constants
import ru.tortador.lki.models.trade.FilterSortBody
import ru.tortador.lki.models.trade.GetOperationsHistoryResponse
import ru.tortador.lki.models.trade.GetOrderInstantResponse
import ru.tortador.lki.models.trade.GetOrderScreenResponse
import ru.tortador.lki.models.trade.GetPrimaryOrderResponse
import ru.tortador.lki.models.trade.TradeIdBody
import ru.tortador.lki.models.trade.TradeOrderCancelResponse
import ru.tortador.lki.models.trade.TradeOrderIdBody
import ru.tortador.lki.models.trade.TradeOrderInstrumentIdBody
import ru.tortador.lki.models.trade.TradeOrderSubmitBody
import ru.tortador.lki.models.trade.TradeOrderSubmitResponse
import ru.tortador.lki.models.trade.TradingHistoryOrderCardResponse

/**
 * Every method is a suspend function, so it must be called from a coroutine; Retrofit enqueues the
 * request on OkHttp's dispatcher, so calling from the main thread does not block it.
 */
interface BrokerAPI {

    /**
     * Takes no parameters, so which trader's data comes back depends only on what the configured
     * client attaches to the request.
     */
    @GET("api/v1/Trader/UserData")
    suspend fun getUserData(): Response<UserDataResponse>

    @GET("api/v1/Auth/PasswordPolicy")
    suspend fun passwordPolicy(): Response<PasswordPolicyResponse>

    @GET("api/v1/Devices/GetAll")
    suspend fun getDevices(): Response<AccessDevicesResponse>

    /**
     * LockAll and UnlockAll send no body, so nothing in these requests selects particular devices,
     * unlike Lock and UnLock below, which carry a LockDevicesBody.
     */
    @POST("api/v1/Devices/LockAll")
    suspend fun lockAllDevices(): Response<BrokerResponse>

    @POST("api/v1/Devices/UnlockAll")
    suspend fun unlockAllDevices(): Response<BrokerResponse>

    @POST("api/v1/Devices/Lock")
    suspend fun lockDevices(@Body devices: LockDevicesBody): Response<BrokerResponse>

    /**
     * The path segment is spelled UnLock, differing in case from Lock above; Retrofit sends the
     * path exactly as written, so keep the spelling when editing.
     */
    @POST("api/v1/Devices/UnLock")
    suspend fun unlockDevices(@Body devices: LockDevicesBody): Response<BrokerResponse>

    @GET("api/v1/Events/GetClientAuthEventsData")
    suspend fun getEventsData(): Response<AccessEventsResponse>

    @GET("api/v1/Trader/Portfolio/GetAll")
    suspend fun getPortfolio(
        @Query("Currency") currency: String?,
        @Query("GroupBy") groupBy: String?,
        @Query("ShowOtc") showOtc: Boolean?,
    ): Response<PortfolioResponse>

    /**
     * Reading history is a POST here because the filter and sort options travel as a JSON body in
     * FilterSortBody rather than as query keys.
     */
    @POST("api/v4/TradingHistory/OrdersHistory")
    suspend fun getOperationsHistory(
        @Body body: FilterSortBody,
    ): Response<GetOperationsHistoryResponse>

    /**
     * This and postOrderCardInstantData take the same TradeIdBody and parse into the same
     * TradingHistoryOrderCardResponse. Only the endpoint differs, so a model change affects both.
     */
    @POST("api/v4/TradingHistory/GetOrderCard")
    suspend fun postOrderCard(
        @Body body: TradeIdBody,
    ): Response<TradingHistoryOrderCardResponse>

    @POST("api/v4/TradingHistory/GetOrderCardInstantData")
    suspend fun postOrderCardInstantData(
        @Body body: TradeIdBody,
    ): Response<TradingHistoryOrderCardResponse>

    @GET("api/v1/Trader/settings/Get")
    suspend fun getSettings(): Response<SettingsResponse>

    @GET("api/v1/Transfer/Features")
    suspend fun getTransferFeatures(): Response<TransferFeaturesResponse>

    @GET("api/v1/Reporting/Features")
    suspend fun getReportingFeatures(): Response<ReportingFeaturesResponse>

    /**
     * sendVerificationCode is overloaded. This overload posts a phone number to the v1
     * PasswordInit route, while the no-argument one posts to v2 Auth. Kotlin picks the overload by
     * argument list, so dropping the body argument silently switches endpoint.
     */
    @POST("api/v1/PasswordInit/SendVerificationCode")
    suspend fun sendVerificationCode(
        @Body body: LoginBody.Phone
    ): Response<VerificationCodeResponse>

    /**
     * Sends no body, so the request carries nothing but what the client attaches to identify whom
     * the code is for.
     */
    @POST("api/v2/Auth/SendVerificationCode")
    suspend fun sendVerificationCode(): Response<VerificationCodeResponse>

    /**
     * checkPassport, checkVerificationCode and setPassword all parse into LoginResponse, so the
     * caller reads the same result shape at each PasswordInit step.
     */
    @POST("api/v1/PasswordInit/CheckPassport")
    suspend fun checkPassport(
        @Body body: LoginBody.Passport
    ): Response<LoginResponse>

    @POST("api/v2/PasswordInit/CheckVerificationCode")
    suspend fun checkVerificationCode(@Body body: LoginBody.Code): Response<LoginResponse>

    /**
     * Takes the same LoginBody.Code as checkVerificationCode above but posts to the Auth route
     * instead of PasswordInit; choosing the wrong method targets the other flow.
     */
    @POST("api/v2/Auth/CheckVerificationCode")
    suspend fun checkVerificationCodeAuth(@Body body: LoginBody.Code): Response<LoginResponse>

    @POST("api/v2/PasswordInit/SetPassword")
    suspend fun setPassword(@Body body: LoginBody.NewPassword): Response<LoginResponse>

    /**
     * The only login-style call here that parses into LoginAsGuestResponse instead of
     * LoginResponse.
     */
    @POST("api/v2/PasswordInit/LoginAsGuest")
    suspend fun loginAsGuest(@Body body: LoginBody.PhoneNumber): Response<LoginAsGuestResponse>

    @POST("api/v2/Auth/LoginByPassword")
    suspend fun loginByPassword(@Body body: LoginBody.Password): Response<LoginResponse>

    @GET("api/v1/Auth/Certificate")
    suspend fun certificate(): Response<CertificateResponse>

    @POST("api/v1/Auth/ChangePassword")
    suspend fun changePassword(@Body body: ChangePasswordBody): Response<LoginResponse>

    /**
     * Posts with no body and parses the reply as SettingsResponse.
     */
    @POST("api/v1/Auth/logout")
    suspend fun logout(): Response<SettingsResponse>

    /**
     * The refresh token travels in the JSON body, and the reply parses into LoginResponse, the
     * same shape the login calls return.
     */
    @POST("api/v1/Auth/RefreshToken")
    suspend fun refreshToken(@Body refreshToken: RefreshTokenBody): Response<LoginResponse>

    @POST("api/v1/Auth/VerifyPassword")
    suspend fun verifyPassword(@Body body: PasswordBody): Response<LoginResponse>

    @POST("api/v1/Auth/sendPushToken")
    suspend fun sendPushToken(
        @Body body: SendPushTokenBody,
    ): Response<BrokerResponse>

    /**
     * InstrumentId is non-null here, so it is always sent, even when it is an empty string.
     */
    @GET("api/v2/InstrumentInfo/Instrument/Description")
    suspend fun getInstrumentDescription(
        @Query("InstrumentId") instrumentId: String
    ): Response<GetInstrumentDescriptionResponse>

    @GET("api/v1/InstrumentInfo/Instrument/DownloadOfferingCircular")
    suspend fun downloadOfferingCircular(
        @Query("InstrumentId") instrumentId: String
    ): ResponseBody

    /**
     * The Kotlin parameter is named instrumentId, but its value goes out under the attachmentId
     * query key.
     */
    @GET("api/v1/InstrumentInfo/Instrument/DownloadOfferingAttachment")
    suspend fun downloadOfferingAttachment(
        @Query("attachmentId") instrumentId: String
    ): ResponseBody

    /**
     * getInstrumentExchangeInfo (v2 GetExchangeInfo) and postInstrumentExchangePoInfo (v5
     * GetPoInfo) accept the same InstrumentExchangeBody but parse into different response types.
     */
    @POST("api/v2/InstrumentInfo/Instrument/GetExchangeInfo")
    suspend fun getInstrumentExchangeInfo(@Body body: InstrumentExchangeBody): Response<GetInstrumentExchangeInfoResponse>

    @POST("api/v5/InstrumentInfo/Instrument/GetPoInfo")
    suspend fun postInstrumentExchangePoInfo(@Body body: InstrumentExchangeBody): Response<PostExchangePoInfoResponse>

    @GET("api/v1/RiskProfiling/B2PrivacyPolicy")
    suspend fun getPrivacyPolicy(): Response<PrivacyPolicyResponse>

    /**
     * ForPortfolio is a non-null Boolean, so the request always carries it as true or false.
     */
    @GET("api/v1/Trader/Currency/GetAll")
    suspend fun getCurrencies(
        @Query("ForPortfolio") forPortfolio: Boolean,
    ): Response<CurrencyResponse>

    /**
     * This path spells favorites in lowercase, while the other folder routes use Favorites;
     * Retrofit sends each path exactly as written.
     */
    @GET("api/v1/Quotes/Profile/favorites")
    suspend fun getFolders(): Response<ProfileFavoritesResponse>

    @POST("api/v1/Quotes/Profile/Favorites")
    suspend fun postFolder(@Body body: Favorite): Response<ProfileFavoritesResponse>

    @POST("api/v1/Quotes/Profile/Favorites/{id}/name")
    suspend fun patchFolder(
        @Path("id") favoriteId: String,
        @Body body: Favorite,
    ): Response<ProfileFavoritesResponse>

    /**
     * deleteFolder targets one folder by id; deleteFolders below hits the collection path with no
     * id.
     */
    @DELETE("api/v1/Quotes/Profile/Favorites/{id}")
    suspend fun deleteFolder(@Path("id") favoriteId: String): Response<ProfileFavoritesResponse>

    @DELETE("api/v1/Quotes/Profile/Favorites")
    suspend fun deleteFolders(): Response<ProfileFavoritesResponse>

    /**
     * The folder is not named in the path, so only the InstrumentFilterIds body determines what is
     * added.
     */
    @POST("api/v1/Quotes/Profile/Favorites/Instruments/add")
    suspend fun postFavorites(@Body body: InstrumentFilterIds): Response<BrokerResponse>

    /**
     * Targets the Instruments collection under one folder rather than a single instrument;
     * deleteFavorite below takes an instrumentId as well.
     */
    @DELETE("api/v1/Quotes/Profile/Favorites/{id}/Instruments")
    suspend fun deleteFavorites(@Path("id") favoriteId: String): Response<BrokerResponse>

    /**
     * postFavorite and deleteFavorite share the same path template and differ only in HTTP verb.
     */
    @POST("api/v1/Quotes/Profile/Favorites/{id}/Instruments/{instrumentId}")
    suspend fun postFavorite(
        @Path("id") favoriteId: String,
        @Path("instrumentId") instrumentId: String
    ): Response<BrokerResponse>

    @DELETE("api/v1/Quotes/Profile/Favorites/{id}/Instruments/{instrumentId}")
    suspend fun deleteFavorite(
        @Path("id") favoriteId: String,
        @Path("instrumentId") instrumentId: String
    ): Response<BrokerResponse>

    @GET("api/v1/Transfer/CorporateActions/Counts")
    suspend fun getOfferCounts(): Response<GetOfferCountsResponse>

    @GET("api/v1/Transfer/CorporateActions")
    suspend fun getOfferList(): Response<GetOfferListResponse>

    @GET("api/v1/Transfer/CorporateActions/Instructions")
    suspend fun getOfferHistoryList(): Response<GetOfferHistoryListResponse>

    /**
     * getOfferDetail reads CorporateActions/{offerId}, while getOfferHistoryDetail reads
     * Instructions/{offerId}. The same kind of id reaches two different resources, so pass the id
     * that belongs to each list.
     */
    @GET("api/v1/Transfer/CorporateActions/{offerId}")
    suspend fun getOfferDetail(@Path("offerId") offerId: String): Response<GetOfferDetailResponse>

    /**
     * Reads the Details sub-resource of one corporate action into GetOfferBuyFormDetailResponse.
     */
    @GET("api/v1/Transfer/CorporateActions/{offerId}/Details")
    suspend fun getOfferBuyFormDetailDetail(@Path("offerId") offerId: String): Response<GetOfferBuyFormDetailResponse>

    @GET("api/v1/Transfer/CorporateActions/Instructions/{offerId}")
    suspend fun getOfferHistoryDetail(@Path("offerId") offerId: String): Response<GetOfferHistoryDetailResponse>

    @POST("api/v1/Transfer/CorporateActions/MarkViewed")
    suspend fun markViewed(@Body body: MarkViewedOfferBody): Response<BrokerResponse>

    /**
     * Posts to the same Instructions path that getOfferHistoryList reads with GET; the verb alone
     * separates submitting from listing.
     */
    @POST("api/v1/Transfer/CorporateActions/Instructions")
    suspend fun submitOffer(@Body body: SubmitOfferBody): Response<BrokerResponse>

    @POST("api/v1/Quotes/Filters/EnableFilters")
    suspend fun enableFilters(@Body body: FiltersBody): Response<BrokerResponse>

    /**
     * The parameter named page carries IsOnlyEnable. The Kotlin default false means getFilters()
     * sends IsOnlyEnable=false, while passing null explicitly omits the key.
     */
    @GET("api/v1/Quotes/Filters/GetFilters")
    suspend fun getFilters(@Query("IsOnlyEnable") page: Boolean? = false): Response<FiltersResponse>

    @POST("api/v1/Quotes/Quotes/GetInstantQuotes")
    suspend fun getInstantQuotes(@Body body: InstrumentIdsBody): Response<GetInstantQuotesResponse>

    /**
     * All four values default to null, so a bare call sends no query string. The first parameter,
     * named page, carries FilterId; sortCriterionId and sortOrder use lower camel case on the
     * wire, unlike FilterId and SearchText.
     */
    @GET("api/v3/Quotes/Quotes/GetFullQuotes")
    suspend fun getFullQuotes(
        @Query("FilterId") page: String? = null,
        @Query("SearchText") searchText: String? = null,
        @Query("sortCriterionId") sortCriterionId: String? = null,
        @Query("sortOrder") sortOrder: String? = null,
    ): Response<GetFullQuotesResponse>

    /**
     * The instant-data route is v1 and the screen-data route below is v3. Both take
     * TradeOrderInstrumentIdBody, which getTradePrimaryOrder also uses.
     */
    @POST("api/v1/Trading/Orders/GetOrderScreenInstantData")
    suspend fun getTradeOrderInstant(@Body body: TradeOrderInstrumentIdBody): Response<GetOrderInstantResponse>

    @POST("api/v3/Trading/Orders/GetOrderScreenData")
    suspend fun getTradeOrderScreen(@Body body: TradeOrderInstrumentIdBody): Response<GetOrderScreenResponse>

    /**
     * submitOrder and cancelOrder have their own response types instead of the shared
     * BrokerResponse.
     */
    @POST("api/v1/Trading/Orders/SubmitOrder")
    suspend fun submitOrder(@Body body: TradeOrderSubmitBody): Response<TradeOrderSubmitResponse>

    @POST("api/v1/Trading/Orders/CancelOrder")
    suspend fun cancelOrder(@Body body: TradeOrderIdBody): Response<TradeOrderCancelResponse>

    /**
     * Each report-ordering call returns only a BrokerResponse, not a report. Listing and
     * downloading use separate GET calls on the same route prefixes below.
     */
    @POST("api/v1/Reporting/BrokerageReports/OrderReport")
    suspend fun orderBrokerReport(@Body body: OrderBrokerReportBody): Response<BrokerResponse>

    @POST("api/v1/Reporting/Depo/StatementReports")
    suspend fun orderDepoStatementReport(@Body body: OrderDepoStatementReportBody): Response<BrokerResponse>

    @POST("api/v1/Reporting/Depo/MovementReports")
    suspend fun orderDepoReport(@Body body: OrderDepoReportBody): Response<BrokerResponse>

    @POST("api/v1/Reporting/TaxReports/OrderReport")
    suspend fun orderTaxReport(@Body body: OrderTaxReportBody): Response<BrokerResponse>

    /**
     * Brokerage accounts (v2 GetAccounts) and depository accounts (v2 Depo/Accounts) parse into
     * the same GetAccountsResponse.
     */
    @GET("api/v2/Reporting/BrokerageReports/GetAccounts")
    suspend fun getBrokerAccounts(): Response<GetAccountsResponse>

    @GET("api/v2/Reporting/Depo/Accounts")
    suspend fun getDepoAccounts(): Response<GetAccountsResponse>

    @GET("api/v1/Reporting/TaxReports/GetReports")
    suspend fun getTaxReports(): Response<GetReportsResponse>

    /**
     * Parses into GetDoneReportsResponse from the v2 DoneReportsCount route.
     */
    @GET("api/v2/Reporting/Reports/DoneReportsCount")
    suspend fun getDoneReports(): Response<GetDoneReportsResponse>

    /**
     * The brokerage, depo movement, depo statement and tax listing calls all parse into
     * GetReportsResponse, so one model change affects all four.
     */
    @GET("api/v1/Reporting/BrokerageReports/GetReports")
    suspend fun getBrokerReports(): Response<GetReportsResponse>

    @GET("api/v1/Reporting/Depo/MovementReports")
    suspend fun getDepoReports(): Response<GetReportsResponse>

    @GET("api/v1/Reporting/Depo/StatementReports")
    suspend fun getDepoStatementReports(): Response<GetReportsResponse>

    /**
     * The reportId is placed in the path; the same ResponseBody rules as the offering downloads
     * apply: fully buffered, throws on non-2xx, and must be closed.
     */
    @GET("api/v1/Reporting/BrokerageReports/DownloadFile/{reportId}")
    suspend fun downloadBrokerReport(@Path("reportId") reportId: String): ResponseBody

    @GET("api/v1/Reporting/Depo/StatementReports/DownloadFile/{reportId}")
    suspend fun downloadDepoStatementReport(@Path("reportId") reportId: String): ResponseBody

    @GET("api/v1/Reporting/TaxReports/DownloadFile/{reportId}")
    suspend fun downloadTaxReport(@Path("reportId") reportId: String): ResponseBody

    @GET("api/v1/Reporting/Depo/MovementReports/DownloadFile/{reportId}")
    suspend fun downloadDepoReport(@Path("reportId") reportId: String): ResponseBody

    /**
     * The chart query travels as a POST body in GetInstrumentGraphBody; the order book call below
     * works the same way.
     */
    @POST("api/v1/ChartOnline/Candles/GetChart")
    suspend fun getInstrumentGraph(@Body body: GetInstrumentGraphBody): Response<GetInstrumentGraphResponse>

    @POST("api/v1/OrderBook/GetOrderBook")
    suspend fun getRestOrderBook(@Body body: GetRestOrderBookBody): Response<GetOrderBookResponse>

    /**
     * SearchText is non-null, so an empty search still sends the key with an empty value, as
     * SearchText=.
     */
    @GET("api/v1/Transfer/SecuritiesTransfer/Instruments")
    suspend fun getSecuritiesTransferSearch(@Query("SearchText") searchText: String): Response<SecuritiesSearchResponse>

    /**
     * Creates a money-transfer order from the body; the related accounts and paged history come
     * from the calls below.
     */
    @POST("api/v1/Transfer/MoneyTransfer/CreateOrder")
    suspend fun createInTransferOrder(@Body order: MoneyTransferCreateOrderBody): Response<MoneyTransferCreateOrderResponse>

    @GET("api/v1/Transfer/MoneyTransfer/GetAccounts")
    suspend fun getInTransferAccounts(): Response<MoneyTransferGetAccountsResponse>

    @GET("api/v2/Transfer/SecuritiesTransferHistory/List")
    suspend fun getSecuritiesTransferHistoryList(): Response<SecuritiesHistoryResponse>

    /**
     * Transfer data here and credit data at getSecuritiesCreditData share SecuritiesDataResponse,
     * and both submits share SubmitSecuritiesResponse.
     */
    @GET("api/v2/Trader/SecuritiesTransfer/GetSecuritiesTransferData")
    suspend fun getSecuritiesTransferData(): Response<SecuritiesDataResponse>

    @POST("api/v1/Trader/SecuritiesTransfer/SubmitSecuritiesTransfer")
    suspend fun postSubmitSecuritiesTransfer(@Body body: WithdrawSecuritiesBody): Response<SubmitSecuritiesResponse>

    /**
     * Despite the post prefix in its name, this is a GET that passes the history entry id as the
     * Id query key.
     */
    @GET("api/v2/Transfer/SecuritiesTransferHistory/Get")
    suspend fun postSecuritiesTransferHistoryGet(@Query("Id") id: String): Response<SecuritiesHistoryOneResponse>

    /**
     * Both paging values are nullable; passing null drops Page or PageCount from the URL instead
     * of sending a number.
     */
    @GET("api/v2/Transfer/MoneyTransfer/GetOrdersHistory")
    suspend fun getMoneyTransferOrdersHistory(
        @Query("Page") page: Int?,
        @Query("PageCount") pageCount: Int?,
    ): Response<MoneyTransferOrdersHistoryResponse>

    @GET("api/v1/Trader/SecuritiesCredit/GetSecuritiesCreditData")
    suspend fun getSecuritiesCreditData(): Response<SecuritiesDataResponse>

    /**
     * Mirrors getSecuritiesTransferSearch on the SecuritiesCredit route; SearchText is always
     * sent.
     */
    @GET("api/v1/Transfer/SecuritiesCredit/Instruments")
    suspend fun getSecuritiesCreditSearch(@Query("SearchText") searchText: String): Response<SecuritiesSearchResponse>

    @POST("api/v1/Trader/SecuritiesCredit/SubmitSecuritiesCredit")
    suspend fun postSubmitSecuritiesCredit(@Body body: CreditSecuritiesBody): Response<SubmitSecuritiesResponse>

    /**
     * RequestSign and CompleteSign address the same document id. The completing call carries a
     * LoginBody.Code, the same body type as the verification-code checks above, and parses into
     * LoginResponse.
     */
    @POST("api/v1/NonTrade/Edm/Documents/{id}/RequestSign")
    suspend fun postEdmDocumentsRequestSign(@Path("id") id: String): Response<DataVerificationCodeResponse>

    @POST("api/v1/NonTrade/Edm/Documents/{id}/CompleteSign")
    suspend fun postEdmDocumentsCompleteSign(
        @Path("id") id: String,
        @Body body: LoginBody.Code
    ): Response<LoginResponse>

    /**
     * Posts with no body; the document id in the path is the only input.
     */
    @POST("api/v1/NonTrade/Edm/Documents/{id}/Read")
    suspend fun postEdmDocumentsRead(@Path("id") id: String): Response<BrokerResponse>

    @GET("api/v1/NonTrade/Edm/Documents")
    suspend fun getEdmDocumentsList(): Response<EDocListResponse>

    @GET("api/v1/NonTrade/Edm/Documents/{id}")
    suspend fun getEdmDocumentsOne(@Path("id") id: String): Response<EDocOneResponse>

    /**
     * Downloads the document file as a fully buffered ResponseBody that throws on non-2xx and must
     * be closed by the caller.
     */
    @GET("api/v1/NonTrade/Edm/Documents/{id}/Download")
    suspend fun getEdmDocumentsDownload(@Path("id") id: String): ResponseBody

    @GET("api/v1/Trader/InformationOperations/GetInformationOperationsData")
    suspend fun getSecuritiesInform(): Response<InformationOperationDataResponse>

    /**
     * Submits an information operation and gets back only a BrokerResponse; the form data comes
     * from getSecuritiesInform.
     */
    @POST("api/v1/Trader/InformationOperations/SubmitInformationOperations")
    suspend fun postSubmitSecuritiesInform(@Body body: InformationOperationBody): Response<BrokerResponse>

    @GET("api/v1/NonTrade/More/Notify")
    suspend fun getMoreNotify(): Response<NotifyResponse>

    @GET("api/v1/Accreditation/Accreditation/ClientCategoriesWithResult")
    suspend fun getClientCategories(): Response<GetClientCategoriesResponse>

    /**
     * CategoryCode is nullable, and a null value omits the key from the request entirely.
     */
    @GET("api/v1/Accreditation/Accreditation/GetSurvey")
    suspend fun getSurvey(@Query("CategoryCode") categoryCode: String?): Response<GetSurveyResponse>

    /**
     * Posts the answers in SaveSurveyBody; getTestsProgress reads the Counters route into
     * CountersResponse.
     */
    @POST("api/v1/Accreditation/Accreditation/SaveSurvey")
    suspend fun saveSurvey(@Body testAnswers: SaveSurveyBody): Response<SaveSurveyResponse>

    @GET("api/v1/Accreditation/Accreditation/Counters")
    suspend fun getTestsProgress(): Response<CountersResponse>

    /**
     * A v4 POST reusing TradeOrderInstrumentIdBody, which parses into GetPrimaryOrderResponse.
     */
    @POST("api/v4/Trading/Orders/GetPOOrderScreenData")
    suspend fun getTradePrimaryOrder(
        @Body body: TradeOrderInstrumentIdBody,
    ): Response<GetPrimaryOrderResponse>

    @GET
    suspend fun getTechnicalWorkStatus(
        @Url fileUrl: String = "https://${Constants.FILES_HOST_NAME}/broker_s3/TechnicalWork.json"
    ): Response<TechnicalWorkResponse>

    /**
     * Has no default, so the caller must supply the address. An absolute URL is used as given; a
     * relative one is resolved against the base URL.
     */
    @GET
    suspend fun getPOFloater(@Url fileUrl: String): Response<POFloaterResponse>

    /**
     * The history query goes as a POST body. Read status is sent by sendNotificationReadStatus and
     * the unread count is read by getUnreadNotificationCount.
     */
    @POST("api/v1/NotificationHistory/NotificationHistory/GetNotificationHistory")
    suspend fun getNotificationHistory(
        @Body body: GetNotificationHistoryBody
    ): Response<GetNotificationHistoryResponse>

    @POST("api/v1/NotificationHistory/NotificationHistory/SendNotificationReadStatus")
    suspend fun sendNotificationReadStatus(
        @Body body: SendNotificationReadStatusBody
    ): Response<SendNotificationReadStatusResponse>

    /**
     * Parses into SendNotificationReadStatusResponse, the same type as sendNotificationReadStatus,
     * so changing that model affects both calls.
     */
    @GET("api/v1/NotificationHistory/NotificationHistory/GetUnreadNotificationsCount")
    suspend fun getUnreadNotificationCount(): Response<SendNotificationReadStatusResponse>
}
