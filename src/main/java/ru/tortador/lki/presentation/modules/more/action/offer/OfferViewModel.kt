/*
 * Exposes offer data to the UI through one BrokerLiveData holder per request, each filled by a
 * repository call run through query, which returns the Job. submitOffer builds its request from
 * the latest buy-form result, so getBuyFormDetail must finish first, or empty ids and a zero
 * quantity are sent. The two save methods turn loaded offers or history entries into flat lists of
 * date titles and items. The selected id, name and icon fields are plain mutable state that
 * callers set and read between requests.
 */
package ru.tortador.lki.presentation.modules.more.action.offer

import java.math.BigInteger
import kotlinx.coroutines.Job
import ru.tortador.lki.api.ErrorHandler
import ru.tortador.lki.models.BrokerResponse
import ru.tortador.lki.models.offer.GetOfferBuyFormDetailResponse
import ru.tortador.lki.models.offer.GetOfferCountsResponse
import ru.tortador.lki.models.offer.GetOfferDetailResponse
import ru.tortador.lki.models.offer.GetOfferHistoryDetailResponse
import ru.tortador.lki.models.offer.GetOfferHistoryListResponse
import ru.tortador.lki.models.offer.GetOfferListResponse
import ru.tortador.lki.models.offer.Offer
import ru.tortador.lki.models.offer.OfferHistory
import ru.tortador.lki.presentation.helper.adapters.TitleValueModel
import ru.tortador.lki.presentation.modules.OpenViewModel
import ru.tortador.lki.repository.OfferRepository
import ru.tortador.lki.util.DateFormatter

/**
 * Every holder gets the same errorHandler, so failures from all requests are handled in one way.
 */
class OfferViewModel(private val offerRepository: OfferRepository, errorHandler: ErrorHandler) : OpenViewModel() {

    val offerCount = BrokerLiveData<GetOfferCountsResponse>(errorHandler)
    val offer = BrokerLiveData<GetOfferListResponse>(errorHandler)
    val offerHistory = BrokerLiveData<GetOfferHistoryListResponse>(errorHandler)
    val offerDetail = BrokerLiveData<GetOfferDetailResponse>(errorHandler)
    val offerHistoryDetail = BrokerLiveData<GetOfferHistoryDetailResponse>(errorHandler)
    /**
     * Kept private, so markViewed only fires the request and its response is not observable from
     * outside.
     */
    private val markViewed = BrokerLiveData<BrokerResponse>(errorHandler)
    val offerBuyFormDetail = BrokerLiveData<GetOfferBuyFormDetailResponse>(errorHandler)
    val offerSubmit = BrokerLiveData<BrokerResponse>(errorHandler)

    /**
     * No method here assigns the ids; callers set them directly, and they stay empty strings until
     * then.
     */
    var selectedOfferId = ""
    var selectedOfferHistoryId = ""
    var selectedOfferName = ""
    var selectedOfferIconUrl = ""

    var openHistory = false

    /**
     * Each list mixes Title rows and Value rows in display order, and is rebuilt in place by the
     * matching save method.
     */
    var offerList = mutableListOf<TitleValueModel<Offer>>()
    var offerHistoryList = mutableListOf<TitleValueModel<OfferHistory>>()

    fun getOfferCounts(): Job = offerCount.query {
        offerRepository.getOfferCounts()
    }
    fun getOfferList(): Job = offer.query { offerRepository.getOfferList() }
    fun getOfferHistoryList(): Job = offerHistory.query { offerRepository.getOfferHistoryList() }
    fun getOfferDetail(offerId: String): Job = offerDetail.query { offerRepository.getOfferDetail(offerId) }
    fun getOfferHistoryDetail(offerId: String): Job = offerHistoryDetail.query { offerRepository.getOfferHistoryDetail(offerId) }
    fun markViewed(offerId: String): Job = markViewed.query { offerRepository.markViewed(offerId) }
    fun getBuyFormDetail(offerId: String): Job = offerBuyFormDetail.query { offerRepository.getOfferBuyFormDetail(offerId) }

    fun submitOffer(): Job = offerSubmit.query {
        // Any missing link in the savedData chain gives an empty string here and a zero quantity
        // below, rather than stopping the submit.
        val ownerSecurityId = offerBuyFormDetail.data?.data?.savedData?.ownerSecurityId.orEmpty()
        val option = offerBuyFormDetail.data?.data?.savedData?.optionNumber.orEmpty()
        val qty = offerBuyFormDetail.data?.data?.savedData?.quantity ?: BigInteger.ZERO
        offerRepository.submitOffer(ownerSecurityId, option, qty)
    }

    /**
     * Clearing first keeps repeated loads from duplicating rows. Only consecutive items are
     * grouped, so input ordered by day A, B, A yields three titles, not two.
     */
    fun saveOfferList(loadedList: ArrayList<Offer>) {
        offerList.clear()
        if (loadedList.isNotEmpty()) {
            var prevDate = ""
            // Items without a startDateTime are dropped entirely, not shown under any title.
            val list = loadedList.filter { it.startDateTime.isNullOrEmpty().not() }
            // A date title is inserted whenever the date changes between consecutive items
            list.forEach { offer ->
                val newDate = DateFormatter.convertDateWithMonth(offer.startDateTime.orEmpty())
                if (prevDate != newDate) {
                    offerList.add(TitleValueModel.Title(newDate))
                    prevDate = newDate
                }
                // The click lambda does nothing.
                offerList.add(TitleValueModel.Value(offer) { _ -> })
            }
        }
    }

    /**
     * Works like saveOfferList but groups and filters by createdAt.
     */
    fun saveOfferHistoryList(loadedList: ArrayList<OfferHistory>) {
        offerHistoryList.clear()
        if (loadedList.isNotEmpty()) {
            var prevDate = ""
            val list = loadedList.filter { it.createdAt.isNullOrEmpty().not() }
            list.forEach { offerHistory ->
                val newDate =
                    DateFormatter.convertDateWithMonth(offerHistory.createdAt.orEmpty())
                if (prevDate != newDate) {
                    offerHistoryList.add(TitleValueModel.Title(newDate))
                    prevDate = newDate
                }
                offerHistoryList.add(TitleValueModel.Value(offerHistory) { _ -> })
            }
        }
    }

    fun saveSelectedOffer(offerName: String?, offerIconUrl: String?) {
        // Null name or icon becomes an empty string, so these fields are never null.
        selectedOfferName = offerName.orEmpty()
        selectedOfferIconUrl = offerIconUrl.orEmpty()
    }

}
