/*
 * Stores app-wide switches and settings in the "PREF_TOGGLING" file: boolean feature toggles, a
 * refresh time as a Long, and the remembered login and password. Each load returns a fixed default
 * until its save has run, and every save writes through the inherited helpers with apply.
 */
package ru.tortador.lki.util.preferences

import android.content.Context

class TogglingPreferences(ctx: Context) : OpenPreferences(ctx, "PREF_TOGGLING") {

    companion object {
        private const val PREF_TOGGLING_SAVE_LAST_LOGIN: String = "PREF_TOGGLING_SAVE_LAST_LOGIN"
        private const val PREF_TOGGLING_SCREENSHOT: String = "PREF_TOGGLING_SCREENSHOT"
        private const val PREF_TOGGLING_SHOW_RISK_FEATURE: String = "PREF_TOGGLING_SHOW_RISK_FEATURE"
        private const val PREF_TOGGLING_ALWAYS_FIRST_ENTRY: String = "PREF_TOGGLING_ALWAYS_FIRST_ENTRY"
        private const val PREF_TOGGLING_SHORT_INACTIVATE_TIME: String = "PREF_TOGGLING_SHORT_INACTIVATE_TIME"
        private const val PREF_TOGGLING_COUNTERAGENT_STRICT_YES: String =
            "PREF_TOGGLING_COUNTERAGENT_STRICT_YES"
        private const val PREF_TOGGLING_SHOW_OFFER: String = "PREF_TOGGLING_SHOW_OFFER"
        private const val PREF_TOGGLING_NOTIFY_REFRESH_TIME: String = "PREF_TOGGLING_NOTIFY_REFRESH_TIME"
        private const val PREF_LOGIN: String = "PREF_LOGIN"
        private const val PREF_PASSWORD: String = "PREF_PASSWORD"

        private const val PREFERENCES_SSL_ACTIVE: String = "PREFERENCES_SSL_ACTIVE"
    }

    /**
     * Defaults to true, as do the screenshot, SSL and counteragent toggles; the other boolean
     * toggles default to false.
     */
    fun loadTogglingSaveLogin(): Boolean = preferences.getBoolean(PREF_TOGGLING_SAVE_LAST_LOGIN, true)
    fun loadTogglingScreenshots(): Boolean = preferences.getBoolean(PREF_TOGGLING_SCREENSHOT, true)
    fun loadTogglingShowRiskFeature(): Boolean = preferences.getBoolean(PREF_TOGGLING_SHOW_RISK_FEATURE, false)
    /**
     * Read by BrokerPreferences.loadIsFirstEntry.
     */
    fun loadTogglingAlwaysFirstEntry(): Boolean = preferences.getBoolean(PREF_TOGGLING_ALWAYS_FIRST_ENTRY, false)
    fun loadTogglingShortInactivateTime(): Boolean = preferences.getBoolean(PREF_TOGGLING_SHORT_INACTIVATE_TIME, false)
    /**
     * Returns 60000 until saveTogglingNotifyRefreshTime stores another value.
     */
    fun loadTogglingNotifyRefreshTime(): Long = preferences.getLong(PREF_TOGGLING_NOTIFY_REFRESH_TIME, 60000L)
    fun loadIsSSLActive(): Boolean = preferences.getBoolean(PREFERENCES_SSL_ACTIVE, true)
    fun loadTogglingCounterAgent(): Boolean = preferences.getBoolean(
        PREF_TOGGLING_COUNTERAGENT_STRICT_YES,
        true
    )
    fun loadTogglingShowOffer(): Boolean = preferences.getBoolean(
        PREF_TOGGLING_SHOW_OFFER,
        false
    )

    /**
     * Each save below overwrites its key; a stored false is then returned in place of a true
     * default.
     */
    fun saveTogglingSaveLogin(data: Boolean) = saveBoolean(PREF_TOGGLING_SAVE_LAST_LOGIN, data)
    fun saveTogglingScreenshots(data: Boolean) = saveBoolean(PREF_TOGGLING_SCREENSHOT, data)
    fun saveTogglingShowRiskFeature(data: Boolean) = saveBoolean(PREF_TOGGLING_SHOW_RISK_FEATURE, data)
    fun saveTogglingAlwaysFirstEntry(data: Boolean) = saveBoolean(PREF_TOGGLING_ALWAYS_FIRST_ENTRY, data)
    fun saveTogglingShortInactivateTime(data: Boolean) = saveBoolean(PREF_TOGGLING_SHORT_INACTIVATE_TIME, data)
    fun saveTogglingNotifyRefreshTime(time: Long) = saveLong(PREF_TOGGLING_NOTIFY_REFRESH_TIME, time)
    fun saveIsSSLActive(isSSLActive: Boolean) = saveBoolean(PREFERENCES_SSL_ACTIVE, isSSLActive)
    fun saveTogglingCounterAgent(data: Boolean) = saveBoolean(PREF_TOGGLING_COUNTERAGENT_STRICT_YES, data)
    fun saveTogglingShowOffer(data: Boolean) = saveBoolean(PREF_TOGGLING_SHOW_OFFER, data)

    /**
     * Login and password go into the same file as the toggles, and saving "" makes loadLogin
     * return the same value as never saving.
     */
    fun saveLogin(data: String) = saveString(PREF_LOGIN, data)
    fun savePassword(data: String) = saveString(PREF_PASSWORD, data)
    fun loadLogin(): String = loadString(PREF_LOGIN)
    /**
     * Returns "" when no password has been saved.
     */
    fun loadPassword(): String = loadString(PREF_PASSWORD)
}
