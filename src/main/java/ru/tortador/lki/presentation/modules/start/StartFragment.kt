/*
 * Entry screen that blocks rooted devices, requests a certificate and observes its result, and
 * routes the user to PIN, login or first-entry flows. A layout listener hides the splash image
 * whenever the image is proportionally narrower than its view, and it is removed again in
 * onDestroyView. After a refresh success flag the screen goes straight to the PIN code. Otherwise,
 * unless this is a first entry, it triggers the login button itself.
 */
package ru.tortador.lki.presentation.modules.start

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.navigation.fragment.findNavController
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ru.tortador.lki.R
import ru.tortador.lki.databinding.FragmentStartBinding
import ru.tortador.lki.presentation.modules.AbstractFragment
import ru.tortador.lki.presentation.modules.login.LoginViewModel
import ru.tortador.lki.util.Resource
import ru.tortador.lki.util.RootDetector
import java.lang.ref.WeakReference

class StartFragment : AbstractFragment() {

    private var _binding: FragmentStartBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, and it throws if read outside that
     * window.
     */
    private val binding get() = _binding!!
    private var listenerTree: ViewTreeObserver.OnGlobalLayoutListener? = null
    override val screenName = "Стартовый фрагмент"

    private val loginVM: LoginViewModel by activityViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentStartBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Removed while the binding still exists, because nulling _binding first would make
        // binding throw here.
        listenerTree?.let {
            binding.splash.viewTreeObserver.removeOnGlobalLayoutListener(it)
        }
        listenerTree = null
        _binding = null
        super.onDestroyView()
    }

    override fun init() {
        // On a rooted device init returns early, so no certificate request, observer, splash
        // listener or button handler is set up.
        if (RootDetector.isDeviceRooted()) {
            showErrorSnackBar(getString(R.string.root_detection))
            return
        }
        loginVM.getCertificate_2()
        loginVM.certificate.liveData.observe(viewLifecycleOwner) {
            stopLoader()
            when (it) {
                is Resource.Success -> loginVM.invokeLazyRequest()
                is Resource.Loading -> startLoader()
                is Resource.Error -> showErrorSnackBar(it.message())
            }
        }

        // Hide the splash image when its aspect ratio is narrower than the view's
        val ref = WeakReference(binding.splash)
        // Compares width/height ratios. A 1080x1920 drawable (0.5625) in a 1080x2340 view (about
        // 0.46) stays VISIBLE, and in a 1440x1000 view (1.44) it becomes GONE. A zero height falls
        // back to 1.0 in either ratio.
        val tree = ViewTreeObserver.OnGlobalLayoutListener {
            // Read through the weak reference, so the listener does not hold the image view alive
            // by itself.
            ref.get()?.let { view ->
                val drawable = view.drawable
                drawable?.let {
                    val imageWidth =
                        if (drawable.intrinsicHeight != 0) drawable.intrinsicWidth.toDouble() / drawable.intrinsicHeight.toDouble() else 1.0

                    val imageViewWidth =
                        if (ref.get()?.height == 0) 1.0 else view.width.toDouble() / view.height.toDouble()

                    ref.get()?.visibility = if (imageWidth < imageViewWidth) View.GONE else View.VISIBLE
                }
            }
        }
        // Kept in a field so onDestroyView can unregister the same listener instance.
        listenerTree = tree
        binding.splash.viewTreeObserver.addOnGlobalLayoutListener(listenerTree)

        binding.btnFirstEntry.setOnClickListener {
            loginVM.loginState = LoginViewModel.LoginState.FIRST_ENTRY
            findNavController().navigate(R.id.action_startFragment_to_loginPhoneFragment)
        }

        binding.featureToggleInvisibleButton.setOnClickListener {
            // Opens the activity's toggling screen.
            abstractActivity().showToggling()
            preferences
        }

        binding.btnLogin.setOnClickListener {
            loginVM.loginState = LoginViewModel.LoginState.SING_IN
            findNavController().navigate(R.id.action_startFragment_to_loginFragment)
        }

        // The refresh flag is cleared before navigating, so the jump to the PIN code happens only
        // once per success.
        if (preferences.loadIsRefreshSuccess()) {
            preferences.saveIsRefreshSuccess(false)
            findNavController().navigate(R.id.action_startFragment_to_authPinCodeFragment)
        }else if (!preferences.loadIsFirstEntry()) {
            // Relies on the click listener set above: it sets the SING_IN state and navigates to
            // the login screen.
            binding.btnLogin.performClick()
        }
    }
}
