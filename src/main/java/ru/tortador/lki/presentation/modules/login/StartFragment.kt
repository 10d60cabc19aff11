/*
 * Runs the first login screen. The user types a phone number, it is sent as a guest login, and the
 * reply decides which screen comes next. onCreate skips straight to the PIN screen when a token
 * and a PIN are both stored. init then stops on rooted devices, asks the view model for a
 * certificate, and runs its lazy request only after that succeeds. Two LiveData observers turn
 * Resource states into loader, snackbar and navigation calls. Lifecycle hooks attach and detach
 * the keyboard callback and the back-press dialog.
 */
package ru.tortador.lki.presentation.modules.login

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController

import java.lang.ref.WeakReference

import org.koin.androidx.viewmodel.ext.android.activityViewModel

import ru.tortador.lki.R
import ru.tortador.lki.databinding.FragmentStartBinding
import ru.tortador.lki.presentation.modules.AbstractFragment
import ru.tortador.lki.presentation.modules.login.dialogs.ContactsDialog
import ru.tortador.lki.util.Resource
import ru.tortador.lki.util.RootDetector

/**
 * The typed value must be longer than this for the continue button to enable.
 */
private const val PHONE_LENGTH = 17

class StartFragment : AbstractFragment() {

    override val screenName = "Авторизация - Ввод телефона"
    private val loginVM: LoginViewModel by activityViewModel()
    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window.
     */
    private var _binding: FragmentStartBinding? = null
    private val binding get() = checkNotNull(_binding)
    /**
     * Held weakly so a closed dialog is not kept alive; onPause and the call button dismiss
     * whichever instance is still referenced.
     */
    private var contactsDialog: WeakReference<ContactsDialog>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentStartBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        contactsDialog?.get()?.dismiss()
        // Swapped for a no-op so keyboard events while paused never touch binding, which may
        // already be null.
        abstractActivity().onKeyboardStateChanged = { }
        super.onPause()
    }

    override fun onResume() {
        // While the keyboard is open, both bottom buttons hide; they return when it closes.
        abstractActivity().onKeyboardStateChanged = { visible ->
            binding.callBankButton.isGone = visible
            binding.becomeClientButton.isVisible = !visible
        }
        super.onResume()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Tied to this fragment's lifecycle, so it intercepts back only while the fragment is
        // active and asks to confirm before finishing the whole activity.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    createTwoButtonDialog(
                        titleText = null,
                        descriptionText = getString(R.string.login_password_auth_exit_dialog_text),
                        confirmText = getString(R.string.btn_yes),
                        negativeText = getString(R.string.btn_no),
                        confirmAction = { abstractActivity().finish() }
                    )
                }
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both a stored token and a stored PIN are required; if either is missing the user stays
        // here.
        if (preferences.containToken() && preferences.containAuthPinCode())
            findNavController().navigate(R.id.action_startFragment_to_authPinCodeFragment)
    }

    override fun init() {
        // On a rooted device only the error is shown, and no observers, input setup or listeners
        // are installed.
        if (RootDetector.isDeviceRooted()) {
            showErrorSnackBar(
                s = getString(R.string.root_detection)
            )
            return
        }

        loginVM.getCertificate()

        // stopLoader runs on every emission and Loading restarts it, so the loader always matches
        // the latest state.
        loginVM.certificate.liveData.observe(viewLifecycleOwner) { resource ->
            stopLoader()
            when (resource) {
                is Resource.Error -> {
                    showErrorSnackBar(
                        s = resource.message()
                    )
                }

                is Resource.Loading -> startLoader()
                is Resource.Success -> loginVM.invokeLazyRequest()
            }
        }
        loginVM.loginAsGuestResponse.liveData.observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Resource.Loading -> startLoader()
                is Resource.Success -> {
                    stopLoader()
                    loginVM.saveTokens(resource.data?.toLoginResponse())
                    // Cleared before navigating, so re-observing after a return delivers null
                    // instead of repeating this navigation.
                    loginVM.loginAsGuestResponse.clear()
                    // An onboarding flag of true or a first entry leads to the initial SMS screen;
                    // otherwise the auth SMS screen opens.
                    findNavController().navigate(
                        if (resource.data?.isOnboarding == true || preferences.loadIsFirstEntry())
                            R.id.action_startFragment_to_initSMSCodeFragment
                        else
                            R.id.action_startFragment_to_authSMSCodeFragment
                    )
                }

                is Resource.Error -> {
                    stopLoader()
                    // Code 400 is treated as an unknown client: the value is cleared and the
                    // new-client screen opens. Other errors keep the value and show its message.
                    if (resource.code == 400) {
                        loginVM.loginAsGuestResponse.clear()
                        findNavController().navigate(R.id.action_startFragment_to_newClientFragment)
                    } else {
                        showErrorSnackBar(
                            s = resource.message()
                        )
                    }
                }
                // the value clear() sets
                null -> {}
            }
        }

        with (binding) {
            phoneInput.apply {
                setFullPhoneInputType()
                setHint(getString(R.string.input_phone_number_hint))
                setInputMask("{+7} ([000]) [000]-[00]-[00]") { }
                setDarkInfoTooltip(getString(R.string.input_phone_info))
                setTextWatcher(
                    invoke = { value ->
                        when {
                            // With the mask applied, index 4 is the first digit after "(". For
                            // example, "+7 (8" gives '8' and an info error, while text of four
                            // characters or fewer resets to normal.
                            text().length > 4 && text().getOrNull(4) != '9' ->
                                phoneInput.setInfoError(getString(R.string.input_phone_info))

                            else -> phoneInput.setNormal()
                        }
                        continueButton.isEnabled = value.length > PHONE_LENGTH && phoneInput.isNotErrorState
                    }
                )
            }
            continueButton.setOnClickListener {
                // The phone is written to the shared loginBody before loginAsGuest is called.
                loginVM.loginBody.setPhone(binding.phoneInput.text())
                loginVM.loginAsGuest()
            }
            featureToggleInvisibleButton.setOnClickListener { }
            callBankButton.setOnClickListener {
                // An earlier dialog is dismissed first, so repeated taps do not stack dialogs.
                contactsDialog?.get()?.dismiss()
                // The dialog returns the chosen contact through callSelectedContact.
                val dialog = ContactsDialog(::callSelectedContact)
                contactsDialog = WeakReference(dialog)
                dialog.show(childFragmentManager, "INSTRUMENT_TEST_DIALOG")
            }
            becomeClientButton.setOnClickListener {
                createTwoButtonDialog(
                    titleText = getString(R.string.input_phone_offices_dialog_title),
                    descriptionText = getString(R.string.input_phone_offices_dialog_description),
                    confirmText = getString(R.string.input_phone_offices_dialog_positive),
                    negativeText = getString(R.string.btn_close),
                    confirmAction = { openOfficesWebSite() },
                    isRedesign = true
                )
            }
        }

        // One-shot flag: it is reset before navigating, so each successful refresh redirects to
        // the PIN screen only once.
        if (preferences.loadIsRefreshSuccess()) {
            preferences.saveIsRefreshSuccess(false)
            findNavController().navigate(R.id.action_startFragment_to_authPinCodeFragment)
        }
    }

    private fun callSelectedContact(selectedContact: String) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call, so
        // no call permission is needed.
        startActivity(
            Intent(
                Intent.ACTION_DIAL,
                Uri.fromParts("tel", selectedContact, null)
            )
        )
    }

    private fun openOfficesWebSite() {
        // startActivity throws when no app can handle the VIEW intent; the catch turns that into a
        // snackbar.
        try {
            binding.root.context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://www.bank.example/natural/offices"))
            )
        } catch (e: Exception) {
            showErrorSnackBar(
                s = "Не найдено приложение браузера на устройстве"
            )
        }
    }

}
