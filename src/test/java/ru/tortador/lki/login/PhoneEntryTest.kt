/*
 * Covers LoginActivity's phone screen: an unknown number, invalid or empty input, and the bank's
 * contacts dialog. Outside actions are read through Robolectric's shadow, where
 * nextStartedActivity returns the intent a click would have launched. The tests therefore check
 * that intent's action and data rather than any real handoff to another app.
 */
package ru.tortador.lki.login

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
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

@RunWith(RobolectricTestRunner::class)
class PhoneEntryTest {

    @Before
    fun setUp() = AppHost.boot()

    @After
    fun tearDown() = AppHost.shutdown()

    private fun start(): LoginActivity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

    @Test
    fun unknownPhoneOpensNewClientScreen() {
        val activity = start()
        // A number the stub doesn't know leads to the new-client screen instead of the SMS step.
        AppHost.enterPhone(activity, "9990000000")
        AppHost.waitUntil { AppHost.destination(activity) == R.id.newClientFragment }

        // Tapping the map opens the offices page with ACTION_VIEW.
        AppHost.click(activity, R.id.mapBackground)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://www.bank.example/natural/offices", intent.dataString)
    }

    @Test
    fun malformedOrEmptyPhoneShowsErrorState() {
        val activity = start()
        val phone = activity.findViewById<View>(R.id.phoneInput)
        val continueButton = activity.findViewById<View>(R.id.continueButton)

        // The error appears as soon as this number is typed, with no button press and no request.
        AppHost.type(activity, R.id.phoneInput, "8001112233")
        val error = phone.findViewById<TextView>(R.id.errorText)
        assertTrue(error.isShown)
        assertEquals(activity.getString(R.string.input_phone_info), error.text)
        assertFalse(continueButton.isEnabled)

        // Clearing the field hides the error but keeps the button disabled, and no guest login is
        // sent for either input.
        AppHost.type(activity, R.id.phoneInput, "")
        assertFalse(error.isShown)
        assertFalse(continueButton.isEnabled)
        assertTrue(AppHost.stub.requests.none { it.path.endsWith("LoginAsGuest") })
    }

    @Test
    fun contactsDialogDialsTheChosenNumber() {
        val activity = start()
        AppHost.click(activity, R.id.callBankButton)
        // The dialog belongs to the start fragment, which is the nav host's primary fragment, so
        // it is reached through two fragment managers. single() also asserts that only one dialog
        // is open.
        val start = (activity.supportFragmentManager.findFragmentById(R.id.loginNavHost) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!
        val dialog = start.childFragmentManager.fragments.filterIsInstance<DialogFragment>().single().requireDialog()

        dialog.findViewById<View>(R.id.defaultBackground).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, intent.action)
        // The dial intent carries the default number from resources; schemeSpecificPart drops the
        // scheme. The dialog closes once a number is chosen.
        assertEquals(activity.getString(R.string.contacts_default_value), intent.data?.schemeSpecificPart)
        assertFalse(dialog.isShowing)
    }
}
