package ru.tortador.lki.transfers

import android.view.View
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.tortador.lki.AppHost
import ru.tortador.lki.R
import ru.tortador.lki.presentation.modules.main.MainActivity
import ru.tortador.lki.presentation.views.edittext.BufferEditText

@RunWith(RobolectricTestRunner::class)
class MoneyTransferTest {

    @Before
    fun setUp() = AppHost.boot()

    @After
    fun tearDown() = AppHost.shutdown()

    private fun page(activity: MainActivity, index: Int): View {
        val money = TransfersHost.fragment(activity)
        AppHost.waitUntil { money.childFragmentManager.findFragmentByTag("f$index")?.view != null }
        return money.childFragmentManager.findFragmentByTag("f$index")!!.requireView()
    }

    @Test
    fun explore() {
        val activity = TransfersHost.openTransfers()
        TransfersHost.click(activity, R.id.btcMoneyTransfers)
        val start = page(activity, 0)
        AppHost.waitUntil { start.findViewById<TextView>(R.id.fromCounter).text.toString() == "1 из 2" }
        println("to " + start.findViewById<TextView>(R.id.toCounter).text)
        start.findViewById<View>(R.id.inputTouchCatcher).performClick()
        AppHost.waitUntil { TransfersHost.destination(activity) == R.id.moneyTotalFragment }
        AppHost.waitUntil { TransfersHost.fragment(activity).view != null }
        val total = activity.findViewById<BufferEditText>(R.id.totalInput)
        total.setText("5000")
        println("desc " + total.findViewById<TextView>(R.id.description).text)
        total.setText("0")
        println("desc " + total.findViewById<TextView>(R.id.description).text)
        total.setText("5000")
        activity.findViewById<View>(R.id.btnDone).performClick()
        AppHost.waitUntil { TransfersHost.destination(activity) == R.id.moneyStartFragment }
        val start2 = page(activity, 0)
        AppHost.waitUntil { start2.findViewById<View>(R.id.refillButton).isShown }
        println("input " + start2.findViewById<BufferEditText?>(R.id.totalInput))
    }
}
