/*
 * Base activity that hides its content when stopped and calls the subclass's reset() when the user
 * returns after too long away. onPause and onStop stamp the time in AbstractActivityVM, and
 * onStart and onResume compare the elapsed time to a short or long limit chosen by a preferences
 * toggle. onCreate sets up analytics and a window-insets listener that feeds
 * onKeyboardStateChanged, then calls init(). init() must assign contentHider before onStart reads
 * it, and must assign loader before startLoader or stopLoader runs. Unless the screenshot toggle
 * is on, the window gets FLAG_SECURE.
 */
package ru.tortador.lki.presentation.modules

import android.hardware.SensorManager
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import org.koin.android.ext.android.inject

import ru.tortador.lki.util.ShakeDetector
import ru.tortador.lki.util.analytics.Analytics
import ru.tortador.lki.util.analytics.BrokerAnalytics
import ru.tortador.lki.util.preferences.BrokerPreferences

abstract class AbstractActivity : AppCompatActivity() {

    protected val preferences: BrokerPreferences by inject()
    /**
     * Its timestamp starts at construction, so an early check compares against activity creation
     * until the first pause.
     */
    private val abstractActivityVM: AbstractActivityVM = AbstractActivityVM()
    lateinit var analytics: BrokerAnalytics
    protected lateinit var loader: View
    protected lateinit var contentHider: View
    protected lateinit var lkiBtn: View
    private var sensorManager: SensorManager? = null
    private var shakeDetector: ShakeDetector? = null

    abstract fun init()
    abstract fun showErrorSnackBar(
        errorText: String,
        anchorView: View? = null,
        isGreen: Boolean = false,
        isYellow: Boolean = false
    )

    abstract fun reset()
    abstract fun showToggling()

    /**
     * Called with true while the soft keyboard inset is visible and false otherwise; it defaults
     * to a no-op, so subclasses assign it to react.
     */
    var onKeyboardStateChanged: (Boolean) -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        analytics = Analytics()
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { _, insets ->
            onKeyboardStateChanged(insets.isVisible(WindowInsetsCompat.Type.ime()))
            // The insets are returned unchanged, so views below the decor view still receive them.
            insets
        }

        init()
        if (!preferences.toggling.loadTogglingScreenshots()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    override fun onStart() {
        contentHider.visibility = View.GONE
        // This check runs again in onResume. The timestamp changes only in onPause and onStop, so
        // both checks give the same result.
        checkInactivity()
        super.onStart()
    }

    override fun onStop() {
        contentHider.visibility = View.VISIBLE
        super.onStop()
        // The inactivity clock, started in onPause, restarts here. The next onStart/onResume calls
        // reset() if the limit has passed.
        abstractActivityVM.inactivate()
    }

    override fun onResume() {
        super.onResume()
        checkInactivity()
    }

    override fun onPause() {
        super.onPause()
        abstractActivityVM.inactivate()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the listener set in onCreate so it no longer calls onKeyboardStateChanged after
        // destruction.
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView, null)
    }

    fun startLoader() {
        loader.visibility = View.VISIBLE
    }

    fun stopLoader() {
        loader.visibility = View.GONE
    }

    fun toast(text: String) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
    }

    private fun checkInactivity() {
        val isShortTime = preferences.toggling.loadTogglingShortInactivateTime()
        // Example: in short mode, a 6-second gap since the last pause exceeds 5000 ms, so reset()
        // runs; under the long limit, the same gap does nothing.
        if (abstractActivityVM.isInactivateLongTime(isShortTime)) reset()
    }
}
