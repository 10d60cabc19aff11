/*
 * Drives the PIN change from the More tab's settings and checks the PIN saved in
 * BrokerPreferences, not only the screens. openCheckPin reaches the current-PIN screen and asserts
 * its title. The tests then enter digits through AppHost.enterPin and wait on navigation
 * destinations to follow the flow.
 */
package ru.tortador.lki.more

import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.tortador.lki.AppHost
import ru.tortador.lki.R
import ru.tortador.lki.presentation.modules.main.MainActivity
import ru.tortador.lki.util.preferences.BrokerPreferences

/** Changing the PIN: the current one, a new one twice, done. */
@RunWith(RobolectricTestRunner::class)
class ChangePinTest {

    @Before
    fun setUp() = AppHost.boot()

    @After
    fun tearDown() = AppHost.shutdown()

    /**
     * A new BrokerPreferences on every access, reading whatever the application has stored at the
     * moment of the assertion.
     */
    private val preferences get() = BrokerPreferences(RuntimeEnvironment.getApplication())

    private fun openCheckPin(): MainActivity {
        val activity = AppHost.openMore()
        MoreHost.openSettings(activity)
        AppHost.click(activity.findViewById(R.id.pincode))
        AppHost.waitUntil { AppHost.destination(activity) == R.id.checkPin }
        assertEquals("Введите текущий PIN-код", activity.findViewById<TextView>(R.id.titlePin).text.toString())
        return activity
    }

    @Test
    fun theNewPinIsKeptAfterTheCurrentOne() {
        val activity = openCheckPin()
        AppHost.enterPin(activity, AppHost.DEMO_PIN)
        AppHost.waitUntil { AppHost.destination(activity) == R.id.changePin }
        // The new PIN and its repeat are entered in one call, eight digits in all; they match, so
        // the flow moves on to pinFinish.
        AppHost.enterPin(activity, "5678" + "5678")
        AppHost.waitUntil { AppHost.destination(activity) == R.id.pinFinish }

        // The stored PIN is now the new 5678, not DEMO_PIN.
        assertEquals("5678", preferences.loadAuthPinCode())
        AppHost.click(activity.findViewById(R.id.btnOk))
        AppHost.waitUntil { AppHost.destination(activity) == R.id.moreFragment }
    }

    @Test
    fun aWrongCurrentPinIsRefused() {
        val activity = openCheckPin()
        AppHost.enterPin(activity, "4321")

        AppHost.waitUntil { activity.findViewById<TextView>(R.id.errorPin).isShown }
        assertEquals("Неверный PIN-код", activity.findViewById<TextView>(R.id.errorPin).text.toString())
        // A wrong PIN keeps the user on checkPin and leaves the stored PIN at DEMO_PIN.
        assertEquals(R.id.checkPin, AppHost.destination(activity))
        assertEquals(AppHost.DEMO_PIN, preferences.loadAuthPinCode())
    }
}
