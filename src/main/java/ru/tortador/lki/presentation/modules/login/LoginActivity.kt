/*
 * Runs the login screen: it inflates the layout and takes the nav controller from the login nav
 * host, then passes the content hider, the branded button and the loader to the base activity's
 * properties. On API 33 and later it may ask for notification permission. It fetches the Firebase
 * messaging token into the shared LoginViewModel and sends it at once only when preferences
 * already hold both a token and a PIN code. Otherwise the token waits in the view model for the
 * password fragment to send after login. login() hands off to MainActivity, reset() relaunches
 * this activity and showToggling() moves the nav graph.
 */
package ru.tortador.lki.presentation.modules.login

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.firebase.messaging.FirebaseMessaging
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.tortador.lki.R
import ru.tortador.lki.databinding.ActivityLoginBinding
import ru.tortador.lki.presentation.modules.AbstractActivity
import ru.tortador.lki.presentation.modules.main.MainActivity
import ru.tortador.lki.presentation.views.snackbar.ErrorSnackBar

class LoginActivity : AbstractActivity() {

    // region Private vals

    private var _binding: ActivityLoginBinding? = null

    /**
     * Throws if read before init() inflates the layout or after onDestroy() clears it.
     */
    private val binding get() = _binding!!

    /**
     * Nullable, so showToggling() does nothing through the safe call until init() has set it.
     */
    private var mainNavController: NavController? = null

    /**
     * Fragments that use Koin's activityViewModel() get this same LoginViewModel instance, so
     * pushToken and login state are shared across the login flow.
     */
    private val loginVM: LoginViewModel by viewModel()

    private val requestPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->

    }

    // endregion

    // region Activity

    override fun init() {
        _binding = ActivityLoginBinding.inflate(layoutInflater)
        // The cast throws if the view with this id is not a NavHostFragment.
        val host = supportFragmentManager.findFragmentById(R.id.loginNavHost) as NavHostFragment
        mainNavController = host.navController

        setContentView(binding.root)

        contentHider = binding.contentHider
        lkiBtn = binding.lkiLayout.lki
        loader = binding.loader.loaderLayout

        // Worked out once, before the asynchronous token callback runs, so a later change to
        // preferences does not affect it.
        val withHeader = this.preferences.containToken() && this.preferences.containAuthPinCode()

        askPushNotificationPermission()

        // The listener runs later on completion; a failed task leaves pushToken unchanged and
        // sends nothing.
        FirebaseMessaging.getInstance()
            .token
            .addOnCompleteListener {
                if (it.isSuccessful) {
                    loginVM.pushToken = it.result

                    // Without a stored token and PIN there is no session yet, so the password
                    // fragment sends pushToken after a successful login.
                    if (withHeader) { loginVM.sendPushToken() }
                }
            }
    }

    override fun onDestroy() {
        // Drops the view references; any later use of binding throws.
        _binding = null
        super.onDestroy()
    }

    override fun reset() {
        // Relaunches the activity with the intent that started it, which gives a fresh activity
        // and view model.
        val intent = this.intent
        finish()
        startActivity(intent)
    }

    override fun showErrorSnackBar(
        errorText: String,
        anchorView: View?,
        isGreen: Boolean,
        isYellow: Boolean
    ) {
        ErrorSnackBar.make(binding.root, errorText, anchorView, isGreen, isYellow).show()
    }

    // endregion

    // region Content

    fun login() {
        val intent = Intent(this@LoginActivity, MainActivity::class.java)
        // Together with finish() below, this keeps the login activity off the back stack of
        // MainActivity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        finish()
    }

    override fun showToggling() {
        mainNavController?.navigate(R.id.action_login_to_togglingFragment)
    }

    // endregion

    // region Permissions

    private fun askPushNotificationPermission() {
        // This is only necessary for API level >= 33 (TIRAMISU)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The launcher runs only when the permission is missing and no rationale is due.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                != PackageManager.PERMISSION_GRANTED
            ) {
                if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {

                } else {
                    requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            }
        }
    }

    // endregion
}
