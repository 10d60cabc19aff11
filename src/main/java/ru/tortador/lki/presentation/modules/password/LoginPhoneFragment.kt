/*
 * Runs a two-step screen. The login is written into the request body of the activity-scoped login
 * view model and sent through loginAsGuest. On success the returned tokens are saved and a masked
 * phone field appears, and submitting it sends the login and phone to request a verification code.
 * Because the view model is shared across the activity, its request bodies, login state and
 * response live data outlive this fragment. The init method wires the keyboard helper, the text
 * watchers and three observers, and a successful code request navigates to a destination chosen by
 * first entry versus recovery.
 */
package ru.tortador.lki.presentation.modules.password

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ru.tortador.lki.R
import ru.tortador.lki.databinding.FragmentLoginPhoneBinding
import ru.tortador.lki.presentation.helper.hideKeyboard
import ru.tortador.lki.presentation.modules.AbstractFragment
import ru.tortador.lki.presentation.modules.login.LoginViewModel
import ru.tortador.lki.util.Resource

class LoginPhoneFragment : AbstractFragment() {

    override val screenName: String
        get() = "Пароль - Логин и Телефон"

    private var _binding: FragmentLoginPhoneBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!
    private val loginVM: LoginViewModel by activityViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentLoginPhoneBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun init() {
        preferences.logout()
        loginVM.clearFirstEntryRequests()
        // The error text and both inputs are emptied on every init, so a recreated view restarts
        // at the login step.
        showError("")
        binding.inputLogin.setText("")
        binding.inputLogin.setEmojiFilter()
        binding.inputPhone.setText("")

        loginVM.certificate.liveData.observe(viewLifecycleOwner) {
            // The loader is stopped before branching, so only a Loading state leaves it running.
            stopLoader()
            if (it is Resource.Error) {
                showErrorSnackBar(it.message())
            } else if (it is Resource.Loading) {
                startLoader()
            } else if (it is Resource.Success) {
                loginVM.invokeLazyRequest()
            }
        }

        binding.title.setText(getString(if (loginVM.loginState.isFirstEntryState) R.string.f_login_phone_title_first_entry else R.string.f_login_phone_title_recovery))

        binding.keyboardButtonsView.setContainer(binding.container)
        binding.keyboardButtonsView.setBtnConfirm(binding.btnConfirm)
        binding.keyboardButtonsView.list.addAll(
            listOf(
                binding.inputLogin,
                binding.inputPhone
            )
        )
        binding.keyboardButtonsView.activate()
        binding.inputLogin.requestFocus()
        binding.keyboardButtonsView.updateSelectBtn()
        // The confirm button stays disabled until a text watcher below reacts to input.
        binding.keyboardButtonsView.disable()
        binding.keyboardButtonsView.setOnShowKeyboardAction {
        }
        binding.keyboardButtonsView.setOnHideKeyboardAction {
        }
        binding.keyboardButtonsView.openKeyboard()

        binding.container.setOnClickListener {
            hideKeyboard()
        }

        binding.inputLogin.hideIcon()
        // Every edit clears errors and rebinds Done to checkLogin, since the phone watcher rebinds
        // it to sendSms.
        binding.inputLogin.setTextWatcher {
            showError("")
            binding.inputLogin.setNormal("")

            binding.keyboardButtonsView.setDone {
                checkLogin()
            }
            binding.keyboardButtonsView.enableIfVisibleNotEmpty()
        }

        binding.inputPhone.setPhoneInputType()
        // For the digits 9123456789 the mask shows "+7 912 345-67-89"; each edit rebinds Done to
        // sendSms.
        binding.inputPhone.setInputMask("+7 [000] [000]-[00]-[00]") {
            showError("")
            binding.inputPhone.setNormal("")

            binding.keyboardButtonsView.setDone {
                sendSms()
            }
            binding.keyboardButtonsView.enableIfNotEmpty()
        }

        loginVM.loginAsGuestResponse.liveData.observe(viewLifecycleOwner) {
            if (it is Resource.Loading) {
                startLoader()
            } else if (it is Resource.Success) {
                stopLoader()

                // Tokens from the guest login are stored before the phone step is revealed.
                loginVM.saveTokens(it.data)
                showPhoneInput()

            } else if (it is Resource.Error) {
                stopLoader()

                // Confirm stays disabled after a failure until the login is edited, because the
                // login watcher is what re-enables it.
                binding.keyboardButtonsView.disable()

                binding.inputLogin.setError("")
                showError(it.message())
            }
        }
        loginVM.sendVerificationCodeResponse.liveData.observe(viewLifecycleOwner) {
            if (it is Resource.Loading) {
                startLoader()
            } else if (it is Resource.Success) {
                stopLoader()
                navigateSendSms()
            } else if (it is Resource.Error) {
                stopLoader()
                // Marks the phone field in error; the phone watcher resets it to normal on the
                // next edit.
                binding.inputPhone.setError("")
                showError(it.message())
            }
        }
    }

    fun checkLogin() {
        // The login goes into the shared request body before the request starts, because
        // loginAsGuest takes no arguments.
        loginVM.firstBody.loginBody.login = binding.inputLogin.text()
        loginVM.loginAsGuest()
    }

    private fun showPhoneInput() {
        binding.keyboardButtonsView.disable()
        binding.inputLogin.showIcon()
        binding.inputPhone.visibility = View.VISIBLE
        binding.inputPhone.requestFocus()
        // The login field is locked, so the sendSms method re-reads the same login that was
        // accepted.
        binding.inputLogin.disable()

        binding.btnConfirm.setText(getString(R.string.btn_send_sms))
    }

    fun sendSms() {
        // Disabling first keeps a repeated Done tap from issuing a second request while this one
        // is pending.
        binding.keyboardButtonsView.disable()
        loginVM.firstBody.loginBody.login = binding.inputLogin.text()
        loginVM.firstBody.phoneBody.phone = binding.inputPhone.text()
        loginVM.sendVerificationCode()
    }

    private fun navigateSendSms() {
        hideKeyboard()
        // The navigation action is chosen by the same first-entry flag used for the title.
        val action = if (loginVM.loginState.isFirstEntryState) {
            R.id.action_loginPhoneFragment_to_sendSMSFragment
        } else {
            R.id.action_loginPhoneFragment_to_sendSMSFragment_pop_loginFragment
        }
        findNavController().navigate(action)
    }

    override fun onDestroyView() {
        // Deactivation must happen before _binding is cleared, since the binding getter throws
        // once it is null.
        binding.keyboardButtonsView.deactivate()
        _binding = null
        super.onDestroyView()
    }

    private fun showError(text: String?) {
        // A null message is shown as empty text.
        binding.errorLoginPhone.setText(text ?: "")
    }
}
