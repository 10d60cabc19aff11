/*
 * Base wrapper over one named, private SharedPreferences file. It gives subclasses typed save
 * helpers that write asynchronously with apply, and a string loader that returns "" for a missing
 * key.
 */
package ru.tortador.lki.util.preferences

import android.content.Context
import android.content.SharedPreferences

open class OpenPreferences(private val ctx: Context, name: String) {

    protected var preferences: SharedPreferences = ctx.getSharedPreferences(name, Context.MODE_PRIVATE)

    /**
     * Later reads and writes go to the new file; data in the old file stays there.
     */
    open fun rename(name: String) {
        preferences = ctx.getSharedPreferences(name, Context.MODE_PRIVATE)
    }

    //save methods
    protected fun saveString(key: String, value: String?) {
        // A null value writes nothing, so the key keeps its old value; pass "" to blank it.
        if (value != null) preferences.edit().putString(key, value).apply()
    }

    protected fun saveBoolean(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    protected fun saveInt(key: String, value: Int) {
        preferences.edit().putInt(key, value).apply()
    }

    protected fun saveLong(key: String, value: Long) {
        preferences.edit().putLong(key, value).apply()
    }

    protected fun saveStringSet(key: String, value: Set<String>) {
        preferences.edit().putStringSet(key, value).apply()
    }

    //load methods
    protected fun loadString(key: String): String = preferences.getString(key, "") ?: ""

}
