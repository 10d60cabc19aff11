/*
 * Asks whether to turn on biometric login. The yes button runs a biometric check; only on success
 * does it store permission true and proceed to login. Skip stores false and proceeds. Back
 * proceeds without storing anything. Messages from the check appear as an error snackbar.
 */
package ru.tortador.lki.presentation.modules.login.fingerprint

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import ru.tortador.lki.databinding.FragmentBiometricBinding
import ru.tortador.lki.presentation.modules.AbstractFragment

class BiometricFragment : AbstractFragment() {

    private var _binding: FragmentBiometricBinding? = null
    private val binding get() = _binding!!
    private var fingerPrintSingle: FingerPrintSingle? = null

    override val screenName: String = "Логин - Биометрия"

    override fun onCreateView(i: LayoutInflater, v: ViewGroup?, s: Bundle?): View {
        _binding = FragmentBiometricBinding.inflate(i, v, false)
        // Built with the view so the prompt is tied to this fragment, with every message from the
        // check routed to showErrorSnackBar.
        fingerPrintSingle = FingerPrintSingle(this, "Подтверждение", "Отмена") {
            showErrorSnackBar(it)
        }
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun init() {
        binding.yesButton.setOnClickListener {
            // The cancel handler is empty, so dismissing the prompt leaves the user on this screen
            // with nothing saved.
            fingerPrintSingle?.checkBiometric({
                preferences.saveFingerPrintPermission(true)
                loginActivity().login()
            }, {})
        }
        binding.skipButton.setOnClickListener {
            preferences.saveFingerPrintPermission(false)
            loginActivity().login()
        }
        // Registered with this fragment as lifecycle owner, so the back handler is dropped when
        // the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            loginActivity().login()
        }
    }

}
