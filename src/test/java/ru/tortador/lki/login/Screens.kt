package ru.tortador.lki.login

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/** The texts of the TextViews shown in the activity's window, snackbars included. */
fun shownTexts(activity: Activity): List<String> {
    val texts = mutableListOf<String>()
    fun walk(view: View) {
        if (!view.isShown) return
        if (view is TextView) texts += view.text.toString()
        if (view is ViewGroup) (0 until view.childCount).forEach { walk(view.getChildAt(it)) }
    }
    walk(activity.window.decorView)
    return texts
}
