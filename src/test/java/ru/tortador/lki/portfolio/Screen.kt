package ru.tortador.lki.portfolio

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import ru.tortador.lki.AppHost
import ru.tortador.lki.presentation.modules.main.MainActivity
import ru.tortador.lki.stub.AuthArea
import ru.tortador.lki.util.preferences.BrokerPreferences

/**
 * What a completed login of the demo client leaves (a logged-in session at the stand-in, its
 * tokens in BrokerPreferences), then the app's main screen, which opens on the Portfolio tab.
 */
fun startLoggedIn(): MainActivity {
    val auth = AppHost.stub.area<AuthArea>()
    val session = AuthArea.Session(auth.client("79001112233")!!, AuthArea.Stage.LOGGED_IN)
    auth.sessions.add(session)
    GlobalContext.get().get<BrokerPreferences>().apply {
        saveToken(session.accessToken)
        saveRefreshToken(session.refreshToken)
    }
    return Robolectric.buildActivity(MainActivity::class.java).setup().get()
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
