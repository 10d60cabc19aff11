/*
 * Checks that LoginActivity, once set up, shows its phone field; boot and shutdown around each
 * test give it a freshly reset broker stub and a stopped Koin.
 */
package ru.tortador.lki

import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ru.tortador.lki.presentation.modules.login.LoginActivity
import ru.tortador.lki.presentation.views.edittext.redesign.DefaultEditTextRedesign

@RunWith(RobolectricTestRunner::class)
class StartScreenTest {

    @Before
    fun setUp() = AppHost.boot()

    @After
    fun tearDown() = AppHost.shutdown()

    @Test
    fun launchShowsThePhoneField() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val phone = activity.findViewById<DefaultEditTextRedesign>(R.id.phoneInput)
        // isShown also needs every ancestor visible and attached, so a field that is inflated but
        // hidden fails this.
        assertTrue(phone.isShown)
    }
}
