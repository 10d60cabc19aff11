/*
 * Checks the More tab's header and logout, and how the OTC row follows the profile served by the
 * stub. Logout is checked from three sides: the activity started next, the token in
 * BrokerPreferences, and the stub's sessions for the phone. The OTC test changes the stub's
 * profile and the stored flag before the tab opens.
 */
package ru.tortador.lki.more

import android.view.View
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.tortador.lki.AppHost
import ru.tortador.lki.R
import ru.tortador.lki.presentation.modules.login.LoginActivity
import ru.tortador.lki.stub.AuthArea
import ru.tortador.lki.stub.MoreArea
import ru.tortador.lki.util.preferences.BrokerPreferences

@RunWith(RobolectricTestRunner::class)
class MoreTabTest {

    @Before
    fun setUp() = AppHost.boot()

    @After
    fun tearDown() = AppHost.shutdown()

    @Test
    fun moreTabShowsTheUserAndItsSettingsAndLogsOut() {
        val activity = AppHost.openMore()
        // Waits for the otc row to be shown before the name and phone are read from the header.
        AppHost.waitUntil { activity.findViewById<View>(R.id.otc).isShown }
        assertEquals("Иванов Иван Иванович", activity.findViewById<TextView>(R.id.profileUsername).text.toString())
        assertEquals("+7 (900) 111-22-33", activity.findViewById<TextView>(R.id.moreUserPhone).text.toString())

        AppHost.click(activity.findViewById(R.id.logout))
        MoreHost.confirm()

        // Under Robolectric a started activity is only recorded, so the login screen is checked by
        // the component of the recorded intent.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component?.className)
        assertTrue(activity.isFinishing)
        assertFalse(BrokerPreferences(RuntimeEnvironment.getApplication()).containToken())
        val auth = AppHost.stub.area<AuthArea>()
        // The stub's sessions are polled, since the server-side logout can land after the local
        // one; no session for this phone may still be at LOGGED_IN.
        AppHost.waitUntil { auth.sessions.none { it.client.phone == AppHost.PHONE && it.stage == AuthArea.Stage.LOGGED_IN } }
    }

    @Test
    fun settingsWithoutOtcHideTheSwitchShownFromTheLastSession() {
        AppHost.stub.area<MoreArea>().profiles.getValue(AppHost.PHONE).hasOtc = false
        val main = AppHost.logIn()
        val preferences = BrokerPreferences(RuntimeEnvironment.getApplication())
        // Saved as true after login and before the More tab opens, as if left over from an earlier
        // session, so the tab has to clear it from a profile where hasOtc is false.
        preferences.personal.saveShowOtc(true)
        val activity = AppHost.openMore(main)

        AppHost.waitUntil { !preferences.personal.loadShowOtc() }
        assertFalse(activity.findViewById<View>(R.id.otc).isShown)
    }
}
