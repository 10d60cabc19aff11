package ru.tortador.lki.presentation.helper

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

/**
 * Hides the soft keyboard from the window of the focused view (or the decor view).
 */
fun hideKeyboard(activity: Activity) {
    val view = activity.currentFocus ?: activity.window.decorView
    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
    view.clearFocus()
}

/**
 * Does nothing for a fragment that is not attached.
 */
fun hideKeyboard(fragment: Fragment) {
    fragment.activity?.let { hideKeyboard(it) }
}

// Both fragment forms compile to hideKeyboard(Fragment) on the JVM, so this one is renamed there.
@JvmName("hideKeyboardOf")
fun Fragment.hideKeyboard() = hideKeyboard(this)

// Renamed on the JVM for the same reason as the fragment form.
@JvmName("hideKeyboardOfActivity")
fun Activity.hideKeyboard() = hideKeyboard(this)
