/*
 * Loads data for one instrument and places an order on it, exposing each result through an
 * observable holder. The fetch methods read instrumentId at call time, and each passes a
 * repository call to its holder's query, returning that job or null when no id is set. submitOrder
 * depends on the form fetch having completed, since it builds the order from the loaded form.
 * Document downloads post raw response bodies into a single shared holder.
 */
package ru.tortador.lki.presentation.modules.buy.primary

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import java.util.UUID
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import ru.tortador.lki.api.ErrorHandler
import ru.tortador.lki.models.POFloaterResponse
import ru.tortador.lki.models.ValueSymbol
import ru.tortador.lki.models.instrument.PostExchangePoInfoResponse
import ru.tortador.lki.models.trade.GetPrimaryOrderResponse
import ru.tortador.lki.models.trade.TradeOrderSubmitResponse
import ru.tortador.lki.presentation.modules.OpenViewModel
import ru.tortador.lki.repository.InstrumentRepository
import ru.tortador.lki.repository.TradeRepository

class PrimaryViewModel(
    private val instrumentRepository: InstrumentRepository,
    private val tradeRepository: TradeRepository,
    errorHandler: ErrorHandler,
) : OpenViewModel() {

    var instrumentId: String? = null
    var amount: ValueSymbol? = null
    var attachmentID: String? = null
    val infoResponse = BrokerLiveData<PostExchangePoInfoResponse>(errorHandler)
    val formResponse = BrokerLiveData<GetPrimaryOrderResponse>(errorHandler)
    val submitResponse = BrokerLiveData<TradeOrderSubmitResponse>(errorHandler)
    val floaterResponse = BrokerLiveData<POFloaterResponse>(errorHandler)
    var attachmentResponse = MutableLiveData<ResponseBody>()
    var argumentId = ""

    val userData = PrimaryFormUserData()

    // Separate JVM name so it does not clash with the infoResponse property getter
    @JvmName("fetchInfoResponse")
    fun getInfoResponse(): Job? = instrumentId?.let { id ->
        infoResponse.query { instrumentRepository.postInstrumentExchangePoInfo(id) }
    }

    fun getFloater(): Job? = instrumentId?.let { id ->
        floaterResponse.query {
            tradeRepository.getPOFloater(id)
        }
    }

    // Separate JVM name so it does not clash with the formResponse property getter
    @JvmName("fetchFormResponse")
    fun getFormResponse(): Job? = instrumentId?.let { id ->
        formResponse.query { tradeRepository.getTradePrimaryOrder(id) }
    }

    /**
     * Builds a buy limit order from the loaded form, with the quantity from myCount and the limit
     * price from the form's price. A fresh random guid on each call gives each submission its own
     * identifier.
     */
    fun submitOrder(): Job? = formResponse.data?.data?.let { data ->
        submitResponse.query {
            tradeRepository.submitOrder(
                guid = UUID.randomUUID().toString(),
                instrumentId = data.instrumentId ?: "",
                agreementId = argumentId,
                isSell = false,
                isLimit = true,
                quantity = data.myCount().toBigInteger(),
                amount = amount?.rawValue,
                limitPrice = data.price?.rawValue,
                settleCode = userData.getSettleCodeForResponse()
            )
        }
    }

    fun downloadOfferingCircular() {
        instrumentId?.let { id ->
            viewModelScope.launch {
                attachmentResponse.postValue(instrumentRepository.downloadOfferingCircular(id))
            }
        }
    }


    fun downloadOfferingAttachment() {
        // The attachment and circular downloads both post to attachmentResponse, so an observer
        // sees whichever body was posted most recently.
        attachmentID?.let { id ->
            viewModelScope.launch {
                attachmentResponse.postValue(instrumentRepository.downloadOfferingAttachment(id))
            }
        }
    }

    /**
     * Swaps in a new holder instead of clearing the value, so observers of the previous instance
     * receive nothing further and must observe the new one.
     */
    fun clear() {
        attachmentResponse = MutableLiveData()
    }

}
