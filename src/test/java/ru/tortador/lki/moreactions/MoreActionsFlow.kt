package ru.tortador.lki.moreactions

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.activity.ComponentActivity
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import org.robolectric.Shadows.shadowOf
import ru.tortador.lki.AppHost

/** Waits for a shown text containing [text]. */
fun awaitText(activity: Activity, text: String) = AppHost.waitUntil { AppHost.shownTexts(activity).any { it.contains(text) } }

/** The next activity the app starts for a result with [action] (a file's save prompt or viewer). */
fun started(activity: Activity, action: String): Intent {
    var found: Intent? = null
    AppHost.waitUntil {
        while (found == null) {
            val next = shadowOf(activity).nextStartedActivityForResult ?: break
            if (next.intent.action == action) found = next.intent
        }
        found != null
    }
    return found!!
}

/** Types [date] into the shown date field with this id, as the user would (dd.MM.yyyy). */
fun type(activity: Activity, id: Int, date: LocalDate) = AppHost.type(activity, id, date.format(DateTimeFormatter.ofPattern("dd.MM.yyyy")))

/** The system back button. */
fun back(activity: ComponentActivity) {
    activity.onBackPressedDispatcher.onBackPressed()
    shadowOf(Looper.getMainLooper()).idle()
}
