package ru.tortador.lki

import android.net.ConnectivityManager
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import android.net.NetworkCapabilities
import android.os.Looper
import com.google.firebase.provider.FirebaseInitProvider
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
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
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
    }

    /** The app starts Koin in its Application, which Robolectric builds anew for each test. */
    fun shutdown() {
        stopKoin()
    }

    /**
     * Runs the main looper until [condition] holds (the app's network calls return on other
     * threads and post back to it), or fails after [timeoutMs].
     */
    fun waitUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for the app" }
            Thread.sleep(20)
        }
    }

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
}
