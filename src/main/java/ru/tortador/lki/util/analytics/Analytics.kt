/*
 * Sends screen-open and button-click events to AppMetrica, each as a named event with a one-entry
 * parameter map.
 */
package ru.tortador.lki.util.analytics

import io.appmetrica.analytics.AppMetrica

import java.util.HashMap

class Analytics : BrokerAnalytics {

    override fun sendScreenView(screenName: String) {
        val params: MutableMap<String, Any> = HashMap()
        params["Название экрана"] = screenName
        AppMetrica.reportEvent("Открытие экрана", params)
    }

    override fun sendClickButton(screenName: String, buttonName: String) {
        val params: MutableMap<String, Any> = HashMap()
        // The screen name itself is the key here, with the button as its value.
        params[screenName] = buttonName
        AppMetrica.reportEvent("Нажатие на кнопку", params)
    }
}
