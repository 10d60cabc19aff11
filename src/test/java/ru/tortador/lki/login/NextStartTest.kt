package ru.tortador.lki.login

import org.junit.After
import android.os.Looper
import android.widget.TextView
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.tortador.lki.AppHost
import ru.tortador.lki.R
import ru.tortador.lki.presentation.modules.login.LoginActivity
import ru.tortador.lki.presentation.modules.main.MainActivity
import ru.tortador.lki.util.preferences.BrokerPreferences

@RunWith(RobolectricTestRunner::class)
class NextStartTest {

    @Before
    fun setUp() = AppHost.boot()

    @After
    fun tearDown() = AppHost.shutdown()

    @Test
    fun savedTokenAndPinOpenMainAfterPin() {
        AppHost.logIn()
        val intent = AppHost.nextStart()
        assertEquals(MainActivity::class.java.name, intent.component?.className)
    }

    @Test
    fun wrongPinCountsDownThenBlocks() {
        val prefs = get<BrokerPreferences>(BrokerPreferences::class.java)
        prefs.saveToken("t")
        prefs.saveAuthPinCode("1234")
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        AppHost.waitUntil { AppHost.destination(activity) == R.id.authPinCodeFragment }
        val error = activity.findViewById<TextView>(R.id.errorPin)

        AppHost.enterPin(activity, "0000")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals("Неверный PIN-код. Осталось 3 попытки", error.text)

        repeat(3) {
            AppHost.enterPin(activity, "0000")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        }
        assertEquals(activity.getString(R.string.auth_pin_code_block), error.text)
        assertFalse(prefs.containAuthPinCode())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8))
        assertEquals(R.id.startFragment, AppHost.destination(activity))
    }
}
