/*
 * Shows a screen for setting a password on first entry or recovery, or for changing it otherwise,
 * based on the login state in the activity-scoped LoginViewModel. init wires the fields and
 * observers. The password policy from MoreViewModel checks the first field as the user types, and
 * the second field is compared with the first. The confirm button on keyboardButtonsView is
 * enabled only when both checks pass. Done sends the password through setPassword or
 * changePassword, and each success handler saves tokens and navigates to the finish screen.
 */
package ru.tortador.lki.presentation.modules.more.settings.password

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.tortador.lki.R
import ru.tortador.lki.databinding.FragmentChangePasswordBinding
import ru.tortador.lki.models.PasswordPolicyResponse
import ru.tortador.lki.presentation.helper.hideKeyboard
import ru.tortador.lki.presentation.modules.AbstractFragment
import ru.tortador.lki.presentation.modules.login.LoginViewModel
import ru.tortador.lki.presentation.modules.more.MoreViewModel
import ru.tortador.lki.util.Resource

class ChangePasswordFragment : AbstractFragment() {

    override val screenName: String
        get() = "Еще - Изменить пароль"

    /**
     * Set in onCreateView and cleared in onDestroyView, so binding throws if read outside the
     * view's lifetime.
     */
    private var _binding: FragmentChangePasswordBinding? = null
    private val binding get() = _binding!!
    private val moreVM: MoreViewModel by viewModel()
    /**
     * Scoped to the activity, so loginState and firstBody filled on earlier login screens are
     * visible here.
     */
    private val loginVM: LoginViewModel by activityViewModel()
    /**
     * Stays null until the policy request succeeds, and checkPolicy does nothing while it is null.
     */
    private var policy: PasswordPolicyResponse? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentChangePasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun init() {

        loginVM.certificate.liveData.observe(viewLifecycleOwner) {
            // The loader is stopped on every emission and restarted only on Loading, so it never
            // stays on after an error or success.
            stopLoader()
            when (it) {
                is Resource.Error -> showErrorSnackBar(it.message())
                is Resource.Loading -> startLoader()
                is Resource.Success -> {
                    loginVM.invokeLazyRequest()
                }
            }
        }

        // The login field is shown for both first entry and recovery, but the "set password"
        // wording below is used for first entry only.
        if (loginVM.loginState.isFirstEntryState() || loginVM.loginState.isRecoveryPassword()) {
            binding.titleLogin.visibility = View.VISIBLE
            binding.login.setText(loginVM.firstBody.loginBody.login)
        }
        if (loginVM.loginState.isFirstEntryState()) {
            binding.title.setText(R.string.set_password)
            binding.viewPassword1.setHint(getString(R.string.set_password))
            binding.viewPassword2.setHint(getString(R.string.repeat_password))

        } else {
            binding.title.setText(R.string.fcp_title)
            binding.viewPassword1.setHint(getString(R.string.new_password))
            binding.viewPassword2.setHint(getString(R.string.repeat_new_password))

        }

        binding.keyboardButtonsView.setContainer(binding.container)
        binding.keyboardButtonsView.setScroll(binding.scroll)
        binding.keyboardButtonsView.setBtnConfirm(binding.btnConfirm)
        binding.keyboardButtonsView.list.addAll(
            listOf(
                binding.viewPassword1,
                binding.viewPassword2
            )
        )

        // Only the change state takes the old-and-new path; first entry, recovery and any other
        // state go through setPassword.
        binding.keyboardButtonsView.setDone {
            if (loginVM.loginState.isChangeState()) {
                sendOldPasswordAndNewPassword()
            } else {
                sendPassword()
            }
        }

        binding.keyboardButtonsView.activate()
        binding.container.setOnClickListener { hideKeyboard(this) }

        // The request starts before its observer is attached; LiveData hands the latest value to
        // the observer when it subscribes, so no result is lost.
        moreVM.getPasswordPolicy()
        binding.viewPassword1.setTextWatcher {
            checkPolicy()
            comparePasswords()
        }

        binding.viewPassword2.setTextWatcher { comparePasswords() }
        // Runs once with empty fields, which disables the button and shows the matching hint under
        // the second field.
        comparePasswords()

        moreVM.passwordPolicy.liveData.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Success -> {
                    stopLoader()
                    it.data?.let { policy ->
                        this.policy = policy
                        // Re-checks text already typed before the policy arrived.
                        checkPolicy()
                        binding.viewPassword1.requestFocus()
                        binding.keyboardButtonsView.openKeyboard()
                    }
                }
                is Resource.Loading -> startLoader()
                is Resource.Error -> stopLoaderAndShowError(it.message())
            }
        }
        loginVM.setPasswordAndLoginResponse.liveData.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Success -> {
                    stopLoader()
                    // The first-entry flag is cleared and the state is moved to SING_IN, so this
                    // screen no longer treats the user as entering for the first time.
                    getPreferences().saveIsFirstEntry(false)
                    loginVM.saveTokens(it.data)
                    loginVM.loginState = LoginViewModel.LoginState.SING_IN
                    findNavController().navigate(R.id.action_changePasswordFragment_to_changePasswordFinishFragment)
                }
                is Resource.Loading -> startLoader()
                is Resource.Error -> stopLoaderAndShowError(it.message())
            }
        }

        loginVM.changePasswordResponse.liveData.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Success -> {
                    stopLoader()
                    loginVM.saveTokens(it.data)
                    findNavController().navigate(R.id.action_changePasswordFragment_to_changePasswordFinishFragment)
                }
                is Resource.Loading -> startLoader()
                is Resource.Error -> stopLoaderAndShowError(it.message())
            }
        }
    }

    /**
     * Empty input shows the policy message in normal style rather than as an error. The progress
     * values are read from the policy after check has run on the current input.
     */
    private fun checkPolicy() {
        policy?.let {
            val input = binding.viewPassword1.text()
            val error = it.check(input)
            if (input.isEmpty()) {
                binding.viewPassword1.setNormal(error)
            } else {
                if (error.isEmpty()) {
                    binding.viewPassword1.setSuccess("Пароль надежный")
                } else {
                    binding.viewPassword1.setError(error)
                }
            }
            binding.progress.max = it.max
            binding.progress.progress = it.progress
        }
    }

    /**
     * Starts from disabled and enables only at the end. For example, "abc" and "abd" give a
     * mismatch error and the button stays off.
     */
    private fun comparePasswords() {
        val password1 = binding.viewPassword1.text()
        val password2 = binding.viewPassword2.text()
        binding.keyboardButtonsView.disable()
        when {
            password2.isEmpty() -> binding.viewPassword2.setNormal("Пароль должен совпадать с введеным выше паролем")
            password1 != password2 -> binding.viewPassword2.setError("Пароли не совпадают")
            else -> {
                binding.viewPassword2.setSuccess("Пароли совпадают")
                // A match alone is not enough: the first field must also have passed the policy
                // check.
                if (binding.viewPassword1.isSuccess()) binding.keyboardButtonsView.enable()
            }
        }
    }

    private fun sendPassword() {
        hideKeyboard(this)
        // Only the new password is written; the other parts of firstBody are left as earlier
        // screens set them.
        loginVM.firstBody.newPasswordBody.newPassword = binding.viewPassword1.text()
        loginVM.setPassword()
    }

    private fun sendOldPasswordAndNewPassword() {
        hideKeyboard(this)
        // Only newPassword is assigned here; the other fields of changePasswordBody are not
        // touched.
        loginVM.changePasswordBody.newPassword = binding.viewPassword1.text()
        loginVM.changePassword()
    }


    override fun onDestroyView() {
        // Runs before _binding is cleared, because the view is reached through binding.
        binding.keyboardButtonsView.deactivate()
        _binding = null
        super.onDestroyView()
    }
}
