/*
 * Carries the login tokens along with the next send attempt date and phone number, and turns them
 * into a LoginResponse.
 */
package ru.tortador.lki.models.login

import ru.tortador.lki.models.BrokerResponse

class LoginAndCodeResponse(
        private val accessTokenHash: String?,
        private val refreshToken: String?,
        private val nextSendAttemptDate: String?,
        val phoneNumber: String?) : BrokerResponse() {

    /**
     * Drops the date and phone, and the null userId makes save skip updateUserPreferences.
     */
    fun toLoginResponse() = LoginResponse(accessTokenHash, refreshToken, null)
}
