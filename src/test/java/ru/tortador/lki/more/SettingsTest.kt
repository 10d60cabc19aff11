/*
 * Checks the settings that are kept on the device: the theme, and entry by PIN or biometrics. Each
 * test opens the settings tab, taps a row, finds the dialog it opens through settingsDialog, and
 * then checks BrokerPreferences along with the visible result. The biometric prompt and the
 * device's ability to authenticate come from Robolectric shadows, so both the success path and the
 * unsupported path run without hardware.
 */
package ru.tortador.lki.more

import android.hardware.biometrics.BiometricManager
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.DialogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowToast
import ru.tortador.lki.AppHost
import ru.tortador.lki.R
import ru.tortador.lki.presentation.modules.main.MainActivity
import ru.tortador.lki.presentation.modules.more.MoreFragment
import ru.tortador.lki.util.preferences.BrokerPreferences

/** Settings kept on the device: the theme and how the app is entered (PIN or biometrics). */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    @Before
    fun setUp() = AppHost.boot()

    @After
    fun tearDown() = AppHost.shutdown()

    private val preferences get() = BrokerPreferences(RuntimeEnvironment.getApplication())

    /**
     * The dialogs are shown by fragments nested inside MoreFragment, so each child fragment's own
     * manager is searched for the tag. The wait repeats until one of them holds a match, and also
     * passes that match out through the lateinit variable.
     */
    private fun settingsDialog(activity: MainActivity, tag: String): DialogFragment {
        val more = AppHost.screen(activity) as MoreFragment
        lateinit var dialog: DialogFragment
        AppHost.waitUntil {
            more.childFragmentManager.fragments.firstNotNullOfOrNull { it.childFragmentManager.findFragmentByTag(tag) as DialogFragment? }
                ?.also { dialog = it } != null
        }
        return dialog
    }

    @Test
    fun darkThemeIsKeptAndApplied() {
        val activity = AppHost.openMore()
        MoreHost.openSettings(activity)
        AppHost.click(activity.findViewById(R.id.theme))
        val dialog = settingsDialog(activity, "THEME_DIALOG")
        AppHost.click(dialog.requireView().findViewById(R.id.darkThemeLayout))

        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, preferences.personal.loadTheme())
        // The mode is both saved in preferences and applied as the app-wide default.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // the new night mode recreates the screen
        AppHost.waitUntil {
            // A night-mode change recreates the activity, so the wait looks for a different
            // resumed MainActivity whose theme row shows "Тёмная"; the old instance is excluded.
            AppHost.resumed<MainActivity>().any { it != activity && it.findViewById<View>(R.id.theme)?.findViewById<TextView>(R.id.description)?.text == "Тёмная" }
        }
    }

    @Test
    fun biometricEntryIsSwitchedOnAfterTheFingerprint() {
        val activity = AppHost.openMore()
        MoreHost.openSettings(activity)
        AppHost.click(activity.findViewById(R.id.fingerprint))
        val dialog = settingsDialog(activity, "BIOMETRIC_DIALOG")
        AppHost.click(dialog.requireView().findViewById(R.id.biometricLayout))
        // Completes the pending biometric prompt as a match through Robolectric's shadow; the
        // permission is saved only after that, hence the wait.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        AppHost.waitUntil { preferences.loadFingerPrintPermission() }

        val description = activity.findViewById<View>(R.id.fingerprint).findViewById<TextView>(R.id.description)
        assertEquals("Биометрия", description.text.toString())
    }

    @Test
    fun withoutBiometricsTheAppSaysSoAndKeepsThePin() {
        // Makes the shadowed BiometricManager report that the device cannot authenticate, before
        // the screen is opened.
        Shadow.extract<ShadowBiometricManager>(RuntimeEnvironment.getApplication().getSystemService(BiometricManager::class.java))
            .setCanAuthenticate(false)
        val activity = AppHost.openMore()
        MoreHost.openSettings(activity)
        AppHost.click(activity.findViewById(R.id.fingerprint))
        val dialog = settingsDialog(activity, "BIOMETRIC_DIALOG")
        AppHost.click(dialog.requireView().findViewById(R.id.biometricLayout))

        // The refusal is shown as a toast, and the permission stays off, so entry keeps using the
        // PIN.
        assertEquals("Ваш девайс не поддерживает авторизацию по отпечатку пальца", ShadowToast.getTextOfLatestToast())
        assertFalse(preferences.loadFingerPrintPermission())
    }
}
