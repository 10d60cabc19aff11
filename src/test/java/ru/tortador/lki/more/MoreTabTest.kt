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
        val activity = MoreHost.openMore()
        MoreHost.waitFor { activity.findViewById<View>(R.id.otc).isShown }
        assertEquals("Иванов Иван Иванович", activity.findViewById<TextView>(R.id.profileUsername).text.toString())
        assertEquals("+7 (900) 111-22-33", activity.findViewById<TextView>(R.id.moreUserPhone).text.toString())

        MoreHost.click(activity.findViewById(R.id.logout))
        MoreHost.confirm()

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component?.className)
        assertTrue(activity.isFinishing)
        assertFalse(BrokerPreferences(RuntimeEnvironment.getApplication()).containToken())
        val auth = AppHost.stub.area<AuthArea>()
        MoreHost.waitFor { auth.sessions.none { it.client.phone == MoreHost.PHONE && it.stage == AuthArea.Stage.LOGGED_IN } }
    }

    @Test
    fun settingsWithoutOtcHideTheSwitchShownFromTheLastSession() {
        AppHost.stub.area<MoreArea>().profiles.getValue(MoreHost.PHONE).hasOtc = false
        val main = MoreHost.logIn()
        val preferences = BrokerPreferences(RuntimeEnvironment.getApplication())
        preferences.personal.saveShowOtc(true)
        val activity = MoreHost.start(main)

        MoreHost.waitFor { !preferences.personal.loadShowOtc() }
        assertFalse(activity.findViewById<View>(R.id.otc).isShown)
    }
}
