/*
 * Polls notifications and technical-work status for the main screen and exposes the results as
 * LiveData. Each start method launches a repeating coroutine in viewModelScope on the IO
 * dispatcher. The coroutine waits one interval before its first request, so nothing is fetched
 * until a full delay has passed. Responses go into BrokerLiveData holders through query.
 * processTechWorkResponse turns a tech-work response into a screen event that fires once per id.
 */
package ru.tortador.lki.presentation.modules.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import ru.tortador.lki.api.ErrorHandler
import ru.tortador.lki.api.TokenRepository
import ru.tortador.lki.models.TechnicalWorkResponse
import ru.tortador.lki.models.notify.NotifyResponse
import ru.tortador.lki.presentation.modules.OpenViewModel
import ru.tortador.lki.repository.NonTradeRepository
import ru.tortador.lki.repository.PortfolioRepository
import ru.tortador.lki.repository.SettingsRepository
import ru.tortador.lki.util.preferences.BrokerPreferences

class MainViewModel(
    val preferences: BrokerPreferences,
    tokenRepository: TokenRepository,
    private val settingsRepository: SettingsRepository,
    private val briefcaseRepository: PortfolioRepository,
    private val nonTradeRepository: NonTradeRepository,
    errorHandler: ErrorHandler
) : OpenViewModel() {
    val logout = tokenRepository.logout
    val error = tokenRepository.error
    val notify = BrokerLiveData<NotifyResponse>(errorHandler = errorHandler)
    val techWork = BrokerLiveData<TechnicalWorkResponse>(errorHandler = errorHandler)
    val showTechWorkScreen = MutableLiveData<TechnicalWorkResponse?>()

    private var notifyTimerJob: Job? = null
    private var technicalWorkTimerJob: Job? = null
    
    // Флаг для предотвращения параллельных вызовов 
    private var techWorkLoading = false
    
    // Сохраняем последний известный ID тех работ для сравнения
    private var lastTechWorkId: Int? = null



    /**
     * Stored only in settingsRepository, so the value survives this view model and no copy is kept
     * here.
     */
    var savedMenuPageId: Int
        get() = settingsRepository.currentMenuPage
        set(pageId) {
            settingsRepository.currentMenuPage = pageId
        }


    fun clearCurrency() {
        briefcaseRepository.currencyList.clear()
    }

    // JVM name differs from the getter of the notify property
    @JvmName("getNotifyJob")
    fun getNotify() = notify.query { nonTradeRepository.getMoreNotify() }

    /**
     * The flag is set before the launch and cleared in finally, so a query that throws still lets
     * the next timer tick make a new request.
     */
    fun getTechnicalWorkStatus() {
        // Предотвращаем параллельные вызовы
        if (techWorkLoading) return
        techWorkLoading = true
        
        viewModelScope.launch {
            try {
                techWork.query { nonTradeRepository.getTechWorkStatus() }
            } finally {
                techWorkLoading = false
            }
        }
    }

    fun startNotifyTimer() {
        synchronized(this) {
            // A new job is created only when none exists or the old one was cancelled, so repeated
            // start calls never run two timers at once.
            if (notifyTimerJob == null || notifyTimerJob?.isCancelled == true) {
                // Используем интервал из настроек, или 60 секунд по умолчанию
                val timeout = preferences.toggling.loadTogglingNotifyRefreshTime()
                notifyTimerJob = startRepeatingRequest(timeout) { getNotify() }
            }
        }
    }

    fun startTechnicalWorkTimer() {
        synchronized(this) {
            if (technicalWorkTimerJob == null || technicalWorkTimerJob?.isCancelled == true) {
                // Проверяем каждую минуту
                technicalWorkTimerJob = startRepeatingRequest(60_000L) { getTechnicalWorkStatus() }
            }
        }
    }

    fun stopNotifyTimer() {
        // Clearing the reference after cancelling lets a later start call pass the null check and
        // launch a fresh timer.
        notifyTimerJob?.cancel()
        notifyTimerJob = null
    }

    fun stopTechnicalTimer() {
        technicalWorkTimerJob?.cancel()
        technicalWorkTimerJob = null
    }

    private fun startRepeatingRequest(
        millis: Long?, request: suspend () -> Unit
    ) = viewModelScope.launch(Dispatchers.IO) {
        // Cancelling the job throws CancellationException out of delay, and the catch below
        // absorbs it, so the loop ends quietly.
        try {
            while(isActive) {
                // A null interval falls back to 60 000 ms. For example, with 30 000 the first
                // request fires at 30 s and the next at 60 s.
                delay(millis ?: 60_000L)
                request()
            }
        } catch (ignored: Exception) {
        }
    }

    override fun onCleared() {
        stopNotifyTimer()
        super.onCleared()
    }
    /**
     * For example, two active responses with id 5 post the screen only once. An inactive response
     * then posts null and resets the id, so a later id 5 shows the screen again. postValue allows
     * calls from any thread.
     */
    fun processTechWorkResponse(response: TechnicalWorkResponse?) {
        
        if (response?.technicalWork == true) {
            // Показываем экран только если это новые тех работы (другой ID или еще не показывали)
            if (response.id != lastTechWorkId) {
                lastTechWorkId = response.id
                showTechWorkScreen.postValue(response)
            }
        } else {
            // Если тех работ нет, сбрасываем ID, чтобы при следующих тех работах показать экран
            lastTechWorkId = null
            showTechWorkScreen.postValue(null)
        }
    }
}
