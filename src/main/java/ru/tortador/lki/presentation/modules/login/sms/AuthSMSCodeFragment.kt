/*
 * Binds the shared SMS screen to the activity-scoped LoginViewModel for login. It requests a code
 * as soon as the screen initialises and sends the entered code for checking. On success it saves
 * the tokens, clears the check result and navigates to the password login screen.
 */
package ru.tortador.lki.presentation.modules.login.sms

import androidx.navigation.fragment.findNavController
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ru.tortador.lki.R
import ru.tortador.lki.models.login.DataVerificationCodeResponse
import ru.tortador.lki.models.login.LoginResponse
import ru.tortador.lki.presentation.helper.hideKeyboard
import ru.tortador.lki.presentation.modules.OpenViewModel
import ru.tortador.lki.presentation.modules.login.LoginViewModel

@Suppress("unused")
class AuthSMSCodeFragment : AbstractSMSFragment() {

    override val screenName = "Авторизация - Ввод кода СМС"

    /**
     * Scoped to the activity, so its login body and responses outlive this fragment's view.
     */
    private val vm: LoginViewModel by activityViewModel()
    override val sendSMSResponse: OpenViewModel.BrokerLiveData<DataVerificationCodeResponse>
        get() = vm.sendVerificationCodeResponse
    override val compareSMSResponse: OpenViewModel.BrokerLiveData<LoginResponse>
        get() = vm.checkVerificationCodeResponse

    override fun init() {
        super.init()

        // Called after super.init has attached the observers, so they receive both the loading
        // state and the result of this send.
        sendSMS()
    }

    override fun compareSMS(sms: String) {
        // The code is stored in the shared login body before the check starts.
        vm.loginBody.codeBody.code = sms
        hideKeyboard()
        vm.checkVerificationCodeAuth()
    }

    override fun sendSMS() {
        vm.sendVerificationCodeAuth()
    }

    override fun done() {
        // Tokens are taken from the stored check response. Clearing it afterwards stops the same
        // Success from being handled again.
        vm.saveTokens(vm.checkVerificationCodeResponse.data)
        vm.checkVerificationCodeResponse.clear()
        findNavController().navigate(R.id.action_authSMSCodeFragment_to_loginByPasswordFragment)
    }

}
