/*
 * Groups the broker API's authentication calls: certificate and guest login, password login and
 * policy, verification codes, password changes, passport checks and push token registration. Most
 * methods forward to the injected api. certificate and loginAsGuest instead build a client through
 * RetrofitInstance from the preferences the caller passes in. Both sendVerificationCode overloads
 * rewrap the raw reply in DataVerificationCodeResponse, so callers get one response type whichever
 * overload they use.
 */
package ru.tortador.lki.repository

import android.app.Application
import retrofit2.Response
import ru.tortador.lki.api.BrokerAPI
import ru.tortador.lki.api.RetrofitInstance
import ru.tortador.lki.models.ChangePasswordBody
import ru.tortador.lki.models.PasswordBody
import ru.tortador.lki.models.login.DataVerificationCodeResponse
import ru.tortador.lki.models.login.LoginBody
import ru.tortador.lki.models.login.SendPushTokenBody
import ru.tortador.lki.util.preferences.BrokerPreferences

class AuthRepository(
    private val app: Application,
    private val api: BrokerAPI
) {

    /**
     * Builds a new client from the given preferences on every call rather than reusing the
     * injected api, so it reflects their current contents.
     */
    suspend fun certificate(preferences: BrokerPreferences) = RetrofitInstance
        .api(app, preferences, null)
        .certificate()

    suspend fun loginAsGuest(preferences: BrokerPreferences, body: LoginBody.PhoneNumber) = RetrofitInstance
        .api(app, preferences, null)
        .loginAsGuest(body)

    suspend fun loginByPassword(body: LoginBody.Password) = api.loginByPassword(body)

    suspend fun passwordPolicy() = api.passwordPolicy()

    suspend fun changePassword(body: ChangePasswordBody) = api.changePassword(body)

    suspend fun logout() = api.logout()

    /**
     * On success the body, possibly null, is wrapped in DataVerificationCodeResponse. On failure
     * the HTTP status code and error body are copied into a new error Response.
     */
    suspend fun sendVerificationCode(body: LoginBody.Phone): Response<DataVerificationCodeResponse> {
        val verificationCodeResponse = api.sendVerificationCode(body)
        return if (verificationCodeResponse.isSuccessful) {
            Response.success(DataVerificationCodeResponse(verificationCodeResponse.body()))
        } else {
            // The non-null assertion throws if an unsuccessful response carries no error body.
            Response.error(verificationCodeResponse.code(), verificationCodeResponse.errorBody()!!)
        }
    }

    /**
     * Does the same wrapping as the overload above, but for the request that sends no body.
     */
    suspend fun sendVerificationCode(): Response<DataVerificationCodeResponse> {
        val verificationCodeResponse = api.sendVerificationCode()
        return if (verificationCodeResponse.isSuccessful) {
            Response.success(DataVerificationCodeResponse(verificationCodeResponse.body()))
        } else {
            Response.error(verificationCodeResponse.code(), verificationCodeResponse.errorBody()!!)
        }
    }

    suspend fun checkVerificationCode(body: LoginBody.Code) = api.checkVerificationCode(body)

    suspend fun checkVerificationCodeAuth(body: LoginBody.Code) = api.checkVerificationCodeAuth(body)

    suspend fun setPassword(body: LoginBody.NewPassword) = api.setPassword(body)

    suspend fun verifyPassword(body: PasswordBody) = api.verifyPassword(body)

    suspend fun checkPassport(body: LoginBody.Passport) = api.checkPassport(body)

    suspend fun sendPushToken(token: String) = api.sendPushToken(SendPushTokenBody(token))
}
