/*
 * Covers a returning client's password login and its two refusals, a wrong SMS code and a wrong
 * password, against the stub auth area. The success case goes through AppHost.logIn and then
 * inspects preferences and the stub's recorded session and requests. The refusal cases drive
 * LoginActivity by hand and read the error views the flow fills.
 */
package ru.tortador.lki.login

import android.view.View
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ru.tortador.lki.AppHost
import ru.tortador.lki.R
import ru.tortador.lki.presentation.modules.login.LoginActivity
import ru.tortador.lki.presentation.modules.main.MainActivity
import ru.tortador.lki.stub.AuthArea
import ru.tortador.lki.util.preferences.BrokerPreferences

@RunWith(RobolectricTestRunner::class)
class LoginTest {

    @Before
    fun setUp() = AppHost.boot()

    @After
    fun tearDown() = AppHost.shutdown()

    @Test
    fun returningUserLogsInToMain() {
        // Returns the intent the flow would start next, which is checked for the main screen.
        val intent = AppHost.logIn()

        assertEquals(MainActivity::class.java.name, intent.component?.className)
        val prefs = get<BrokerPreferences>(BrokerPreferences::class.java)
        // single() also asserts that exactly one session was opened.
        val session = AppHost.stub.area<AuthArea>().sessions.single()
        assertEquals(AuthArea.Stage.LOGGED_IN, session.stage)
        assertEquals(session.accessToken, prefs.loadToken())
        assertEquals(AppHost.DEMO_PIN, prefs.loadAuthPinCode())
        val passwordBody = AppHost.stub.requests.single { it.path.endsWith("Auth/LoginByPassword") }.body
        // The password must not appear as plain text in the request body; the form it is sent in
        // is not checked.
        assertFalse(AppHost.DEMO_PASSWORD in passwordBody)
        // offline FCM gives no push token, so none is sent
        assertTrue(AppHost.stub.requests.none { it.path.endsWith("Auth/sendPushToken") })
    }

    @Test
    fun wrongSmsCodeIsRefused() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        AppHost.enterPhone(activity, AppHost.DEMO_PHONE)
        val code = AppHost.awaitSmsCode(activity, AppHost.DEMO_PHONE)

        // Each digit of the real code maps to a different one ('0' to '1', anything else to '0'),
        // so 4821 becomes 0000 and the typed code can never match.
        AppHost.typeSmsCode(activity, code.map { if (it == '0') '1' else '0' }.joinToString(""))
        val error = activity.findViewById<TextView>(R.id.error)
        AppHost.waitUntil { error.isShown }

        // After the first wrong code, two attempts are left.
        assertEquals("Неверный код. Осталось попыток: 2", error.text)
        assertEquals(R.id.authSMSCodeFragment, AppHost.destination(activity))
    }

    @Test
    fun wrongPasswordIsRefusedThenLockedOut() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        AppHost.enterPhone(activity, AppHost.DEMO_PHONE)
        AppHost.enterSmsCode(activity, AppHost.DEMO_PHONE)
        AppHost.waitUntil { AppHost.destination(activity) == R.id.loginByPasswordFragment }
        val error = activity.findViewById<View>(R.id.passwordInput).findViewById<TextView>(R.id.errorText)
        val continueButton = activity.findViewById<View>(R.id.continueButton)

        AppHost.type(activity, R.id.passwordInput, "Wrong123!")
        AppHost.click(activity, R.id.continueButton)
        AppHost.waitUntil { error.isShown }
        assertEquals("Неверный пароль. Осталось попыток: 2", error.text)

        // Two more wrong passwords make three in all. The suffix keeps each one distinct, and
        // waiting for the button to disable paces each attempt.
        repeat(2) {
            AppHost.type(activity, R.id.passwordInput, "Wrong123!$it")
            AppHost.click(activity, R.id.continueButton)
            AppHost.waitUntil { !continueButton.isEnabled }
        }
        AppHost.waitUntil { error.text.startsWith("Превышено количество попыток ввода пароля") }
        assertTrue(error.text.contains("Повторите через"))
        // Even the correct password leaves the button off, so the lockout rests on stored state
        // and not on the input's validity.
        AppHost.type(activity, R.id.passwordInput, AppHost.DEMO_PASSWORD)
        assertFalse(continueButton.isEnabled)
        assertEquals(R.id.loginByPasswordFragment, AppHost.destination(activity))
    }
}
