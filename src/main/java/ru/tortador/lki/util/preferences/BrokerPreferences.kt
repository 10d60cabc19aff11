/*
 * Keeps the broker session's auth state in the "PREFERENCES_BROKER_2" store: access and refresh
 * tokens, the refresh outcome, the PIN code, its attempt counters and the fingerprint flag. It
 * also carries the toggle store and a per-user store. updateUserPreferences points the per-user
 * store at a user id, while logout blanks tokens and PIN state and clears the user settings.
 * Strings are cleared by saving "" rather than by removing keys, which is why the contain checks
 * test both presence and non-emptiness.
 */
package ru.tortador.lki.util.preferences

import android.content.Context

class BrokerPreferences(ctx: Context) : OpenPreferences(ctx, "PREFERENCES_BROKER_2") {

    companion object {
        private const val PREFERENCES_TOKEN: String = "PREFERENCES_TOKEN"
        private const val PREFERENCES_REFRESH_TOKEN: String = "PREFERENCES_REFRESH_TOKEN"
        private const val PREFERENCES_REFRESH_IS_SUCCESS: String = "PREFERENCES_REFRESH_IS_SUCCESS"
        private const val PREFERENCES_FINGER_PRINT_PERMISSION: String = "PREFERENCES_FINGER_PRINT_PERMISSION"
        private const val PREFERENCES_AUTH_PIN_CODE: String = "PREFERENCES_AUTH_PIN_CODE_V2"
        private const val PREFERENCES_AUTH_PIN_CODE_ERROR_COUNT: String = "PREFERENCES_AUTH_PIN_CODE_ERROR_COUNT"
        private const val PREFERENCES_AUTH_PIN_CODE_COUNT: String = "PREFERENCES_AUTH_PIN_CODE_COUNT"
    }

    /**
     * Shared toggle store; loadIsFirstEntry reads its always-first-entry flag.
     */
    val toggling: TogglingPreferences = TogglingPreferences(ctx)
    /**
     * Starts with an empty id; updateUserPreferences and clearAuth rename it.
     */
    val personal: UserPreferences = UserPreferences(ctx, "")

    //save to shared preferences
    fun saveToken(token: String?) =
        saveString(PREFERENCES_TOKEN, token)

    fun saveRefreshToken(refreshToken: String?) =
        saveString(PREFERENCES_REFRESH_TOKEN, refreshToken)

    fun saveIsRefreshSuccess(isRefreshSuccess: Boolean) =
        saveBoolean(PREFERENCES_REFRESH_IS_SUCCESS, isRefreshSuccess)

    fun saveFingerPrintPermission(permission: Boolean) =
        saveBoolean(PREFERENCES_FINGER_PRINT_PERMISSION, permission)

    fun saveAuthPinCode(pin: String) =
        saveString(PREFERENCES_AUTH_PIN_CODE, pin)

    private fun saveAuthPinCodeErrorCounter(counter: Int) =
        saveInt(PREFERENCES_AUTH_PIN_CODE_ERROR_COUNT, counter)

    fun saveAuthPinCodeCounter(counter: Int) =
        saveInt(PREFERENCES_AUTH_PIN_CODE_COUNT, counter)

    //load from shared preferences
    fun loadToken(): String = loadString(PREFERENCES_TOKEN)
    fun loadRefreshToken(): String = loadString(PREFERENCES_REFRESH_TOKEN)
    fun loadIsRefreshSuccess(): Boolean = preferences.getBoolean(PREFERENCES_REFRESH_IS_SUCCESS, false)
    fun loadFingerPrintPermission(): Boolean = preferences.getBoolean(PREFERENCES_FINGER_PRINT_PERMISSION, false)
    fun loadAuthPinCode(): String = loadString(PREFERENCES_AUTH_PIN_CODE)
    fun loadAuthPinCodeCounter(): Int = preferences.getInt(PREFERENCES_AUTH_PIN_CODE_COUNT, 0)

    private fun loadAuthPinCodeErrorCounter(): Int = preferences.getInt(
        PREFERENCES_AUTH_PIN_CODE_ERROR_COUNT,
        0
    )

    //functional with shared preferences
    fun containToken(): Boolean = preferences.contains(PREFERENCES_TOKEN) && loadToken().isNotEmpty()

    /**
     * True only for a stored non-empty PIN, so clearAuthPinCode makes this false even though the
     * key remains.
     */
    fun containAuthPinCode(): Boolean =
        preferences.contains(PREFERENCES_AUTH_PIN_CODE) && loadAuthPinCode().isNotEmpty()

    fun loadIsFirstEntry(): Boolean = toggling.loadTogglingAlwaysFirstEntry()

    /**
     * Reads the count, adds one, writes it back and returns the new count: a stored 2 becomes 3
     * and 3 is returned, and with nothing stored the first call returns 1.
     */
    fun incAuthPinCodeErrorCounter(): Int {
        val counter = loadAuthPinCodeErrorCounter().inc()
        saveAuthPinCodeErrorCounter(counter)
        return counter
    }

    fun incAuthPinCodeCounter(): Int {
        val counter = loadAuthPinCodeCounter().inc()
        saveAuthPinCodeCounter(counter)
        return counter
    }

    /**
     * Tokens are blanked with "" because saveString ignores null, which would leave the old token
     * in place.
     */
    private fun clearAuth() {
        saveToken("")
        saveRefreshToken("")
        personal.rename("")
    }

    fun clearAuthPinCodeErrorCounter() = saveAuthPinCodeErrorCounter(0)

    /**
     * Resets both counters to 0, revokes the fingerprint permission and blanks the PIN.
     */
    fun clearAuthPinCode() {
        saveAuthPinCodeErrorCounter(0)
        saveAuthPinCodeCounter(0)
        saveFingerPrintPermission(false)
        saveAuthPinCode("")
    }

    fun logout() {
        clearAuth()
        clearAuthPinCode()
        personal.clearUserSettings()
    }

    fun updateUserPreferences(userId: String) {
        personal.rename(userId)
    }

}
