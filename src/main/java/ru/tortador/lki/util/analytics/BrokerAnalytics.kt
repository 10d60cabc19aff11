package ru.tortador.lki.util.analytics

/**
 * Contract for reporting screen opens and button taps. Analytics sends them to AppMetrica.
 */
interface BrokerAnalytics {

    // Открытие экрана
    fun sendScreenView(screenName: String)

    // Нажатие на кнопку
    fun sendClickButton(screenName: String, buttonName: String)

}
