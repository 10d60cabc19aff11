package ru.tortador.lki.more

import android.app.Activity
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentFactory
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import java.time.Duration
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.tls.HandshakeCertificates
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.tortador.lki.AppHost
import ru.tortador.lki.R
import ru.tortador.lki.models.CertificateResponse
import ru.tortador.lki.models.login.LoginAsGuestResponse
import ru.tortador.lki.models.login.LoginResponse
import ru.tortador.lki.presentation.modules.main.MainActivity
import ru.tortador.lki.stub.AuthArea
import ru.tortador.lki.stub.StubTls
import ru.tortador.lki.stub.gson
import ru.tortador.lki.util.preferences.BrokerPreferences

/** The More tab's tests start where a completed login leaves the app: tokens and a PIN saved. */
object MoreHost {

    const val PHONE = "79001112233"
    const val PASSWORD = "Qwerty12!"
    const val PIN = "1234"
    const val DEVICE_ID = "5e1f0c2a9b7d4e30"

    private val http by lazy {
        val tls = HandshakeCertificates.Builder().addTrustedCertificate(StubTls.ca.certificate).build()
        OkHttpClient.Builder().sslSocketFactory(tls.sslSocketFactory(), tls.trustManager).build()
    }

    /** Logs the client in at the stand-in (guest, SMS code, password) and saves what the app keeps. */
    fun signIn(phone: String = PHONE, password: String = PASSWORD) {
        val cert = call("api/v1/Auth/Certificate", null, null, CertificateResponse::class.java)
        val guest = call("api/v2/PasswordInit/LoginAsGuest", null, mapOf("phoneNumber" to cert.encode(phone)), LoginAsGuestResponse::class.java)
            .toLoginResponse()
        call("api/v2/Auth/SendVerificationCode", guest.accessTokenHash, emptyMap<String, String>(), Any::class.java)
        val code = AppHost.stub.area<AuthArea>().lastCode(phone)!!
        val checked = call("api/v2/Auth/CheckVerificationCode", guest.accessTokenHash, mapOf("code" to cert.encode(code)), LoginResponse::class.java)
        val login = call("api/v2/Auth/LoginByPassword", checked.accessTokenHash, mapOf("password" to cert.encode(password)), LoginResponse::class.java)
        val preferences = BrokerPreferences(RuntimeEnvironment.getApplication())
        login.save(preferences)
        preferences.saveAuthPinCode(PIN)
    }

    private fun <T> call(path: String, token: String?, body: Any?, type: Class<T>): T {
        val request = Request.Builder().url("https://${System.getProperty("lki.host")}/broker2sinvint/$path")
            .apply { token?.let { header("X-TokenHash", it) } }
            .apply { if (body != null) post(gson.toJson(body).toRequestBody("application/json".toMediaType())) }
            .build()
        http.newCall(request).execute().use { response ->
            check(response.isSuccessful) { "$path: ${response.code} ${response.body?.string()}" }
            return gson.fromJson(response.body!!.string(), type)
        }
    }

    /** Signs in and opens the More tab. */
    fun openMore(): MainActivity {
        signIn()
        return start()
    }

    /** Starts the main screen on a phone-sized display and opens the More tab. */
    fun start(): MainActivity {
        // the More tab's header takes the default display's height, leaving its pages none
        RuntimeEnvironment.setQualifiers("w411dp-h891dp")
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, DEVICE_ID)
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        controller.get().supportFragmentManager.fragmentFactory = PendingScreens
        val activity = controller.setup().get()
        activity.findViewById<BottomNavigationView>(R.id.mainBottomNavigation).selectedItemId = R.id.more
        waitFor { activity.findViewById<View>(R.id.profileUsername)?.isShown == true }
        return activity
    }

    /**
     * Screens of areas not in the build yet (the portfolio tab is the main screen's start page)
     * open as blank pages. Drop once those areas are on main.
     */
    private object PendingScreens : FragmentFactory() {
        override fun instantiate(classLoader: ClassLoader, className: String): Fragment = try {
            super.instantiate(classLoader, className)
        } catch (e: Fragment.InstantiationException) {
            Fragment()
        }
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

    /** The activity on screen now. */
    fun resumed(): Activity =
        ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).single()

    /** The fragment shown by the main nav host. */
    fun current(activity: FragmentActivity): Fragment =
        activity.supportFragmentManager.findFragmentById(R.id.mainNavHost)!!.childFragmentManager.primaryNavigationFragment!!
}
