/*
 * Keeps the access and refresh tokens in memory, loads them from BrokerPreferences at construction
 * and reports session state to observers through three LiveData streams. saveTokens updates only
 * the tokens present in a login response and then persists the response. refresh sends the stored
 * refresh token through handler. It saves new tokens when isRefreshOk holds and otherwise logs
 * out. Errors are posted to error, or lead to logout for a 401.
 */
package ru.tortador.lki.api

import android.app.Application

import androidx.lifecycle.MutableLiveData

import kotlinx.coroutines.runBlocking

import ru.tortador.lki.models.RefreshTokenBody
import ru.tortador.lki.models.login.LoginResponse
import ru.tortador.lki.util.Resource
import ru.tortador.lki.util.preferences.BrokerPreferences

class TokenRepository(
    internal val app: Application,
    internal val preferences: BrokerPreferences,
    private val handler: ErrorHandler
) {

    private var refreshToken = ""

    var hashToken = ""

    /**
     * Property initializers and init run in textual order, so the stored values replace the empty
     * defaults at 21 and 23.
     */
    init {
        hashToken = preferences.loadToken()
        refreshToken = preferences.loadRefreshToken()
    }

    /**
     * Starts false, and logout() posts true, so observers see a change when the session ends.
     */
    val logout = MutableLiveData(false)

    val error = MutableLiveData<String>()

    val log = MutableLiveData<String>()

    fun logout() {
        // Данные пин кода удаляются, но не отключается.
        preferences.clearAuthPinCode()
        logout.postValue(true)
    }

    fun error(text: String) {
        error.postValue(text)
    }

    fun saveTokens(response: LoginResponse) {
        // A null field in the response leaves the current token as it was.
        response.accessTokenHash?.let {
            hashToken = it
        }
        response.refreshToken?.let {
            refreshToken = it
        }
        response.save(preferences)
    }

    suspend fun refresh(doneRefresh: () -> Unit) {
        // With no refresh token nothing is sent and doneRefresh is never called.
        if (refreshToken.isNotEmpty()) {
            // runBlocking holds the calling thread until handle returns, even though refresh
            // itself is suspend.
            runBlocking {
                handler.handle(
                    {
                        RetrofitInstance.api(app, preferences, null).refreshToken(
                            RefreshTokenBody(refreshToken)
                        )
                    }
                ) {
                    when (it) {
                        is Resource.Success -> {
                            it.data?.run {
                                if (this.isRefreshOk()) {
                                    saveTokens(this)
                                } else {
                                    logout()
                                }
                            }
                        }
                        is Resource.Error -> {
                            log.postValue(it.logText())
                            // Only a 401 clears the refresh token in memory and in preferences
                            // before logging out, which turns later refresh calls into no-ops. Any
                            // other or missing code is posted to error.
                            if (it.code != null && it.code == 401) {
                                refreshToken = ""
                                preferences.saveRefreshToken(refreshToken)
                                logout()
                            } else {
                                error(it.message())
                            }
                        }
                        else -> {}
                    }
                    // Runs after every branch inside the callback, including a Success whose data
                    // is null.
                    doneRefresh.invoke()
                }
            }
        }
    }

}
