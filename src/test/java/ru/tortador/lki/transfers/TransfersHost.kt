package ru.tortador.lki.transfers

import android.os.Looper
import java.time.Duration
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import ru.tortador.lki.AppHost
import ru.tortador.lki.R
import ru.tortador.lki.presentation.modules.main.MainActivity
import ru.tortador.lki.presentation.views.edittext.BrokerEditText
import ru.tortador.lki.presentation.views.edittext.BrokerSpinner
import ru.tortador.lki.presentation.views.toolbar.ToolbarView
import ru.tortador.lki.stub.TransfersArea

/** The Transfers tab as the demo client reaches it after login. */
object TransfersHost {

    val area: TransfersArea get() = AppHost.stub.area()

    val state get() = area.state(AppHost.PHONE)

    /** Starts the app and opens the Transfers tab. */
    fun openTransfers(): MainActivity = AppHost.startMain().also { activity ->
        activity.findViewById<View>(R.id.transfers).performClick()
        AppHost.waitUntil { AppHost.screen(activity).view != null && AppHost.destination(activity) == R.id.transfersMenuFragment }
    }

    /** The view of tab [index] of the current destination's ViewPager2 (money or securities tabs). */
    fun page(activity: MainActivity, index: Int): View {
        val tabs = AppHost.screen(activity)
        AppHost.waitUntil { tabs.childFragmentManager.findFragmentByTag("f$index")?.view != null }
        return tabs.childFragmentManager.findFragmentByTag("f$index")!!.requireView()
    }

    /** Starts the app and opens Transfers → money transfer, tab [index]; waits for its accounts. */
    fun openMoney(index: Int): MainActivity = openTransfers().also { activity ->
        AppHost.click(activity, R.id.btcMoneyTransfers)
        AppHost.waitUntil { AppHost.destination(activity) == R.id.moneyStartFragment }
        tab(activity, index)
        val page = page(activity, index)
        AppHost.waitUntil { page.findViewById<TextView>(R.id.fromCounter).text.startsWith("1 ") }
    }

    /**
     * On money tab [index]: the amount screen, [amount] typed and saved, then the transfer button,
     * which opens the PIN screen.
     */
    fun transfer(activity: MainActivity, index: Int, amount: String) {
        page(activity, index).findViewById<View>(R.id.inputTouchCatcher).performClick()
        AppHost.waitUntil { AppHost.destination(activity) == R.id.moneyTotalFragment && AppHost.screen(activity).view != null }
        activity.findViewById<BrokerEditText>(R.id.totalInput).setText(amount)
        AppHost.click(activity, R.id.btnDone)
        AppHost.waitUntil { AppHost.destination(activity) == R.id.moneyStartFragment }
        val page = page(activity, index)
        AppHost.waitUntil { page.findViewById<View>(R.id.refillButton).isShown }
        page.findViewById<View>(R.id.refillButton).performClick()
    }

    /** Starts the app and opens Transfers → Securities. */
    fun openSecurities(): MainActivity = openTransfers().also { activity ->
        AppHost.waitUntil { activity.findViewById<View>(R.id.btnSecurities).isShown }
        AppHost.click(activity, R.id.btnSecurities)
        AppHost.waitUntil { AppHost.destination(activity) == R.id.securitiesFragment }
    }

    fun field(form: View, id: Int): BrokerEditText = form.findViewById(id)

    /** On a securities form: the asset's search icon, [text] searched, [name] picked; back on the form. */
    fun search(activity: MainActivity, form: View, text: String, name: String) {
        field(form, R.id.spinner_asset).findViewById<View>(R.id.icon).performClick()
        AppHost.waitUntil { AppHost.destination(activity) == R.id.transferSecuritiesSearchFragment && AppHost.screen(activity).view != null }
        val toolbar = activity.findViewById<ToolbarView>(R.id.toolbar)
        toolbar.setSearchText(text)
        toolbar.getSearchInput().onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val recycler = activity.findViewById<RecyclerView>(R.id.recycler)
        AppHost.waitUntil {
            (0 until recycler.childCount).any { recycler.getChildAt(it).findViewById<TextView>(R.id.name).text == name }
        }
        (0 until recycler.childCount).map { recycler.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.name).text == name }
            .findViewById<View>(R.id.container).performClick()
        AppHost.waitUntil { AppHost.destination(activity) == R.id.securitiesFragment }
    }

    /** The confirmation sheet the form of tab [index] shows. */
    fun dialog(activity: MainActivity, index: Int): DialogFragment {
        val form = AppHost.screen(activity).childFragmentManager.findFragmentByTag("f$index")!!
        AppHost.waitUntil { form.childFragmentManager.fragments.any { it is DialogFragment && it.view != null } }
        return form.childFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
    }

    /** Waits for the PIN screen [destinationId] and types the PIN. */
    fun enterPin(activity: MainActivity, destinationId: Int) {
        AppHost.waitUntil { AppHost.destination(activity) == destinationId && AppHost.screen(activity).view != null }
        AppHost.enterPin(activity, AppHost.DEMO_PIN)
    }

    /** Opens the list of spinner [id] on [form] and picks [value]. */
    fun pick(form: View, id: Int, value: String) {
        form.findViewById<BrokerSpinner>(id).findViewById<View>(R.id.icon).performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        val item = (0 until popup.menu.size()).map { popup.menu.getItem(it) }.first { it.title == value }
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(item)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Selects tab [index] of the current destination's TabLayout, once the screen has settled. */
    fun tab(activity: MainActivity, index: Int) {
        // MoneyFragment selects the tab of its last direction 200 ms after it opens
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.findViewById<TabLayout>(R.id.tabLayout).getTabAt(index)!!.view.performClick()
        // the pager scrolls to the page
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
}
