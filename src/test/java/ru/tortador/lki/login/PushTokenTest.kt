package ru.tortador.lki.login

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ru.tortador.lki.AppHost
import ru.tortador.lki.R
import ru.tortador.lki.presentation.modules.login.LoginActivity
import ru.tortador.lki.presentation.modules.login.LoginViewModel
import ru.tortador.lki.stub.AuthArea

/**
 * The FCM token can't be had offline (no Play services: the task fails, and LoginTest's login
 * goes on without sending one); the token its listener would store is sent after the password.
 */
@RunWith(RobolectricTestRunner::class)
class PushTokenTest {

    @Before
    fun setUp() = AppHost.boot()

    @After
    fun tearDown() = AppHost.shutdown()

    @Test
    fun aPushTokenIsSentAfterThePassword() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        AppHost.enterPhone(activity, AppHost.DEMO_PHONE)
        AppHost.enterSmsCode(activity, AppHost.DEMO_PHONE)
        AppHost.waitUntil { AppHost.destination(activity) == R.id.loginByPasswordFragment }
        // what LoginActivity's token listener stores on success
        activity.getViewModel<LoginViewModel>().pushToken = "fcm-token"

        AppHost.type(activity, R.id.passwordInput, AppHost.DEMO_PASSWORD)
        AppHost.click(activity, R.id.continueButton)
        AppHost.waitUntil { AppHost.destination(activity) == R.id.addPinCodeFragment }
        assertEquals("fcm-token", AppHost.stub.area<AuthArea>().client(AppHost.DEMO_PHONE)!!.pushToken)
    }
}
