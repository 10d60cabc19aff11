/*
 * Checks what LoginActivity does when preferences already hold a token and a PIN: the PIN screen,
 * its countdown and block, and the biometrics offer on every twentieth PIN login.
 * startWithSavedPin writes both values before the activity is built, so they are present when it
 * starts and routes to the PIN screen. One test instead builds BrokerPreferences by hand to check
 * that one client's settings don't carry over to the next after a logout.
 */
package ru.tortador.lki.login

import android.hardware.biometrics.BiometricManager
import android.os.Looper
import android.widget.TextView
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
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

    /**
     * A getter rather than a stored field, so each use resolves BrokerPreferences from the Koin
     * graph that this test's boot created.
     */
    private val prefs get() = get<BrokerPreferences>(BrokerPreferences::class.java)

    /** A start with what a completed login leaves: a token and the PIN. */
    private fun startWithSavedPin(): LoginActivity {
        prefs.saveToken("t")
        prefs.saveAuthPinCode(AppHost.DEMO_PIN)
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        AppHost.waitUntil { AppHost.destination(activity) == R.id.authPinCodeFragment }
        return activity
    }

    @Test
    fun savedTokenAndPinOpenMainAfterPin() {
        // logIn leaves the real token and PIN; nextStart then opens a new start and passes the PIN
        // screen.
        AppHost.logIn()
        val intent = AppHost.nextStart()
        assertEquals(MainActivity::class.java.name, intent.component?.className)
    }

    @Test
    fun afterALogoutTheNextClientKeepsTheirOwnSettings() {
        val app = RuntimeEnvironment.getApplication()
        // each BrokerPreferences is a start of the app; a login saves the client's id
        BrokerPreferences(app).run {
            // Client-1 saves avatar 3 and logs out; after a login as client-2, the avatar reads
            // back as 0, not 3.
            updateUserPreferences("client-1")
            personal.saveAvatar(3)
            logout()
        }
        BrokerPreferences(app).updateUserPreferences("client-2")
        assertEquals(0, BrokerPreferences(app).personal.loadAvatar())
    }

    @Test
    fun wrongPinCountsDownThenBlocks() {
        val activity = startWithSavedPin()
        val error = activity.findViewById<TextView>(R.id.errorPin)

        // Two seconds of looper time let the answer reach the error view; one wrong PIN leaves
        // three attempts.
        AppHost.enterPin(activity, "0000")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals("Неверный PIN-код. Осталось 3 попытки", error.text)

        // Three more wrong PINs make four and exhaust the attempts. The block removes the saved
        // PIN, and eight more seconds bring the flow back to the start screen.
        repeat(3) {
            AppHost.enterPin(activity, "0000")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        }
        assertEquals(activity.getString(R.string.auth_pin_code_block), error.text)
        assertFalse(prefs.containAuthPinCode())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8))
        assertEquals(R.id.startFragment, AppHost.destination(activity))
    }

    @Test
    fun everyTwentiethPinLoginAsksForBiometrics() {
        // A counter of 20 makes this PIN login the one that offers biometrics; once that is
        // skipped, the counter reads 0.
        prefs.saveAuthPinCodeCounter(20)
        val activity = startWithSavedPin()
        AppHost.enterPin(activity, AppHost.DEMO_PIN)
        assertEquals(R.id.fingerPrintFragment, AppHost.destination(activity))

        // a device without biometric hardware
        Shadow.extract<ShadowBiometricManager>(activity.getSystemService(BiometricManager::class.java)).setCanAuthenticate(false)
        // With no hardware, agreeing keeps the user on the fingerprint screen with a message
        // instead of enrolling.
        AppHost.click(activity, R.id.yesButton)
        AppHost.waitUntil { "Ваш девайс не поддерживает авторизацию по отпечатку пальца" in AppHost.shownTexts(activity) }
        assertEquals(R.id.fingerPrintFragment, AppHost.destination(activity))

        AppHost.click(activity, R.id.skipButton)
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertEquals(0, prefs.loadAuthPinCodeCounter())
    }
}
