package ru.tortador.lki.buy

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.robolectric.shadows.ShadowDialog
import ru.tortador.lki.AppHost
import ru.tortador.lki.R
import ru.tortador.lki.presentation.modules.main.MainActivity
import ru.tortador.lki.stub.OrderBookArea
import ru.tortador.lki.stub.QuotesArea

/** What the buy tests share: the Buy tab after login, the screen shown, its dialogs and lists. */
object BuyHost {

    val quotes: QuotesArea get() = AppHost.stub.area()
    val orderBook: OrderBookArea get() = AppHost.stub.area()

    /** Logged in, on the Buy tab with its markets loaded. */
    fun openBuyTab(): MainActivity {
        val activity = AppHost.startMain()
        activity.findViewById<BottomNavigationView>(R.id.mainBottomNavigation).selectedItemId = R.id.buy
        AppHost.waitUntil { AppHost.destination(activity) == R.id.buyFragment && AppHost.shownTexts(activity).contains("Акции") }
        return activity
    }

    /** The bottom sheet or dialog fragment shown last, searched through all fragments. */
    fun dialog(activity: FragmentActivity): DialogFragment {
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        return all(activity.supportFragmentManager).filterIsInstance<DialogFragment>().last { it.dialog?.isShowing == true }
    }

    fun root(dialog: DialogFragment): View = dialog.dialog!!.window!!.decorView

    /** Opens the quotes of a market from the Buy tab. */
    fun openMarket(activity: FragmentActivity, market: String, firstQuote: String) {
        AppHost.clickText(activity, market)
        AppHost.waitUntil { AppHost.destination(activity) == R.id.buyFilterQuotesFragment && AppHost.shownTexts(activity).contains(firstQuote) }
    }

    /** Opens the card of an instrument from the quotes shown. */
    fun openCard(activity: FragmentActivity, name: String) {
        AppHost.clickText(activity, name)
        AppHost.waitUntil { AppHost.destination(activity) == R.id.instrumentFragment && AppHost.shownTexts(activity).contains("Московская биржа") }
    }

    /** Names of the quote rows shown, top to bottom. */
    fun quoteNames(activity: FragmentActivity): List<String> {
        val list = AppHost.screen(activity).childFragmentManager.fragments.first { it.view?.findViewById<View>(R.id.recycler) != null }
            .requireView().findViewById<RecyclerView>(R.id.recycler)
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.name)?.text?.toString() }
    }

    /** The last request to a path (query included) that starts with [path]. */
    fun lastRequest(path: String) = AppHost.stub.requests.last { it.path.startsWith("/broker2sinvint/$path") }

    /** The root of the alert dialog shown last (the app's two-button dialogs). */
    fun alertRoot(): View = ShadowDialog.getLatestDialog().window!!.decorView
}
