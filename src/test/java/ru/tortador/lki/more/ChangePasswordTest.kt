/*
 * Drives the password change from the More tab's settings against the stub's auth area, and checks
 * both the screens and the password stored in the stub's client record. AppHost boots before each
 * test and shuts down after it, and the refusal tests expect the stub to hold DEMO_PASSWORD at the
 * start. enterOldPassword goes from the More tab through settings and the confirm dialog to the
 * current-password screen and submits a password. openNewPassword builds on it with the demo
 * password and then waits for the policy rules to appear. Because the checks read the stub rather
 * than only the views, a refused or blocked change shows up as an unchanged password.
 */
package ru.tortador.lki.more

import android.view.View
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.tortador.lki.AppHost
import ru.tortador.lki.R
import ru.tortador.lki.presentation.modules.main.MainActivity
import ru.tortador.lki.stub.AuthArea

/** Changing the password: the current one, a new one within the policy, done. */
@RunWith(RobolectricTestRunner::class)
class ChangePasswordTest {

    @Before
    fun setUp() = AppHost.boot()

    @After
    fun tearDown() = AppHost.shutdown()

    /**
     * A getter, so every use asks AppHost.stub for the auth area again instead of keeping a
     * reference in the test instance.
     */
    private val auth get() = AppHost.stub.area<AuthArea>()

    private fun enterOldPassword(password: String): MainActivity {
        val activity = AppHost.openMore()
        MoreHost.openSettings(activity)
        AppHost.click(activity.findViewById(R.id.password))
        // The password row asks for confirmation in a dialog first, and the wait below expects the
        // old-password screen only after that dialog is confirmed.
        MoreHost.confirm()
        AppHost.waitUntil { AppHost.destination(activity) == R.id.oldPasswordFragment }
        AppHost.type(activity.findViewById(R.id.inputPassword), password)
        // Returns straight after submitting, so each caller chooses what to wait for: the next
        // screen or the error text.
        AppHost.click(activity.findViewById(R.id.btnConfirm))
        return activity
    }

    /** Past the current password, on the new-password screen with the policy loaded. */
    private fun openNewPassword(): MainActivity {
        val activity = enterOldPassword(AppHost.DEMO_PASSWORD)
        AppHost.waitUntil { AppHost.destination(activity) == R.id.changePasswordFragment }
        // with the policy come its rules, under the first field
        AppHost.waitUntil { rule(activity).text.isNotEmpty() }
        return activity
    }

    /**
     * The rule text is the description view inside the first new-password field; both the policy
     * wait and the policy assertion read this view.
     */
    private fun rule(activity: MainActivity) = activity.findViewById<View>(R.id.viewPassword1).findViewById<TextView>(R.id.description)

    private fun typeNewPassword(activity: MainActivity, password: String) {
        AppHost.type(activity.findViewById(R.id.viewPassword1), password)
        AppHost.type(activity.findViewById(R.id.viewPassword2), password)
    }

    @Test
    fun theNewPasswordReplacesTheOldOne() {
        val activity = openNewPassword()
        // Both fields get the same value so that the repeat matches; Newpass123 has upper and
        // lower case letters and digits and is expected to meet the stub's policy.
        typeNewPassword(activity, "Newpass123")
        AppHost.click(activity.findViewById(R.id.btnConfirm))
        AppHost.waitUntil { AppHost.destination(activity) == R.id.changePasswordFinishFragment }

        assertEquals("Пароль изменён", activity.findViewById<TextView>(R.id.total).text.toString())
        // Reads the stub's client record, which shows that the change reached the stubbed server
        // and not only the finish screen.
        assertEquals("Newpass123", auth.client(AppHost.PHONE)!!.password)
        AppHost.click(activity.findViewById(R.id.btnOk))
        AppHost.waitUntil { AppHost.destination(activity) == R.id.moreFragment }
    }

    @Test
    fun aPasswordAgainstThePolicyIsNotSent() {
        val activity = openNewPassword()
        typeNewPassword(activity, "newpass")

        // The screen must show exactly what the stub's policy returns for the same input, so the
        // assertion follows the policy's own message for the all-lowercase "newpass".
        assertEquals(auth.passwordPolicy.check("newpass"), rule(activity).text.toString())
        assertFalse(activity.findViewById<View>(R.id.btnConfirm).isEnabled)
        // Confirm stays disabled, and the stored password is still the demo one.
        assertEquals(AppHost.DEMO_PASSWORD, auth.client(AppHost.PHONE)!!.password)
    }

    @Test
    fun aWrongCurrentPasswordIsRefusedWithTheServersMessage() {
        val activity = enterOldPassword("Qwerty12?")

        val error = activity.findViewById<TextView>(R.id.errorOldPassword)
        AppHost.waitUntil { error.text.isNotEmpty() }
        // The message and the attempt count come from the stubbed server: after one wrong password
        // it reports two attempts left.
        assertEquals("Неверный пароль. Осталось попыток: 2", error.text.toString())
        assertEquals(AppHost.DEMO_PASSWORD, auth.client(AppHost.PHONE)!!.password)
    }

    @Test
    fun aLockoutHoldsWhileThePasswordIsRetyped() {
        val activity = enterOldPassword("Qwerty12?")
        val error = activity.findViewById<TextView>(R.id.errorOldPassword)
        // the third wrong password locks the client out
        repeat(2) {
            AppHost.waitUntil { error.text.isNotEmpty() }
            AppHost.type(activity.findViewById(R.id.inputPassword), "Qwerty12?")
            AppHost.click(activity.findViewById(R.id.btnConfirm))
        }
        // Polls until the error text changes to the lockout message, which starts with
        // "Превышено".
        AppHost.waitUntil { error.text.startsWith("Превышено") }

        // Even after a different password is typed, confirm stays disabled while the lockout
        // lasts.
        AppHost.type(activity.findViewById(R.id.inputPassword), "Qwerty12")
        assertFalse(activity.findViewById<View>(R.id.btnConfirm).isEnabled)
    }
}
