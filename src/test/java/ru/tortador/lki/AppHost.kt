package ru.tortador.lki

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.test.platform.app.InstrumentationRegistry
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.provider.FirebaseInitProvider
import java.time.Duration
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import ru.tortador.lki.presentation.modules.login.LoginActivity
import ru.tortador.lki.presentation.modules.main.MainActivity
import ru.tortador.lki.stub.AuthArea
import ru.tortador.lki.stub.BrokerStub

/**
 * The host's part of running the app under Robolectric: the stand-in broker on this machine
 * (the app's host setting lki.host points at it), a device on Wi-Fi, and the providers that
 * Android starts before the app's first screen.
 */
object AppHost {

    val stub: BrokerStub by lazy {
        BrokerStub().also { System.setProperty("lki.host", it.start()) }
    }

    /** Call first in a test: a fresh stand-in state, then the device. */
    fun boot() {
        stub.reset()
        val app = RuntimeEnvironment.getApplication()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
        // A device always has an ANDROID_ID (the app sends it as X-DeviceId); Robolectric's has none.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, DEVICE_ID)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
    }

    /**
     * Lets the app's calls still on the way reach the stand-in (so they don't land in the next
     * test), destroys the test's activities as the system would (Robolectric keeps them, and a
     * later night-mode change, which is process-wide, would recreate them), then stops Koin, which
     * the app starts in its Application, built anew for each test.
     */
    fun shutdown() {
        try {
            do {
                val count = stub.requests.size
                Thread.sleep(100)
                shadowOf(Looper.getMainLooper()).idle()
            } while (stub.requests.size != count)
            val activities = ActivityLifecycleMonitorRegistry.getInstance()
            with(InstrumentationRegistry.getInstrumentation()) {
                activities.getActivitiesInStage(Stage.RESUMED).forEach(::callActivityOnPause)
                (activities.getActivitiesInStage(Stage.PAUSED) + activities.getActivitiesInStage(Stage.STARTED)).forEach(::callActivityOnStop)
                (activities.getActivitiesInStage(Stage.STOPPED) + activities.getActivitiesInStage(Stage.CREATED)).forEach(::callActivityOnDestroy)
            }
        } finally {
            stopKoin()
        }
    }

    /**
     * Runs the main looper, its clock a frame on at each turn, until [condition] holds (the app's
     * network calls return on other threads and post back to it), or fails after [timeoutMs].
     */
    fun waitUntil(timeoutMs: Long = 30_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(FRAME)
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for the app" }
            Thread.sleep(20)
        }
    }

    private val FRAME = Duration.ofMillis(20)

    /** The stand-in's demo client as typed on the start screen (after "+7"), and the PIN [logIn] sets. */
    const val DEMO_PHONE = "9001112233"
    const val PHONE = "7$DEMO_PHONE"
    const val DEVICE_ID = "0123456789abcdef"

    /** A phone-sized display: the More tab's header takes the default display's height, leaving its pages none. */
    const val PHONE_SCREEN = "w411dp-h891dp"
    const val DEMO_PASSWORD = "Qwerty12!"
    const val DEMO_PIN = "1234"

    /**
     * Logs the demo client in through the app's screens from LoginActivity's start: phone, SMS
     * code (as the stand-in sent it), password, PIN [DEMO_PIN] twice, biometrics skipped. Returns
     * the Intent LoginActivity starts MainActivity with ([startMain] starts it). The token and PIN
     * stay saved, so [nextStart] can follow.
     */
    fun logIn(): Intent {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        enterPhone(activity, DEMO_PHONE)
        waitUntil { destination(activity) == R.id.authSMSCodeFragment }
        enterSmsCode(activity, DEMO_PHONE)
        waitUntil { destination(activity) == R.id.loginByPasswordFragment }
        type(activity, R.id.passwordInput, DEMO_PASSWORD)
        click(activity, R.id.continueButton)
        waitUntil { destination(activity) == R.id.addPinCodeFragment }
        enterPin(activity, DEMO_PIN + DEMO_PIN)
        waitUntil { destination(activity) == R.id.fingerPrintFragment }
        click(activity, R.id.skipButton)
        return checkNotNull(shadowOf(activity).nextStartedActivity) { "the login did not start MainActivity" }
    }

    /** Starts MainActivity with [intent], by default the one [logIn] returns. */
    fun startMain(intent: Intent = logIn()): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()

    /** The app's next start after [logIn]: the PIN screen, then MainActivity's Intent. */
    fun nextStart(pin: String = DEMO_PIN): Intent {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        waitUntil { destination(activity) == R.id.authPinCodeFragment }
        enterPin(activity, pin)
        return checkNotNull(shadowOf(activity).nextStartedActivity) { "the PIN did not start MainActivity" }
    }

    /** Start screen: types [phone] and taps Continue. */
    fun enterPhone(activity: FragmentActivity, phone: String) {
        type(activity, R.id.phoneInput, phone)
        click(activity, R.id.continueButton)
    }

    /** SMS screen: types the code the stand-in sent to [phone] and taps Continue. */
    fun enterSmsCode(activity: FragmentActivity, phone: String) = typeSmsCode(activity, awaitSmsCode(activity, phone))

    /** SMS screen: waits until the app has had the code sent (its timer runs) and returns it. */
    fun awaitSmsCode(activity: FragmentActivity, phone: String): String {
        waitUntil { !activity.findViewById<TextView>(R.id.time)?.text.isNullOrEmpty() }
        return stub.area<AuthArea>().lastCode(phone)!!
    }

    fun typeSmsCode(activity: FragmentActivity, code: String) {
        listOf(R.id.smsItem1, R.id.smsItem2, R.id.smsItem3, R.id.smsItem4, R.id.smsItem5)
            .forEachIndexed { i, id -> type(activity, id, code[i].toString()) }
        click(activity, R.id.continueButton)
    }

    /** Types into the app's input view [id] once it is shown (into its text field). */
    fun type(activity: Activity, id: Int, text: String) {
        waitUntil { shown(activity, id) != null }
        type(shown(activity, id)!!, text)
    }

    /** Types into the first text field under [root]. */
    fun type(root: View, text: String) {
        fun find(view: View): EditText? = view as? EditText
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        find(root)!!.setText(text)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps the view [id], the shown one where several have it. */
    fun click(activity: Activity, id: Int) {
        waitUntil { activity.findViewById<View>(id) != null }
        click(shown(activity, id) ?: activity.findViewById(id))
    }

    /** A tap as the user makes it: after the app's click debounce, then the app's answer. */
    fun click(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300))
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps the shown text view showing [text] under [root] (or its nearest clickable parent), once shown. */
    fun clickText(root: View, text: String) {
        waitUntil { shownText(root, text) != null }
        var view: View = shownText(root, text)!!
        while (!view.isClickable && view.parent is View) view = view.parent as View
        click(view)
    }

    fun clickText(activity: Activity, text: String) = clickText(activity.window.decorView, text)

    /** The shown views under [root], depth first. */
    fun shownViews(root: View): List<View> {
        val views = mutableListOf<View>()
        fun walk(view: View) {
            if (!view.isShown) return
            views += view
            if (view is ViewGroup) (0 until view.childCount).forEach { walk(view.getChildAt(it)) }
        }
        walk(root)
        return views
    }

    /** The texts of the shown text views under [root]. */
    fun texts(root: View): List<String> = shownViews(root).filterIsInstance<TextView>().map { it.text.toString() }

    /** The texts of the shown text views of the activity's window, snackbars included. */
    fun shownTexts(activity: Activity): List<String> = texts(activity.window.decorView)

    /** The shown text view under [root] with exactly this text. */
    fun shownText(root: View, text: String): TextView? =
        shownViews(root).filterIsInstance<TextView>().firstOrNull { it.text.toString() == text }

    fun shownText(activity: Activity, text: String): TextView? = shownText(activity.window.decorView, text)

    /** The shown view of the activity with this id. */
    fun shown(activity: Activity, id: Int): View? = shownViews(activity.window.decorView).firstOrNull { it.id == id }

    /** The activities of this type in the resumed stage. */
    inline fun <reified T : Activity> resumed(): List<T> =
        ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).filterIsInstance<T>()

    /**
     * Logs in, then starts the main screen on a phone-sized display ([PHONE_SCREEN]) and opens the
     * More tab. The finished login screen is destroyed first, as the system does.
     */
    fun openMore(intent: Intent = logIn()): MainActivity {
        with(InstrumentationRegistry.getInstrumentation()) {
            resumed<LoginActivity>().filter { it.isFinishing }.forEach {
                callActivityOnPause(it)
                callActivityOnStop(it)
                callActivityOnDestroy(it)
            }
        }
        RuntimeEnvironment.setQualifiers(PHONE_SCREEN)
        val activity = startMain(intent)
        activity.findViewById<BottomNavigationView>(R.id.mainBottomNavigation).selectedItemId = R.id.more
        waitUntil { shown(activity, R.id.profileUsername) != null && shown(activity, R.id.report) != null }
        return activity
    }

    /** The fragment of the main nav host's current destination. */
    fun screen(activity: FragmentActivity): Fragment =
        activity.supportFragmentManager.findFragmentById(R.id.mainNavHost)!!.childFragmentManager.primaryNavigationFragment!!

    /** The current destination id of the activity's nav host (LoginActivity's or MainActivity's). */
    fun destination(activity: FragmentActivity): Int? =
        activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
            .navController.currentDestination?.id

    /** Types [pin] on the PIN keyboard of the screen shown. */
    fun enterPin(activity: FragmentActivity, pin: String) {
        val keys = listOf(R.id.number0, R.id.number1, R.id.number2, R.id.number3, R.id.number4,
            R.id.number5, R.id.number6, R.id.number7, R.id.number8, R.id.number9)
        pin.forEach { activity.findViewById<TextView>(keys[it - '0']).performClick() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Records the texts of the snackbars the main screen shows from now on: an animation (a
     * finish screen's, a PIN screen's) may run the clock past a snackbar's time on screen within
     * one turn of the looper.
     */
    fun snackbars(activity: FragmentActivity): List<String> = snackbars(activity.findViewById<ViewGroup>(R.id.mainContainer))

    /** The same for the snackbars shown in [parent] (a dialog's root) from now on. */
    fun snackbars(parent: ViewGroup): List<String> = mutableListOf<String>().also { texts ->
        parent.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View, child: View) {
                child.findViewById<TextView>(R.id.snackbar_title)?.let { texts += it.text.toString() }
            }

            override fun onChildViewRemoved(parent: View, child: View) = Unit
        })
    }
}
