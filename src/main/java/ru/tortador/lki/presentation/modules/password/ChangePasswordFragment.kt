/*
 * A two-field password screen: the first field is checked against a policy loaded from the server,
 * the second must match the first, and the confirm button is enabled only when both pass. init
 * wires the fields into the keyboard button helper, starts loading the policy and observes the
 * view models' request states. Each keystroke re-runs the checks. On confirm, the current
 * navigation destination decides whether the new password is sent as a change or as a first-time
 * set. A successful response saves tokens, clears the stored result and navigates on.
 */
package ru.tortador.lki.presentation.modules.password

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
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

    override val screenName: String = "Установить пароль"

    private val moreVM by viewModel<MoreViewModel>()
    /**
     * Scoped to the activity, so request bodies and responses are shared with other fragments of
     * the same activity, unlike moreVM.
     */
    private val loginVM by activityViewModel<LoginViewModel>()

    /**
     * Stays null until the policy request succeeds; until then checkPolicy does nothing, so the
     * first field never reaches the success state.
     */
    private var policy: PasswordPolicyResponse? = null

    private var _binding: FragmentChangePasswordBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; the getter throws outside that window.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentChangePasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun init() {
        loginVM.certificate.liveData.observe(viewLifecycleOwner) {
            // The loader is stopped first for every state, and Loading starts it again.
            stopLoader()
            when (it) {
                is Resource.Error -> showErrorSnackBar(it.message())
                is Resource.Loading -> startLoader()
                is Resource.Success -> loginVM.invokeLazyRequest()
            }
        }

        binding.apply {
            title.setText(R.string.set_password)

            viewPassword1.setHint(getString(R.string.new_password))
            viewPassword2.setHint(getString(R.string.repeat_new_password))

            keyboardButtonsView.apply {
                container = binding.container
                scroll = binding.scroll
                btnConfirm = binding.btnConfirm

                list.addAll(
                    listOf(
                        viewPassword1,
                        viewPassword2
                    )
                )

                // Runs on confirm. When the current destination is this fragment's own id the
                // change request is sent; otherwise, including a null destination, a first-time
                // password is set.
                done = {
                    // со своего экрана меняем старый пароль на новый, иначе задаём новый пароль
                    val graph = findNavController().currentDestination
                    if (graph != null && graph.id == R.id.changePasswordFragment) {
                        sendOldPasswordAndNewPassword()
                    } else {
                        sendPassword()
                    }
                }

                activate()
            }

            container.setOnClickListener {
                hideKeyboard(this@ChangePasswordFragment)
            }
        }

        moreVM.loadPasswordPolicy()

        binding.viewPassword1.setTextWatcher {
            // checkPolicy must run before comparePasswords, because comparePasswords reads the
            // success state that checkPolicy has just set.
            checkPolicy()
            comparePasswords()
        }

        binding.viewPassword2.setTextWatcher {
            comparePasswords()
        }

        // Runs once before any typing, leaving the second field in its neutral state and the
        // confirm button disabled.
        comparePasswords()

        moreVM.passwordPolicy.liveData.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Success -> {
                    stopLoader()
                    it.data?.let { policy ->
                        this.policy = policy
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
                    it.data.let { response ->
                        loginVM.saveTokens(response)
                        // Clearing stops a new observer of this LiveData from receiving the old
                        // Success again and navigating a second time.
                        loginVM.setPasswordAndLoginResponse.clear()
                        findNavController().navigate(R.id.action_changePasswordFragment_to_loginByPasswordFragment)
                    }
                }
                is Resource.Loading -> startLoader()
                is Resource.Error -> stopLoaderAndShowError(it.message())
                // the value clear() sets
                null -> {}
            }
        }

        loginVM.changePasswordResponse.liveData.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Success -> {
                    stopLoader()
                    it.data.let { response ->
                        loginVM.saveTokens(response)
                        loginVM.changePasswordResponse.clear()
                        findNavController().navigate(R.id.action_changePasswordFragment_to_changePasswordFinishFragment)
                    }
                }
                is Resource.Loading -> startLoader()
                is Resource.Error -> stopLoaderAndShowError(it.message())
                // the value clear() sets
                null -> {}
            }
        }
    }

    private fun checkPolicy() {
        policy?.let { policy ->
            binding.apply {
                val text = viewPassword1.text()
                val rule = policy.check(text)
                // An empty field shows the rule as a neutral hint rather than as an error. With
                // text present, an empty rule means every requirement is met.
                if (text.isEmpty()) {
                    viewPassword1.setNormal(rule)
                } else {
                    if (rule.isEmpty()) {
                        viewPassword1.setSuccess("Пароль надежный")
                    } else {
                        viewPassword1.setError(rule)
                    }
                }
                // The progress bar is filled from the policy's own max and progress values.
                progress.max = policy.max
                progress.progress = policy.progress
            }
        }
    }

    private fun comparePasswords() {
        binding.apply {
            val str1 = viewPassword1.text()
            val str2 = viewPassword2.text()

            // Disabled first on every call, so every early return below leaves it disabled. It is
            // enabled again only when both fields match and the first field is in the success
            // state. For example, "abc" and "abd" give an error and keep it off.
            keyboardButtonsView.disable()

            if (str2.isEmpty()) {
                viewPassword2.setNormal("Пароль должен совпадать с введеным выше паролем")
                return
            }

            if (str1 != str2) {
                viewPassword2.setError("Пароли не совпадают")
                return
            }

            viewPassword2.setSuccess("Пароли совпадают")

            if (viewPassword1.isSuccess()) {
                keyboardButtonsView.enable()
            }
        }
    }

    private fun sendPassword() {
        hideKeyboard(this)
        // Only the new password is written here; setPassword's result arrives through
        // setPasswordAndLoginResponse.
        loginVM.loginBody.newPasswordBody.apply {
            newPassword = binding.viewPassword1.text()
        }
        loginVM.setPassword()
    }

    private fun sendOldPasswordAndNewPassword() {
        hideKeyboard(this)
        // Only newPassword is filled in on this body; changePassword's result arrives through
        // changePasswordResponse.
        loginVM.changePasswordBody.apply {
            newPassword = binding.viewPassword1.text()
        }
        loginVM.changePassword()
    }

    override fun onDestroyView() {
        binding.apply {
            // Must run before _binding is cleared, since the binding getter throws once it is
            // null.
            keyboardButtonsView.deactivate()
        }
        _binding = null
        super.onDestroyView()
    }
}
