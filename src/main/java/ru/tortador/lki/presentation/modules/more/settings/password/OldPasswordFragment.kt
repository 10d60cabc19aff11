/*
 * Asks the user for their current password before a password change, checking it through the
 * activity-shared LoginViewModel and moving to the new-password screen on success. init loads a
 * certificate first and, once it arrives, runs the view model's lazy request. The on-screen
 * keyboard's done action stores the typed text in changePasswordBody and calls verifyPassword. An
 * error that carries a lockout end time disables input and starts a countdown. That end time is
 * kept in lockoutTime, so update leaves the screen alone while locked and onStart can restart the
 * timer that onStop cancelled.
 */
package ru.tortador.lki.presentation.modules.more.settings.password

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.findNavController

import org.koin.androidx.viewmodel.ext.android.activityViewModel

import ru.tortador.lki.R
import ru.tortador.lki.databinding.FragmentOldPasswordBinding
import ru.tortador.lki.presentation.modules.AbstractFragment
import ru.tortador.lki.presentation.modules.login.LoginViewModel
import ru.tortador.lki.util.DateFormatter
import ru.tortador.lki.util.Resource

class OldPasswordFragment : AbstractFragment() {
    private var _binding: FragmentOldPasswordBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because of the non-null assertion.
     */
    private val binding get() = _binding!!

    private var countDownTimer: CountDownTimer? = null

    /**
     * End time of the current lockout; it is non-null while input is blocked and is reset to null
     * in onFinish.
     */
    private var lockoutTime: String? = null

    override val screenName: String
        get() = "Еще - Старый пароль"

    /**
     * Scoped to the activity, so state such as changePasswordBody outlives this fragment's view.
     */
    private val loginVM: LoginViewModel by activityViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentOldPasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun init() {
        // Clears any earlier restore-password state before this flow starts.
        loginVM.clearRestorePassword()
        loginVM.getCertificate()
        loginVM.certificate.liveData.observe(viewLifecycleOwner) {
            // Every state first hides the loader and Loading shows it again, so the loader is
            // visible only while loading.
            stopLoader()
            when (it) {
                is Resource.Error -> showErrorSnackBar(it.message())
                is Resource.Loading -> startLoader()
                is Resource.Success -> loginVM.invokeLazyRequest()
            }
        }

        binding.apply {
            keyboardButtonsView.container = container
            keyboardButtonsView.btnConfirm = btnConfirm
            keyboardButtonsView.list.addAll(listOf(inputPassword))
            keyboardButtonsView.activate()
            inputPassword.requestFocus()
            keyboardButtonsView.updateSelectBtn()
            keyboardButtonsView.done = {
                loginVM.changePasswordBody.oldPassword = inputPassword.text()
                loginVM.verifyPassword()
            }
            keyboardButtonsView.openKeyboard()

            update()
            inputPassword.setTextWatcher {
                update()
            }
        }

        loginVM.verifyPasswordResponse.liveData.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Error -> {
                    stopLoader()

                    // An empty message marks the field as erroneous without text, because the
                    // server message goes to errorOldPassword instead.
                    binding.inputPassword.setError("")
                    binding.keyboardButtonsView.disable()

                    binding.errorOldPassword.setText(it.message() ?: "")

                    // A lockout end time means input stays blocked until the countdown ends
                    it.lockoutEndDateTime()?.let { time ->
                        timer(time)
                    }
                }
                is Resource.Loading -> startLoader()
                is Resource.Success -> {
                    stopLoader()
                    findNavController().navigate(R.id.action_oldPasswordFragment_to_changePasswordFragment)
                }
            }
        }
    }

    /**
     * Runs on every text change and clears the error and timer text, unless a lockout countdown
     * is pending.
     */
    private fun update() {
        if (lockoutTime != null) return
        countDownTimer?.cancel()
        binding.apply {
            errorOldPassword.setText("")
            time.text = ""
            inputPassword.setNormal("")
            keyboardButtonsView.enableIfNotEmpty()
        }
    }

    private fun timer(time: String) {
        lockoutTime = time
        // The end time is converted to the milliseconds remaining, which becomes the countdown
        // length with one tick per second.
        val delta = DateFormatter.toDelta(time)
        // Cancelling any earlier timer keeps two countdowns from writing to the same label.
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(delta, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.time.text = DateFormatter.toTimerOnlyMinutes(millisUntilFinished)
            }

            override fun onFinish() {
                lockoutTime = null
                binding.keyboardButtonsView.enable()

                binding.errorOldPassword.setText("")
                binding.time.text = ""
            }
        }.start()
    }

    override fun onStart() {
        super.onStart()
        // The countdown restarts from the stored end time, and the delta is recomputed, so time
        // spent stopped is already counted.
        lockoutTime?.let {
            binding.keyboardButtonsView.disable()
            timer(it)
        }
    }

    override fun onStop() {
        super.onStop()
        // A cancelled CountDownTimer never calls onFinish, so the keyboard stays disabled until
        // the countdown is restarted in onStart.
        countDownTimer?.cancel()
    }

    override fun onDestroyView() {
        // This runs before _binding is cleared, because binding throws once it is null.
        binding.keyboardButtonsView.deactivate()
        _binding = null
        super.onDestroyView()
    }
}
