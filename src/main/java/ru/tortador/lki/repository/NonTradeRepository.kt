/*
 * Forwards document, notification and technical-work status requests to BrokerAPI, one suspend
 * method per call, and keeps no state between calls. Most methods hand back the Retrofit Response
 * unchanged, so checking the HTTP status and the body is left to the caller. Only the completion
 * call builds a request body of its own. The download method is the one exception to the pattern:
 * it returns the raw body and turns any failure into null.
 */
package ru.tortador.lki.repository

import okhttp3.ResponseBody
import retrofit2.Response
import ru.tortador.lki.api.BrokerAPI
import ru.tortador.lki.models.BrokerResponse
import ru.tortador.lki.models.TechnicalWorkResponse
import ru.tortador.lki.models.edocs.EDocListResponse
import ru.tortador.lki.models.edocs.EDocOneResponse
import ru.tortador.lki.models.login.DataVerificationCodeResponse
import ru.tortador.lki.models.login.LoginBody
import ru.tortador.lki.models.login.LoginResponse
import ru.tortador.lki.models.notify.NotifyResponse

class NonTradeRepository(
    private val api: BrokerAPI
) {

    suspend fun getEdmDocumentsList(): Response<EDocListResponse> {
        return api.getEdmDocumentsList()
    }
    
    suspend fun getEdmDocumentsOne(id: String): Response<EDocOneResponse> {
        return api.getEdmDocumentsOne(id)
    }

    suspend fun postEdmDocumentsRead(id: String): Response<BrokerResponse> {
        return api.postEdmDocumentsRead(id)
    }

    suspend fun postEdmDocumentsRequestSign(id: String): Response<DataVerificationCodeResponse> {
        return api.postEdmDocumentsRequestSign(id)
    }

    /**
     * The SMS code is wrapped in LoginBody.Code, the same body type used by the login models,
     * before it is sent with the document id.
     */
    suspend fun postEdmDocumentsCompleteSign(id: String, smsCode: String): Response<LoginResponse> {
        val code = LoginBody.Code(smsCode)
        return api.postEdmDocumentsCompleteSign(id, code)
    }

    suspend fun getMoreNotify(): Response<NotifyResponse> {
        return api.getMoreNotify()
    }

    suspend fun getTechWorkStatus(): Response<TechnicalWorkResponse> {
        return api.getTechnicalWorkStatus()
    }

    /**
     * The raw ResponseBody is returned with no Response wrapper, so HTTP status and headers are
     * not exposed here. Any Exception thrown by the call yields null, so a caller cannot tell a
     * failed request from any other error.
     */
    suspend fun getEdmDocumentsDownload(id: String): ResponseBody? {
        return try {
            api.getEdmDocumentsDownload(id)
        } catch (_: Exception) {
            null
        }
    }
}
