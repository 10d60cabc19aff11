/*
 * Marks the build as signed with test keys, a common sign of a rooted device, then checks that
 * LoginActivity shows its root message and sends no guest login after a phone number is entered.
 */
package ru.tortador.lki.login

import android.widget.EditText
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowBuild
import ru.tortador.lki.AppHost
import ru.tortador.lki.R
import ru.tortador.lki.presentation.modules.login.LoginActivity

@RunWith(RobolectricTestRunner::class)
class RootDetectionTest {

    @Before
    fun setUp() = AppHost.boot()

    @After
    fun tearDown() = AppHost.shutdown()

    @Test
    fun rootedDeviceGetsTheMessageAndCannotContinue() {
        ShadowBuild.setTags("test-keys")
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        AppHost.waitUntil { activity.getString(R.string.root_detection) in AppHost.shownTexts(activity) }

        // Only requests made after this point count, so calls from start-up don't affect the
        // check.
        val before = AppHost.stub.requests.size
        activity.findViewById<EditText>(R.id.input).setText("9001112233")
        activity.findViewById<android.view.View>(R.id.continueButton).performClick()
        // The condition is already true, so this only gives queued work a chance to run before the
        // requests are inspected.
        AppHost.waitUntil { true }
        assertTrue(AppHost.stub.requests.drop(before).none { "LoginAsGuest" in it.path })
    }
}
