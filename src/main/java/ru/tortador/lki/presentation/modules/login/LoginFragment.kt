/*
 * Login screen that sends the typed credentials through a view model shared with the activity and
 * reacts to the responses it publishes. init wires the custom keyboard to both inputs, adds text
 * watchers that call update, and observes the certificate, login and push-token streams. A
 * successful login saves tokens, republishes the code response and sends the push token; only that
 * push-token result navigates on, gated by isLogin. A login error that carries a lockout end time
 * starts a countdown, and isTimerActive keeps update from clearing the lockout until it ends.
 * onStop cancels the timer and onStart rebuilds it from the stored end time.
 */
package ru.tortador.lki.presentation.modules.login

import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ru.tortador.lki.R
import ru.tortador.lki.databinding.FragmentLoginBinding
import ru.tortador.lki.models.login.LoginBody
import ru.tortador.lki.presentation.helper.hideKeyboard
import ru.tortador.lki.presentation.modules.AbstractFragment
import ru.tortador.lki.util.DateFormatter
import ru.tortador.lki.util.Resource

class LoginFragment : AbstractFragment() {

    override val screenName = "Логин - Общий"

    private var _binding: FragmentLoginBinding? = null
    /**
     * Throws if read outside onCreateView to onDestroyView, because _binding is null there.
     */
    private val binding: FragmentLoginBinding get() = _binding!!

    /**
     * Scoped to the activity, so the login state and responses are shared with the other login
     * screens it navigates to.
     */
    private val loginVM: LoginViewModel by activityViewModel()

    /**
     * True while a lockout countdown runs; update returns early then, so typing cannot clear the
     * lockout message or re-enable confirm.
     */
    private var isTimerActive = false
    /**
     * Set only on login success, so a push-token result observed at any other time does not
     * navigate.
     */
    private var isLogin = false

    private var countDownTimer: CountDownTimer? = null
    /**
     * Kept so onStart can recompute the remaining time after the timer was cancelled in onStop.
     */
    private var lockoutEndDateTime: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        binding.keyboardButtonsView.deactivate()
        _binding = null
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val controller = findNavController()
        // With a stored token and pin code the password login is skipped; the destination check
        // keeps the action from running when the controller is already elsewhere.
        if (preferences.containToken() && preferences.containAuthPinCode()) {
            controller.currentDestination?.apply {
                if (this.id == R.id.loginFragment) {
                    loginVM.setLoginState(LoginViewModel.LoginState.NONE)
                    controller.navigate(R.id.action_loginFragment_to_authPinCodeFragment)
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                createTwoButtonDialog(
                    null,
                    getString(R.string.login_password_auth_exit_dialog_text),
                    getString(R.string.btn_yes),
                    getString(R.string.btn_no),
                    { abstractActivity().finish() }
                )
            }
        }
        // On the first entry no callback is added, so back keeps its default behaviour instead of
        // asking to close the app.
        if (!preferences.loadIsFirstEntry()) {
            requireActivity().onBackPressedDispatcher.addCallback(this, callback)
        }
    }

    override fun init() {
        isTimerActive = false
        binding.loginInput.setText("")
        binding.passwordInput.setText("")
        loginVM.clearLoginResponse()

        binding.btnRecoverPassword.setOnClickListener {
            loginVM.setLoginState(LoginViewModel.LoginState.RECOVER_PASSWORD)
            this.findNavController().navigate(R.id.action_loginFragment_to_loginPhoneFragment)
        }

        binding.loginInput.disableCopyPaste()
        binding.loginInput.setMaxLength(256)

        binding.keyboardButtonsView.setContainer(binding.container)
        binding.keyboardButtonsView.setBtnConfirm(binding.btcConfirm)
        binding.keyboardButtonsView.list.addAll(
            listOf(binding.loginInput, binding.passwordInput)
        )
        binding.keyboardButtonsView.forGoneViews.addAll(listOf(binding.btnRecoverPassword))
        // The keyboard's done action submits the form, the only place login is called.
        binding.keyboardButtonsView.setDone {
            login()
        }
        binding.keyboardButtonsView.setOnShowKeyboardAction {}
        binding.keyboardButtonsView.setOnHideKeyboardAction {}
        binding.keyboardButtonsView.activate()
        binding.keyboardButtonsView.updateSelectBtn()

        binding.container.setOnClickListener {
            hideKeyboard()
        }

        binding.loginInput.setTextWatcher(true) {
            update()
        }
        binding.passwordInput.setTextWatcher(true) {
            update()
        }

        binding.featureToggleInvisibleButton.setOnClickListener {
            abstractActivity().showToggling()
        }

        // Sets the initial message and confirm state before any text has been typed.
        update()

        loginVM.certificate.liveData.observe(viewLifecycleOwner) { resp ->
            stopLoader()
            when (resp) {
                is Resource.Success -> {
                    // Once the certificate is ready, the view model runs its deferred request.
                    loginVM.invokeLazyRequest()
                }
                is Resource.Loading -> {
                    showLoading()
                }
                is Resource.Error -> {
                    showErrorSnackBar(resp.message())
                }
            }
        }

        loginVM.loginResponse.liveData.observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Resource.Success -> {
                    preferences.saveIsFirstEntry(false)
                    loginVM.saveTokens(resource.data?.toLoginResponse())
                    // Republishes the code part of the login response on the code stream, so the
                    // next screen can read it from the shared view model.
                    loginVM.sendVerificationCodeResponse.liveData.postValue(
                        Resource.Success(
                            data = resource.data?.toCodeResponse()
                        )
                    )
                    isLogin = true
                    loginVM.sendPushToken()
                }
                is Resource.Loading -> showLoading()
                is Resource.Error -> {
                    stopLoader()
                    setError(resource.message())
                    // Marks both inputs as errored with empty text; the message itself stays in
                    // the shared error label.
                    binding.loginInput.setError("")
                    binding.passwordInput.setError("")
                    // Every login error disables confirm; it comes back through update when the
                    // user edits, or through onFinish after a lockout.
                    binding.keyboardButtonsView.disable()
                    resource.lockoutEndDateTime()?.let {
                        timer(it)
                    }
                }
            }
        }

        loginVM.pushTokenResponse.liveData.observe(viewLifecycleOwner) { resp ->
            when (resp) {
                is Resource.Loading -> showLoading()
                is Resource.Error -> {
                    stopLoader()
                    showErrorSnackBar(resp.message())
                    // Navigation also runs on a push-token error, so a failed push registration
                    // does not block the login.
                    navigateToSMS()
                }
                is Resource.Success -> {
                    stopLoader()
                    navigateToSMS()
                }
            }
        }
    }

    private fun showLoading() {
        startLoader()
        setError("")
    }

    /**
     * Called on each edit; outside a lockout it clears the message, timer label and input errors
     * and re-enables confirm via enableIfNotEmpty.
     */
    private fun update() {
        if (!isTimerActive) {
            countDownTimer?.cancel()

            setError("")
            setTime("")

            binding.loginInput.setNormal("")
            binding.passwordInput.setNormal("")

            binding.keyboardButtonsView.enableIfNotEmpty()
        }
    }

    private fun login() {
        // Focus is cleared and the keyboard hidden before the request so the custom keyboard stops
        // editing the fields.
        binding.loginInput.clearFocus()
        binding.passwordInput.clearFocus()
        hideKeyboard()
        loginVM.login(
            LoginBody(
                binding.loginInput.text(),
                binding.passwordInput.text()
            )
        )
    }

    private fun setError(text: String) {
        binding.error.text = text
    }

    private fun setTime(text: String) {
        binding.time.text = text
    }

    private fun timer(text: String) {
        // Turns the lockout end time into remaining milliseconds; for an end 90 seconds ahead that
        // is 90000, ticking about once per second until onFinish.
        val time = DateFormatter.toDelta(text)
        isTimerActive = true
        lockoutEndDateTime = text

        // Any earlier timer is cancelled first, so repeated errors or onStart never leave two
        // countdowns writing to the label.
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(time, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                setTime(DateFormatter.toTimerOnlyMinutes(millisUntilFinished))
            }

            override fun onFinish() {
                isTimerActive = false
                binding.keyboardButtonsView.enable()
                setError("")
                setTime("")
            }
        }
        countDownTimer?.start()
    }

    private fun navigateToSMS() {
        // Resetting the flag first makes this navigate at most once per successful login.
        if (isLogin) {
            isLogin = false
            val controller = findNavController()
            controller.currentDestination?.apply {
                if (this.id == R.id.loginFragment) {
                    loginVM.setLoginState(LoginViewModel.LoginState.NONE)
                    controller.navigate(R.id.action_loginFragment_to_loginAndCodeFragment)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // Resumes a countdown that onStop cancelled, measured again from the lockout end time.
        if (isTimerActive) {
            lockoutEndDateTime?.let { timer(it) }
        }
    }

    override fun onStop() {
        super.onStop()

        // Leaves isTimerActive and lockoutEndDateTime untouched, so the lockout survives a stop
        // and onStart can resume it.
        countDownTimer?.cancel()
    }
}
