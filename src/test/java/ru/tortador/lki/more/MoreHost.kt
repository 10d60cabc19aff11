package ru.tortador.lki.more

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.platform.app.InstrumentationRegistry
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.tortador.lki.AppHost
import ru.tortador.lki.R
import ru.tortador.lki.presentation.modules.login.LoginActivity
import ru.tortador.lki.presentation.modules.main.MainActivity

/** The More tab's tests: from the app's login to the More tab, and the user's taps there. */
object MoreHost {

    const val PHONE = "7" + AppHost.DEMO_PHONE
    const val DEVICE_ID = "5e1f0c2a9b7d4e30"

    /** Logs in through the app's screens and opens the More tab. */
    fun openMore(): MainActivity = start(logIn())

    /** The app's login on a device with its own id; returns MainActivity's Intent. */
    fun logIn(): Intent {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, DEVICE_ID)
        val intent = AppHost.logIn()
        destroyLogin()
        return intent
    }

    /** The finished login screen is destroyed, as the system does (Robolectric keeps it). */
    private fun destroyLogin() {
        val login = resumed<LoginActivity>().single { it.isFinishing }
        with(InstrumentationRegistry.getInstrumentation()) {
            callActivityOnPause(login)
            callActivityOnStop(login)
            callActivityOnDestroy(login)
        }
    }

    /** Starts the main screen as the login does, on a phone-sized display, and opens the More tab. */
    fun start(intent: Intent): MainActivity {
        // the More tab's header takes the default display's height, leaving its pages none
        RuntimeEnvironment.setQualifiers("w411dp-h891dp")
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        activity.findViewById<BottomNavigationView>(R.id.mainBottomNavigation).selectedItemId = R.id.more
        waitFor { activity.findViewById<View>(R.id.profileUsername)?.isShown == true }
        return activity
    }

    /** A tap as the user makes it: after the app's click debounce, then the app's answer. */
    fun click(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300))
        check(view.performClick()) { "no click listener on ${view.resources.getResourceEntryName(view.id)}" }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Opens the settings tab of the More tab. */
    fun openSettings(activity: MainActivity) {
        activity.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        waitFor { activity.findViewById<View>(R.id.theme)?.isShown == true }
    }

    /** Confirms the two-button dialog the screen shows. */
    fun confirm() = click(ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive))

    /** Like AppHost.waitUntil, and lets frames (layout) happen meanwhile. */
    fun waitFor(condition: () -> Boolean) = AppHost.waitUntil {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        condition()
    }

    /** Types into one of the app's input views (its inner field). */
    fun type(input: View, text: String) {
        input.findViewById<EditText>(R.id.input).setText(text)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Whether a text view showing exactly this text is on screen (in the view tree of the activity). */
    fun shows(activity: Activity, text: String): Boolean {
        fun find(view: View): Boolean = view.isShown && (view as? TextView)?.text?.toString() == text ||
            view is ViewGroup && (0 until view.childCount).any { find(view.getChildAt(it)) }
        return find(activity.window.decorView)
    }

    /** The activities of this type in the resumed stage. */
    inline fun <reified T : Activity> resumed(): List<T> =
        ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).filterIsInstance<T>()

    /** The fragment shown by the main nav host. */
    fun current(activity: FragmentActivity): Fragment =
        activity.supportFragmentManager.findFragmentById(R.id.mainNavHost)!!.childFragmentManager.primaryNavigationFragment!!
}
