/*
 * Keeps one user's settings in a preferences file named by a fixed prefix plus a user id, reading
 * through the inherited preferences object and writing through the inherited save helpers. A file
 * may store a user id of its own, and on construction the object moves to the file that id names.
 * Theme differences across a switch reapply the app's night mode. Map values are stored as JSON
 * strings, and sort settings as one entry per key.
 */
package ru.tortador.lki.util.preferences

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate

class UserPreferences(ctx: Context, userId: String) :
    OpenPreferences(ctx, PREFERENCES_BROKER_2_PERSONAL + userId) {
    /**
     * This follows one hop. For example, UserPreferences(ctx, "") opens the bare prefix file, and
     * if that file stored "42" the object moves to the file for "42". Since rename also stores the
     * new id in the new file, that file points to itself and no further hop is needed.
     */
    init {
        if (loadUserId().isNotEmpty())
            rename(loadUserId())
    }

    /**
     * The new name is saved into the current file before the switch, so opening the old name later
     * follows it to the new one, and into the new file after it, so switching to "" (logout) also
     * clears the base file's name. Night mode is reapplied only when the two files hold different
     * themes, since changing it recreates running activities.
     */
    override fun rename(name: String) {
        saveUserId(name)

        // This is read from the file still in use, so the comparison below is between the two
        // users' themes.
        val oldTheme = loadTheme()
        super.rename(PREFERENCES_BROKER_2_PERSONAL + name)
        saveUserId(name)
        val newTheme = loadTheme()

        if (oldTheme != newTheme)
            AppCompatDelegate.setDefaultNightMode(newTheme)
    }

    private fun saveUserId(id: String) =
        saveString(PREFERENCES_USER_ID, id)

    fun saveTheme(themeId: Int) =
        saveInt(PREFERENCES_USER_THEME, themeId)

    fun saveActiveOtc(isShow: Boolean) =
        saveBoolean(PREFERENCES_USER_ACTIVE_OTC, isShow)

    fun saveShowOtc(isShow: Boolean) =
        saveBoolean(PREFERENCES_USER_SHOW_OTC, isShow)

    fun saveAvatar(index: Int) =
        saveInt(PREFERENCES_USER_AVATAR, index)

    fun saveBriefcaseMap(json: String) =
        saveString(PREFERENCES_BRIEFCASE_MAP, json)

    fun saveBriefcaseGroupMap(json: String) =
        saveString(PREFERENCES_BRIEFCASE_GROUP_MAP, json)

    fun saveNekvalTestsMap(json: String) =
        saveString(PREFERENCES_NEKVAL_TESTS_MAP, json)

    fun saveNekvalQuestionsMap(json: String) =
        saveString(PREFERENCES_NEKVAL_QUESTIONS_MAP, json)

    fun saveInstrumentFiltersMap(json: String) =
        saveString(PREFERENCES_INSTRUMENT_FILTERS_MAP, json)

    /**
     * The key is appended to the entry name, so each list keeps its own sort; for example, key
     * "bonds" writes "PREFERENCES_QUOTES_SORT_CRITERION_IDbonds".
     */
    fun saveQuotesSortCriterionId(key: String, id: String) =
        saveString(PREFERENCES_QUOTES_SORT_CRITERION_ID + key, id)

    fun saveQuotesSortOrderType(key: String, type: String) =
        saveString(PREFERENCES_QUOTES_SORT_ORDER_TYPE + key, type)

    /**
     * An absent or null id becomes "", which init treats as no link to follow.
     */
    private fun loadUserId() =
        preferences.getString(PREFERENCES_USER_ID, "") ?: ""

    /**
     * A file with no saved theme counts as light mode, so switching between two such files leaves
     * night mode alone.
     */
    fun loadTheme() =
        preferences.getInt(PREFERENCES_USER_THEME, AppCompatDelegate.MODE_NIGHT_NO)

    fun loadShowOtc() =
        preferences.getBoolean(PREFERENCES_USER_SHOW_OTC, false)

    fun loadActiveOtc() =
        preferences.getBoolean(PREFERENCES_USER_ACTIVE_OTC, true)

    fun loadAvatar() =
        preferences.getInt(PREFERENCES_USER_AVATAR, 0)

    /**
     * The map getters fall back to "" when nothing is stored, so callers parsing the JSON must
     * accept an empty value.
     */
    fun loadPortfolioMap() =
        preferences.getString(PREFERENCES_BRIEFCASE_MAP, "")

    fun loadPortfolioGroupMap() =
        preferences.getString(PREFERENCES_BRIEFCASE_GROUP_MAP, "")

    fun loadNekvalTestsMap() =
        preferences.getString(PREFERENCES_NEKVAL_TESTS_MAP, "")

    fun loadNekvalQuestionsMap() =
        preferences.getString(PREFERENCES_NEKVAL_QUESTIONS_MAP, "")

    fun loadInstrumentFiltersMap() =
        preferences.getString(PREFERENCES_INSTRUMENT_FILTERS_MAP, "")

    fun loadQuotesSortCriterionId(key: String) =
        preferences.getString(PREFERENCES_QUOTES_SORT_CRITERION_ID + key, "") ?: ""

    fun loadQuotesSortOrderType(key: String) =
        preferences.getString(PREFERENCES_QUOTES_SORT_ORDER_TYPE + key, "")

    /**
     * Overwrites settings in the current file with empty or zero-like values rather than removing
     * keys, and leaves the user id and quote sort entries untouched. The theme is only written
     * here, and night mode is not reapplied until a later rename sees a different theme.
     */
    fun clearUserSettings() {
        saveShowOtc(false)
        saveTheme(AppCompatDelegate.MODE_NIGHT_NO)
        saveActiveOtc(false)
        saveAvatar(0)
        saveBriefcaseMap("")
        saveShowOtc(false)
        saveBriefcaseGroupMap("")
        saveBriefcaseMap("")
        saveNekvalTestsMap("")
        saveNekvalQuestionsMap("")

        saveInstrumentFiltersMap("")
    }

    companion object {
        private const val PREFERENCES_BROKER_2_PERSONAL = "PREFERENCES_BROKER_2_PERSONAL_"

        private const val PREFERENCES_USER_ID = "PREFERENCES_USER_ID"
        private const val PREFERENCES_USER_THEME = "PREFERENCES_USER_THEME"
        private const val PREFERENCES_USER_ACTIVE_OTC = "PREFERENCES_USER_ACTIVE_OTC"
        private const val PREFERENCES_USER_SHOW_OTC = "PREFERENCES_USER_SHOW_OTC"
        private const val PREFERENCES_USER_AVATAR = "PREFERENCES_USER_AVATAR"
        private const val PREFERENCES_BRIEFCASE_MAP = "PREFERENCES_BRIEFCASE_MAP"
        private const val PREFERENCES_BRIEFCASE_GROUP_MAP = "PREFERENCES_BRIEFCASE_GROUP_MAP"
        private const val PREFERENCES_NEKVAL_TESTS_MAP = "PREFERENCES_NEKVAL_TESTS_MAP"
        private const val PREFERENCES_NEKVAL_QUESTIONS_MAP =
            "PREFERENCES_NEKVAL_QUESTIONS_MAP"

        private const val PREFERENCES_FIRST_INSTRUMENT_LOAD =
            "PREFERENCES_FIRST_INSTRUMENT_LOAD"
        private const val PREFERENCES_INSTRUMENT_FILTERS_MAP =
            "PREFERENCES_INSTRUMENT_FILTERS_MAP"

        private const val PREFERENCES_QUOTES_SORT_CRITERION_ID =
            "PREFERENCES_QUOTES_SORT_CRITERION_ID"
        private const val PREFERENCES_QUOTES_SORT_ORDER_TYPE =
            "PREFERENCES_QUOTES_SORT_ORDER_TYPE"
    }
}
