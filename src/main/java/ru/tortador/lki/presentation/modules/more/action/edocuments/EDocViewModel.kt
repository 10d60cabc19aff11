/*
 * Holds the state for a screen of electronic documents: one list query, plus actions on a single
 * document chosen by the mutable id. Each per-document action reads id when it is called and does
 * nothing while id is null, so callers must set id first. Signing takes two calls: a sign request,
 * then completion with the SMS code.
 */
package ru.tortador.lki.presentation.modules.more.action.edocuments

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import ru.tortador.lki.api.ErrorHandler
import ru.tortador.lki.models.BrokerResponse
import ru.tortador.lki.models.edocs.EDocListResponse
import ru.tortador.lki.models.edocs.EDocOneResponse
import ru.tortador.lki.models.login.DataVerificationCodeResponse
import ru.tortador.lki.models.login.LoginResponse
import ru.tortador.lki.presentation.modules.OpenViewModel
import ru.tortador.lki.repository.NonTradeRepository

class EDocViewModel(
    private val nonTradeRepository: NonTradeRepository,
    val errorHandler: ErrorHandler
) : OpenViewModel() {
    /**
     * Changing id affects only later calls; queries already started keep the value they captured.
     */
    var id: String? = null

    var eDocListData = BrokerLiveData<EDocListResponse>(errorHandler)
    var eDocOneData = BrokerLiveData<EDocOneResponse>(errorHandler)

    /**
     * This is the only query whose Job is returned, so callers can wait on or cancel the list
     * load.
     */
    fun getListDocs(): Job = eDocListData.query { nonTradeRepository.getEdmDocumentsList() }

    fun getOneDoc() {
        id?.let {
            eDocOneData.query { nonTradeRepository.getEdmDocumentsOne(it) }
        }
    }

    var eDocDownloadPDF = MutableLiveData<ResponseBody>()

    fun getDownloadDoc() {
        id?.let {
            viewModelScope.launch {
                // Unlike the other actions, this skips BrokerLiveData and errorHandler and posts
                // the raw body as is.
                eDocDownloadPDF.postValue(nonTradeRepository.getEdmDocumentsDownload(id = it))
            }
        }
    }

    var eDocReadData = BrokerLiveData<BrokerResponse>(errorHandler)

    fun postReadDoc() {
        id?.let {
            eDocReadData.query { nonTradeRepository.postEdmDocumentsRead(id = it) }
        }
    }

    var eDocRequestSignData = BrokerLiveData<DataVerificationCodeResponse>(errorHandler)

    fun postRequestSignDoc() {
        id?.let {
            eDocRequestSignData.query { nonTradeRepository.postEdmDocumentsRequestSign(id = it) }
        }
    }

    var eDocCompleteSignData = BrokerLiveData<LoginResponse>(errorHandler)

    fun postCompleteSignDoc(smsCode: String) {
        id?.let {
            // smsCode is passed through as is, so an empty code still sends the request.
            eDocCompleteSignData.query {
                nonTradeRepository.postEdmDocumentsCompleteSign(id = it, smsCode = smsCode)
            }
        }
    }

    // Resets the state of the currently opened document; the list and read state are kept.
    fun clearEDocOne() {
        // New objects replace the old ones, so observers on the old instances stop getting updates
        // and must subscribe again.
        eDocOneData = BrokerLiveData(errorHandler)
        eDocDownloadPDF = MutableLiveData()
        eDocRequestSignData = BrokerLiveData(errorHandler)
        eDocCompleteSignData = BrokerLiveData(errorHandler)
    }

    // Falls back to a default name when the document has no title.
    fun getFileName(): String {
        // A null response, a null inner data, or a null title each leads to the fallback.
        return eDocOneData.data?.data?.title ?: "Документ"
    }
}
