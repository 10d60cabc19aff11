package ru.tortador.lki.buy

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.robolectric.shadows.ShadowDialog
import ru.tortador.lki.AppHost
import ru.tortador.lki.R
import ru.tortador.lki.presentation.modules.main.MainActivity
import ru.tortador.lki.stub.OrderBookArea
import ru.tortador.lki.stub.QuotesArea

/** What the buy tests share: the Buy tab after login, the screen shown, texts on it. */
object BuyHost {

    val quotes: QuotesArea get() = AppHost.stub.area()
    val orderBook: OrderBookArea get() = AppHost.stub.area()

    /** Logged in, on the Buy tab with its markets loaded. */
    fun openBuyTab(): MainActivity {
        val activity = AppHost.startMain()
        activity.findViewById<BottomNavigationView>(R.id.mainBottomNavigation).selectedItemId = R.id.buy
        AppHost.waitUntil { AppHost.destination(activity) == R.id.buyFragment && shownTexts(activity).contains("Акции") }
        return activity
    }

    fun navHost(activity: FragmentActivity): NavHostFragment =
        activity.supportFragmentManager.findFragmentById(R.id.mainNavHost) as NavHostFragment

    /** The fragment the nav host shows. */
    fun screen(activity: FragmentActivity): Fragment = navHost(activity).childFragmentManager.primaryNavigationFragment!!

    /** Texts of the shown TextViews of the activity's window. */
    fun shownTexts(activity: FragmentActivity): List<String> = texts(activity.window.decorView)

    /** The bottom sheet or dialog fragment shown last, searched through all fragments. */
    fun dialog(activity: FragmentActivity): DialogFragment {
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        return all(activity.supportFragmentManager).filterIsInstance<DialogFragment>().last { it.dialog?.isShowing == true }
    }

    fun root(dialog: DialogFragment): View = dialog.dialog!!.window!!.decorView

    /** Opens the quotes of a market from the Buy tab. */
    fun openMarket(activity: FragmentActivity, market: String, firstQuote: String) {
        clickText(activity.window.decorView, market)
        AppHost.waitUntil { AppHost.destination(activity) == R.id.buyFilterQuotesFragment && shownTexts(activity).contains(firstQuote) }
    }

    /** Opens the card of an instrument from the quotes shown. */
    fun openCard(activity: FragmentActivity, name: String) {
        clickText(activity.window.decorView, name)
        AppHost.waitUntil { AppHost.destination(activity) == R.id.instrumentFragment && shownTexts(activity).contains("Московская биржа") }
    }

    /** Names of the quote rows shown, top to bottom. */
    fun quoteNames(activity: FragmentActivity): List<String> {
        val list = screen(activity).childFragmentManager.fragments.first { it.view?.findViewById<View>(R.id.recycler) != null }
            .requireView().findViewById<RecyclerView>(R.id.recycler)
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.name)?.text?.toString() }
    }

    /** The last request to a path (query included) that starts with [path]. */
    fun lastRequest(path: String) = AppHost.stub.requests.last { it.path.startsWith("/broker2sinvint/$path") }

    /** Types into the first text field under [root]. */
    fun type(root: View, text: String) {
        fun find(view: View): EditText? = view as? EditText
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        find(root)!!.setText(text)
    }

    /** The root of the alert dialog shown last (the app's two-button dialogs). */
    fun alertRoot(): View = ShadowDialog.getLatestDialog().window!!.decorView

    /** Texts of the shown TextViews under [root]. */
    fun texts(root: View): List<String> {
        val out = mutableListOf<String>()
        fun walk(view: View) {
            if (!view.isShown) return
            if (view is TextView) out += view.text.toString()
            if (view is ViewGroup) (0 until view.childCount).forEach { walk(view.getChildAt(it)) }
        }
        walk(root)
        return out
    }

    /** Clicks the shown view whose text is [text]. */
    fun clickText(root: View, text: String) {
        fun find(view: View): View? {
            if (!view.isShown) return null
            if (view is TextView && view.text.toString() == text) return view
            if (view is ViewGroup) (0 until view.childCount).forEach { i -> find(view.getChildAt(i))?.let { return it } }
            return null
        }
        val view = find(root) ?: error("no shown text \"$text\"")
        // The click goes to the nearest clickable view, as a tap would.
        var target: View = view
        while (!target.isClickable && target.parent is View) target = target.parent as View
        target.performClick()
    }
}
