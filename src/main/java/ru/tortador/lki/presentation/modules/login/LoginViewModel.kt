/*
 * Drives the login, guest login, verification code, password and passport requests and keeps each
 * result in its own BrokerLiveData holder. Every request except the certificate fetch and the push
 * token goes through checkCertificate, so the certificate is loaded first and the request body is
 * encoded with it. If the certificate is missing, the request is parked in lastRequest and the
 * certificate is fetched; the caller must then call invokeLazyRequest to run the parked request.
 * loginBody and changePasswordBody are filled in by the caller before the matching request is
 * made.
 */
package ru.tortador.lki.presentation.modules.login

import ru.tortador.lki.api.ErrorHandler
import ru.tortador.lki.api.TokenRepository
import ru.tortador.lki.models.BrokerResponse
import ru.tortador.lki.models.CertificateResponse
import ru.tortador.lki.models.ChangePasswordBody
import ru.tortador.lki.models.PasswordBody
import ru.tortador.lki.models.login.DataVerificationCodeResponse
import ru.tortador.lki.models.login.LoginAsGuestResponse
import ru.tortador.lki.models.login.LoginBody
import ru.tortador.lki.models.login.LoginResponse
import ru.tortador.lki.presentation.modules.OpenViewModel
import ru.tortador.lki.repository.AuthRepository
import ru.tortador.lki.util.preferences.BrokerPreferences

class LoginViewModel(
    private val brokerRepository: AuthRepository,
    private val preferences: BrokerPreferences,
    private val errorHandler: ErrorHandler,
    private val tokenRepository: TokenRepository
) : OpenViewModel() {

    /**
     * The other requests read the certificate's data from this holder, and a null value means it
     * has not been loaded yet.
     */
    var certificate = BrokerLiveData<CertificateResponse>(errorHandler)

    var loginAsGuestResponse = BrokerLiveData<LoginAsGuestResponse>(errorHandler)
    var loginByPasswordResponse = BrokerLiveData<LoginResponse>(errorHandler)
    var pushTokenResponse = BrokerLiveData<BrokerResponse>(errorHandler)

    var sendVerificationCodeResponse = BrokerLiveData<DataVerificationCodeResponse>(errorHandler)
    var checkVerificationCodeResponse = BrokerLiveData<LoginResponse>(errorHandler)
    var setPasswordAndLoginResponse = BrokerLiveData<LoginResponse>(errorHandler)
    var verifyPasswordResponse = BrokerLiveData<LoginResponse>(errorHandler)
    var changePasswordResponse = BrokerLiveData<LoginResponse>(errorHandler)
    var checkPassportResponse = BrokerLiveData<LoginResponse>(errorHandler)

    var loginBody = LoginBody()
    var changePasswordBody = ChangePasswordBody()
    /**
     * A null token is sent as an empty string by sendPushToken.
     */
    var pushToken: String? = ""

    /**
     * These two fields are set outside this class, and clearTimerError always resets both
     * together.
     */
    var timerErrorMessage: String? = null
    var timerEndTime: String? = null

    // Request postponed until the certificate has been loaded
    private var lastRequest: () -> Unit = {}

    fun getCertificate() = certificate.query {
        brokerRepository.certificate(preferences)
    }

    /**
     * Each request method follows this pattern: once the certificate is present, it encodes the
     * body with it and queries the repository. If the certificate data becomes null before the
     * lambda runs, the let block does nothing.
     */
    fun loginByPassword() = checkCertificate {
        certificate.liveData.value?.data?.let { certificate ->
            loginByPasswordResponse.query {
                brokerRepository.loginByPassword(loginBody.passwordBody.encode(certificate))
            }
        }
    }

    fun loginAsGuest() = checkCertificate {
        certificate.liveData.value?.data?.let { certificate ->
            loginAsGuestResponse.query {
                brokerRepository.loginAsGuest(preferences, loginBody.phoneNumberBody.encode(certificate))
            }
        }
    }

    fun sendVerificationCode() = checkCertificate {
        certificate.liveData.value?.data?.let { certificate ->
            sendVerificationCodeResponse.query {
                brokerRepository.sendVerificationCode(loginBody.phoneBody.encode(certificate))
            }
        }
    }

    /**
     * This call sends no body, but it still waits for the certificate like the other requests.
     */
    fun sendVerificationCodeAuth() = checkCertificate {
        certificate.liveData.value?.data?.let { certificate ->
            sendVerificationCodeResponse.query {
                brokerRepository.sendVerificationCode()
            }
        }
    }

    fun checkVerificationCode() = checkCertificate {
        certificate.liveData.value?.data?.let { certificate ->
            checkVerificationCodeResponse.query {
                brokerRepository.checkVerificationCode(loginBody.codeBody.encode(certificate))
            }
        }
    }

    fun checkVerificationCodeAuth() = checkCertificate {
        certificate.liveData.value?.data?.let { certificate ->
            checkVerificationCodeResponse.query {
                brokerRepository.checkVerificationCodeAuth(loginBody.codeBody.encode(certificate))
            }
        }
    }

    fun verifyPassword() = checkCertificate {
        certificate.liveData.value?.data?.let { certificate ->
            verifyPasswordResponse.query {
                // Only the old password is wrapped and encoded here. The new password is sent
                // later through changePassword.
                brokerRepository.verifyPassword(PasswordBody(changePasswordBody.oldPassword).encode(certificate))
            }
        }
    }

    fun changePassword() = checkCertificate {
        certificate.liveData.value?.data?.let { certificate ->
            changePasswordResponse.query {
                brokerRepository.changePassword(changePasswordBody.encode(certificate))
            }
        }
    }

    fun setPassword() = checkCertificate {
        certificate.liveData.value?.data?.let { certificate ->
            setPasswordAndLoginResponse.query {
                brokerRepository.setPassword(loginBody.newPasswordBody.encode(certificate))
            }
        }
    }

    fun checkPassport() = checkCertificate {
        certificate.liveData.value?.data?.let { certificate ->
            checkPassportResponse.query {
                brokerRepository.checkPassport(loginBody.passportBody.encode(certificate))
            }
        }
    }

    /**
     * These replace the holders with new instances instead of clearing them. Observers attached to
     * the old holders stay on those objects, so a screen must observe the new ones.
     */
    fun clearLoginResponse() {
        loginByPasswordResponse = BrokerLiveData(errorHandler)
        pushTokenResponse = BrokerLiveData(errorHandler)
    }

    fun clearRestorePassword() {
        verifyPasswordResponse = BrokerLiveData(errorHandler)
        changePasswordResponse = BrokerLiveData(errorHandler)
    }

    /**
     * A null response is ignored and no tokens are saved.
     */
    fun saveTokens(response: LoginResponse?) {
        response?.let {
            tokenRepository.saveTokens(it)
        }
    }

    /**
     * Only one request can be parked. For example, if loginByPassword and then checkPassport are
     * called before the certificate arrives, only checkPassport is kept, and getCertificate is
     * queried twice.
     */
    private fun checkCertificate(request: () -> Unit) {
        if (certificate.liveData.value?.data == null) {
            lastRequest = request
            getCertificate()
        } else
            request.invoke()
    }

    /**
     * The parked request is reset to a no-op after it runs, so a second call does nothing. If the
     * certificate is still missing, the request's let block skips the query.
     */
    fun invokeLazyRequest() {
        lastRequest.invoke()
        lastRequest = { }
    }

    /**
     * This request is not gated on the certificate and sends the token unencoded.
     */
    fun sendPushToken() {
        pushTokenResponse.query {
            brokerRepository.sendPushToken(pushToken ?: "")
        }
    }

    fun clearTimerError() {
        timerErrorMessage = null
        timerEndTime = null
    }

}
