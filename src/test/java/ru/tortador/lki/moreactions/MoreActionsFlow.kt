package ru.tortador.lki.moreactions

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.activity.ComponentActivity
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.time.Duration
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import org.robolectric.Shadows.shadowOf
import ru.tortador.lki.AppHost
import ru.tortador.lki.R
import ru.tortador.lki.presentation.modules.main.MainActivity

/** The demo client's phone. */
const val PHONE = "79001112233"

/** A screen tall enough for the More tab's pages under its header. */
const val TALL_PHONE = "w411dp-h891dp"

/** The app's start, the demo client's login through its screens, then the More tab. */
fun openMore(): MainActivity {
    val main = AppHost.startMain()
    main.findViewById<BottomNavigationView>(R.id.mainBottomNavigation).selectedItemId = R.id.more
    settle { AppHost.destination(main) == R.id.moreFragment && shown(main, R.id.report) != null }
    return main
}

/** Runs the app (its clock included) until [condition] holds. */
fun settle(timeoutMs: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        if (condition()) return
        check(System.currentTimeMillis() < end) { "timed out waiting for the app" }
        Thread.sleep(20)
    }
}

/** The shown view with this id, or null. */
fun shown(activity: Activity, id: Int): View? {
    fun find(view: View): View? {
        if (!view.isShown) return null
        if (view.id == id) return view
        if (view is ViewGroup) (0 until view.childCount).forEach { i -> find(view.getChildAt(i))?.let { return it } }
        return null
    }
    return find(activity.window.decorView)
}

/** Clicks the shown view with this id, once the app's click debounce has passed. */
fun click(activity: Activity, id: Int) {
    settle { shown(activity, id) != null }
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    check(shown(activity, id)!!.performClick())
}

/** The texts of the TextViews shown, snackbars included. */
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

/** Waits for a shown text containing [text]. */
fun awaitText(activity: Activity, text: String) = try {
    settle { shownTexts(activity).any { it.contains(text) } }
} catch (e: IllegalStateException) {
    throw AssertionError("\"$text\" not shown; shown: ${shownTexts(activity)}")
}

/** Clicks the shown TextView showing [text] (or its nearest clickable parent). */
fun clickText(activity: Activity, text: String) {
    awaitText(activity, text)
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    fun find(view: View): View? {
        if (!view.isShown) return null
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) (0 until view.childCount).forEach { i -> find(view.getChildAt(i))?.let { return it } }
        return null
    }
    var view: View? = find(activity.window.decorView) ?: error("no \"$text\" shown")
    while (view != null && !view.isClickable) view = view.parent as? View
    view!!.performClick()
}

/** The next activity the app starts for a result with [action] (a file's save prompt or viewer). */
fun started(activity: Activity, action: String): Intent {
    var found: Intent? = null
    settle {
        while (found == null) {
            val next = shadowOf(activity).nextStartedActivityForResult ?: break
            if (next.intent.action == action) found = next.intent
        }
        found != null
    }
    return found!!
}

/** Types [text] into the input of the shown view with this id (an input view holding an EditText). */
fun type(activity: Activity, id: Int, text: String) {
    settle { shown(activity, id) != null }
    fun input(view: View): EditText? = when (view) {
        is EditText -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { input(view.getChildAt(it)) }
        else -> null
    }
    input(shown(activity, id)!!)!!.setText(text)
}

/** Types [date] into the shown date field with this id, as the user would (dd.MM.yyyy). */
fun type(activity: Activity, id: Int, date: LocalDate) = type(activity, id, date.format(DateTimeFormatter.ofPattern("dd.MM.yyyy")))

/** The system back button. */
fun back(activity: ComponentActivity) {
    activity.onBackPressedDispatcher.onBackPressed()
    shadowOf(Looper.getMainLooper()).idle()
}
