/*
 * Walks a first-time client through phone, SMS code, passport check, a new password, a password
 * login, a PIN and skipped biometrics, then checks what the stub's auth area holds for that phone.
 * toPassport shares the first three steps between the success and refusal cases. Each step waits
 * for the nav destination before typing, since the views belong to the fragment that navigation
 * has just shown.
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.tortador.lki.AppHost
import ru.tortador.lki.R
import ru.tortador.lki.presentation.modules.login.LoginActivity
import ru.tortador.lki.presentation.modules.main.MainActivity
import ru.tortador.lki.presentation.views.edittext.BrokerEditText
import ru.tortador.lki.stub.AuthArea

@RunWith(RobolectricTestRunner::class)
class FirstEntryTest {

    /**
     * Used by both tests and, at the end, to look the client up in the stub.
     */
    private val phone = "9004445566"

    @Before
    fun setUp() = AppHost.boot()

    @After
    fun tearDown() = AppHost.shutdown()

    /** Phone, SMS code, to the passport screen. */
    private fun toPassport(): LoginActivity {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        AppHost.enterPhone(activity, phone)
        AppHost.waitUntil { AppHost.destination(activity) == R.id.initSMSCodeFragment }
        AppHost.enterSmsCode(activity, phone)
        AppHost.waitUntil { AppHost.destination(activity) == R.id.checkPassportFragment }
        return activity
    }

    @Test
    fun firstEntrySetsPasswordAndLogsIn() {
        val activity = toPassport()
        // The passport digits accepted for this client; the refusal test types 111111 instead.
        AppHost.type(activity, R.id.input, "654321")
        AppHost.click(activity, R.id.checkButton)
        AppHost.waitUntil { AppHost.destination(activity) == R.id.setPasswordFragment }

        // the policy loaded: its rule shows under the empty first field
        AppHost.waitUntil { activity.findViewById<View>(R.id.viewPassword1).findViewById<TextView>(R.id.description).text.isNotEmpty() }
        // The same password goes into both fields, and the wait that follows checks that the
        // confirm button enabled rather than assuming it.
        listOf(R.id.viewPassword1, R.id.viewPassword2).forEach {
            activity.findViewById<BrokerEditText>(it).getMainInput().setText("Newpass123")
        }
        AppHost.waitUntil { activity.findViewById<View>(R.id.btnConfirm).isEnabled }
        AppHost.click(activity, R.id.btnConfirm)
        AppHost.waitUntil { AppHost.destination(activity) == R.id.loginByPasswordFragment }

        AppHost.type(activity, R.id.passwordInput, "Newpass123")
        AppHost.click(activity, R.id.continueButton)
        AppHost.waitUntil { AppHost.destination(activity) == R.id.addPinCodeFragment }
        // The new PIN is set here; the next screen offers biometrics.
        AppHost.enterPin(activity, "24682468")
        AppHost.waitUntil { AppHost.destination(activity) == R.id.fingerPrintFragment }
        AppHost.click(activity, R.id.skipButton)

        // Skipping biometrics finishes the flow by starting MainActivity, read from the shadow's
        // queue of started intents.
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        val client = AppHost.stub.area<AuthArea>().client(phone)!!
        assertEquals("Newpass123", client.password)
        // The stored password and the cleared first-entry flag show that the server side changed,
        // not just the screens.
        assertFalse(client.firstEntry)
    }

    @Test
    fun wrongPassportIsRefused() {
        val activity = toPassport()
        AppHost.type(activity, R.id.input, "111111")
        AppHost.click(activity, R.id.checkButton)

        val error = activity.findViewById<View>(R.id.input).findViewById<TextView>(R.id.errorText)
        AppHost.waitUntil { error.isShown }
        // The field's own error comes from a string resource, while the server's message shows
        // elsewhere on screen; the flow stays on the passport step.
        assertEquals(activity.getString(R.string.passport_input_check_error), error.text)
        assertTrue("Паспортные данные не совпадают с данными клиента" in AppHost.shownTexts(activity))
        assertEquals(R.id.checkPassportFragment, AppHost.destination(activity))
    }
}
