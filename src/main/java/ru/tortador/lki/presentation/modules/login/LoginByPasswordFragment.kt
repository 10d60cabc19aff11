/*
 * Runs the password step of login: it shows the phone from the shared LoginViewModel, writes the
 * typed password into loginBody and starts loginByPassword(). It observes two LiveData streams in
 * order. A login Success saves the tokens, then either goes straight to PIN setup or first sends
 * the push token and waits for that result. Lockout error codes start a TickTimer countdown that
 * is shown as the input's error. The countdown's end time and message are kept in the view model
 * so onResume() can restore it. The timer is stopped in onPause() and onDestroyView(), and each
 * new start replaces the previous one.
 */
package ru.tortador.lki.presentation.modules.login

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import java.lang.ref.WeakReference
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ru.tortador.lki.R
import ru.tortador.lki.databinding.FragmentLoginByPasswordBinding
import ru.tortador.lki.presentation.modules.AbstractFragment
import ru.tortador.lki.presentation.modules.login.dialogs.ContactsDialog
import ru.tortador.lki.util.DateFormatter
import ru.tortador.lki.util.Resource
import ru.tortador.lki.util.timer.TickTimer

@SuppressLint("ClickableViewAccessibility")
class LoginByPasswordFragment : AbstractFragment() {

    // region Private Vals

    private var _binding: FragmentLoginByPasswordBinding? = null

    /**
     * Valid only between onCreateView() and onDestroyView(); at any other time it throws.
     */
    private val binding get() = _binding!!

    /**
     * The running or last countdown, or null if none has started since the view was created.
     */
    private var tickTimer: TickTimer? = null

    private var contactsDialog: WeakReference<ContactsDialog>? = null

    /**
     * This is the activity-scoped instance, shared with LoginActivity, so loginBody and pushToken
     * carry over between login screens.
     */
    private val loginVM: LoginViewModel by activityViewModel()

    override val screenName = "Авторизация - ввод пароля"

    // endregion

    // region Fragment

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentLoginByPasswordBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        tickTimer?.stop()
        tickTimer = null
        // The lockout state is cleared here, so a view created again later does not bring back the
        // old countdown.
        loginVM.clearTimerError()

        _binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        contactsDialog?.get()?.dismiss()
        tickTimer?.stop()
        // A no-op replaces the resume listener because that listener touches binding.
        abstractActivity().onKeyboardStateChanged = { }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // Restores a lockout stored by the error branch. If the end is still ahead (e.g. 90 s
        // left), the countdown resumes from the remaining time. If it has passed, the input is
        // reset and the lockout cleared.
        loginVM.timerEndTime?.let { timerEnd ->
            loginVM.timerErrorMessage?.let { errorMessage ->
                if (DateFormatter.toDelta(timerEnd) > 0) {
                    showTimerError(errorMessage, timerEnd)
                } else {
                    binding.passwordInput.setNormal()
                    binding.continueButton.isEnabled = binding.passwordInput.text().isNotEmpty()
                    loginVM.clearTimerError()
                }
            }
        }

        abstractActivity().onKeyboardStateChanged = { isOpen ->
            binding.restoreAccessButton.visibility = if (isOpen) View.GONE else View.VISIBLE
        }
    }

    override fun init() {
        // LiveData gives a new observer its last value; clearing it stops an old Success from
        // saving tokens and navigating at once.
        loginVM.clearLoginResponse()

        binding.toolbar.onBack { back() }
        // While a countdown is active, typing never enables the button. With no timer or a
        // finished one, the button is enabled only for non-empty text.
        binding.passwordInput.setTextWatcher { text ->
            tickTimer?.also {
                if (!it.isActive()) binding.continueButton.isEnabled = text.isNotEmpty()
            } ?: kotlin.run {
                binding.continueButton.isEnabled = text.isNotEmpty()
            }
        }
        binding.phoneNumber.text = loginVM.loginBody.phoneBody.phone
        binding.continueButton.setOnClickListener {
            loginVM.loginBody.passwordBody.password = binding.passwordInput.text()
            loginVM.loginByPassword()
        }
        binding.restoreAccessButton.setOnClickListener {
            findNavController().navigate(R.id.action_loginFragment_to_checkPassportFragment)
        }

        // Navigation from a Success depends on pushToken. With no token it goes straight to PIN
        // setup; otherwise it waits for the pushTokenResponse observer below.
        loginVM.loginByPasswordResponse.liveData.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Success -> {
                    loginVM.saveTokens(it.data)

                    if (loginVM.pushToken.isNullOrEmpty()) {
                        goToAddPinCodeFragment()
                    } else {
                        loginVM.sendPushToken()
                    }
                }

                is Resource.Loading -> {
                    showLoading()
                }

                is Resource.Error -> {
                    hideLoading()

                    // The button stays disabled after an error until the text changes or the
                    // countdown finishes.
                    binding.continueButton.isEnabled = false

                    when (it.error.errorCode()) {
                        "NSN-173002", "IDN-173002" -> {
                            loginVM.timerErrorMessage = it.message()
                            loginVM.timerEndTime = it.error.lockoutEndDateTime()
                            showTimerError(it.message(), it.error.lockoutEndDateTime())
                        }
                        else -> {
                            binding.passwordInput.setError(it.message())
                        }
                    }
                }
                // the value clear() sets
                null -> {}
            }
        }

        loginVM.pushTokenResponse.liveData.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Success -> {
                    hideLoading()

                    // Both responses are cleared, so re-observing after returning does not replay
                    // Success and send the push token or navigate a second time.
                    loginVM.loginByPasswordResponse.clear()
                    loginVM.pushTokenResponse.clear()

                    goToAddPinCodeFragment()
                }
                is Resource.Loading -> {

                }
                is Resource.Error -> {
                    hideLoading()
                    // The tokens were already saved, yet the screen stays put and shows only the
                    // snackbar.
                    showErrorSnackBar(it.message())
                }
                // the value clear() sets
                null -> {}
            }
        }
    }

    // endregion

    // region Timer

    private fun showTimerError(
        message: String,
        timerEnd: String?,
    ) {
        binding.continueButton.isEnabled = false
        timer(message, timerEnd ?: "")
    }

    private fun timer(
        message: String,
        time: String,
    ) {
        // Fall back to five minutes when the lockout end is unknown or already passed
        val delta = DateFormatter.toDelta(time).let {
            if (it > 0) it else 300_000L
        }

        // The error is set once before the first tick, so the remaining time shows at once.
        binding.passwordInput.setError(
            getString(
                R.string.password_timer_error,
                message,
                DateFormatter.toTimer(delta)
            )
        )
        binding.continueButton.isEnabled = false

        startTimerJob(message, delta)
    }

    private fun startTimerJob(message: String, time: Long) {
        // The previous timer is stopped so two countdowns never write to the same input.
        tickTimer?.let { it.stop() }

        // Bound to lifecycleScope, so the timer's work ends with the fragment. onTick gets the
        // remaining time and formats it with toTimer.
        val timer = TickTimer(
            lifecycleScope,
            time,
            onTick = {
                binding.passwordInput.setError(
                    getString(
                        R.string.password_timer_error,
                        message,
                        DateFormatter.toTimer(it)
                    )
                )
            },
            onFinish = {
                binding.passwordInput.setNormal()
                binding.continueButton.isEnabled = true

                loginVM.clearTimerError()
            }
        )
        timer.start()
        // Kept so that onPause(), onDestroyView(), the text watcher's isActive() check and the
        // next start can reach it.
        tickTimer = timer
    }

    // endregion

    // region Loading

    private fun showLoading() {
        // The label is emptied so the loader can be seen over the button.
        binding.continueButton.text = ""
        binding.buttonLoader.visibility = View.VISIBLE
    }

    private fun hideLoading() {
        binding.continueButton.text = getString(R.string.btn_continue)
        binding.buttonLoader.visibility = View.GONE
    }

    // endregion

    // region Navigation

    private fun goToAddPinCodeFragment() {
        // Reached in two ways: straight after login without a push token, or after the push token
        // has been sent.
        findNavController().navigate(R.id.action_loginFragment_to_addPinCodeFragment)
    }

    // endregion
}
