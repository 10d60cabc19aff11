package ru.tortador.lki.portfolio

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ru.tortador.lki.AppHost
import ru.tortador.lki.presentation.modules.main.MainActivity

/** The app from its start: the demo client logs in, then the main screen opens on the Portfolio tab. */
fun startLoggedIn(): MainActivity = AppHost.startMain()

/**
 * AppHost.waitUntil that also draws the window on every turn, as a device's frames would: the
 * host lays views out but never draws them, and MotionLayout settles its state only when drawn.
 */
fun Activity.waitUntil(timeoutMs: Long = 30_000, condition: () -> Boolean) {
    val decor = window.decorView
    val frame = Canvas(Bitmap.createBitmap(decor.width.coerceAtLeast(1), decor.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888))
    AppHost.waitUntil(timeoutMs) {
        decor.draw(frame)
        condition()
    }
}

/** The shown views of the activity, depth first. */
fun Activity.shownViews(): List<View> {
    val views = mutableListOf<View>()
    fun walk(view: View) {
        if (!view.isShown) return
        views.add(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
    }
    walk(window.decorView)
    return views
}

/** The texts of the shown text views. */
fun Activity.shownTexts(): List<String> = shownViews().filterIsInstance<TextView>().map { it.text.toString() }

/** The shown text view with exactly this text. */
fun Activity.shownText(text: String): TextView? = shownViews().filterIsInstance<TextView>().firstOrNull { it.text.toString() == text }
