/*
 * Logs in, expires every access token in the stub, then opens MainActivity to check that a call
 * rejected for its token gets a refreshed token and is sent again. The notify endpoint is watched
 * because its answer shows as the More badge, so the badge proves the retried call succeeded.
 */
package ru.tortador.lki.main

import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import ru.tortador.lki.AppHost
import ru.tortador.lki.R
import ru.tortador.lki.models.notify.NotifyData
import ru.tortador.lki.stub.AuthArea
import ru.tortador.lki.stub.MainArea
import ru.tortador.lki.util.preferences.BrokerPreferences

@RunWith(RobolectricTestRunner::class)
class TokenRefreshTest {

    @Before
    fun setUp() = AppHost.boot()

    @After
    fun tearDown() = AppHost.shutdown()

    @Test
    fun anExpiredTokenIsRefreshedAndTheCallRetried() {
        val intent = AppHost.logIn()
        val auth = AppHost.stub.area<AuthArea>()
        val oldToken = auth.sessions.single().accessToken
        auth.expireAccessTokens()
        AppHost.stub.area<MainArea>().notify = NotifyData(edm = "1", more = "")

        val main = AppHost.startMain(intent)
        val tabs = main.findViewById<BottomNavigationView>(R.id.mainBottomNavigation)
        AppHost.waitUntil { tabs.getBadge(R.id.more)?.isVisible == true }

        // the main screen's calls fail together, and each may refresh: the app keeps the token of the
        // last refresh once it has answered
        val preferences = get<BrokerPreferences>(BrokerPreferences::class.java)
        // Several calls may refresh at once, so the wait is for the saved token to equal the
        // stub's newest session token.
        AppHost.waitUntil { auth.sessions.last().accessToken == preferences.loadToken() }
        val notify = AppHost.stub.requests.filter { it.path.endsWith("NonTrade/More/Notify") }
        // The first notify call carried the old token in X-TokenHash and the second a different
        // one, so the retry used a refreshed token.
        assertEquals(oldToken, notify[0].headers["X-TokenHash"])
        assertNotEquals(oldToken, notify[1].headers["X-TokenHash"])
        assertTrue(AppHost.stub.requests.any { it.path.endsWith("Auth/RefreshToken") })
    }
}
