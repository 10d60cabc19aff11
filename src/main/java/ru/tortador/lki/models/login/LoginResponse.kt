/*
 * A login reply holding the token pair and user id, which it can check and then store in
 * BrokerPreferences.
 */
package ru.tortador.lki.models.login

import ru.tortador.lki.models.BrokerResponse
import ru.tortador.lki.util.preferences.BrokerPreferences

class LoginResponse(
        val accessTokenHash: String?,
        val refreshToken: String?,
        private val userId: String?
) : BrokerResponse() {
        /**
         * Returns true only when both tokens are non-null and non-empty.
         */
        fun isRefreshOk(): Boolean = !accessTokenHash.isNullOrEmpty() && !refreshToken.isNullOrEmpty()

        /**
         * Saves both tokens even when they are null, and updates user preferences only for a
         * non-empty userId.
         */
        fun save(preferences: BrokerPreferences) {
                preferences.saveToken(accessTokenHash)
                preferences.saveRefreshToken(refreshToken)
                if (!userId.isNullOrEmpty()) {
                        preferences.updateUserPreferences(userId)
                }
        }
}
