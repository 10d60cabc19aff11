/*
 * A guest-login reply whose nested token pair is flattened into a LoginResponse.
 */
package ru.tortador.lki.models.login

import ru.tortador.lki.models.BrokerResponse

class LoginAsGuestResponse(
    private val tokenHashResponse: TokenHashResponse?,
    val isOnboarding: Boolean?) : BrokerResponse() {

    /**
     * Missing tokens become empty strings, so isRefreshOk returns false for them.
     */
    fun toLoginResponse() =
        LoginResponse(
            tokenHashResponse?.accessTokenHash ?: "",
            tokenHashResponse?.refreshToken ?: "",
            null
        )
}
