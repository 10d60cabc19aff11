package ru.tortador.lki.login

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import ru.tortador.lki.AppHost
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
        val intent = AppHost.logIn()

        assertEquals(MainActivity::class.java.name, intent.component?.className)
        val prefs = get<BrokerPreferences>(BrokerPreferences::class.java)
        val session = AppHost.stub.area<AuthArea>().sessions.single()
        assertEquals(AuthArea.Stage.LOGGED_IN, session.stage)
        assertEquals(session.accessToken, prefs.loadToken())
        assertEquals(AppHost.DEMO_PIN, prefs.loadAuthPinCode())
        val passwordBody = AppHost.stub.requests.single { it.path.endsWith("Auth/LoginByPassword") }.body
        assertFalse(AppHost.DEMO_PASSWORD in passwordBody)
    }
}
