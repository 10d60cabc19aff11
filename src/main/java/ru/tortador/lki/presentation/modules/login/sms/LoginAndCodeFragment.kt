/*
 * Handles the SMS-code second step of login by wiring the shared LoginViewModel into the
 * AbstractSMSFragment hooks. Because the view model is activity-scoped, it keeps the login
 * response and request body from earlier screens. A submitted code goes into that body before
 * verification, and done saves the resulting tokens before opening the PIN-code screen.
 */
package ru.tortador.lki.presentation.modules.login.sms

import androidx.navigation.fragment.findNavController
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ru.tortador.lki.R
import ru.tortador.lki.models.login.DataVerificationCodeResponse
import ru.tortador.lki.models.login.LoginAndCodeResponse
import ru.tortador.lki.models.login.LoginResponse
import ru.tortador.lki.presentation.modules.OpenViewModel
import ru.tortador.lki.presentation.modules.login.LoginViewModel
import ru.tortador.lki.presentation.modules.password.AbstractSMSFragment

class LoginAndCodeFragment : AbstractSMSFragment() {

    override val screenName: String = "Логин - Второй фактор"

    private val vm: LoginViewModel by activityViewModel()

    /**
     * Falls back to an empty string when there is no login response data.
     */
    override val phone: String
        get() = (vm.loginResponse.data as LoginAndCodeResponse?)?.phoneNumber ?: ""

    override val sendSMSResponse: OpenViewModel.BrokerLiveData<DataVerificationCodeResponse>
        get() = vm.sendVerificationCodeResponse
    override val compareSMSResponse: OpenViewModel.BrokerLiveData<LoginResponse>
        get() = vm.checkVerificationCodeResponse

    override fun compareSMS(sms: String) {
        // The code must be set before the check call, since the check uses this body.
        vm.firstBody.codeBody.code = sms
        vm.checkVerificationCodeAuth()
    }

    override fun sendSMS() {
        vm.sendVerificationCodeAuth()
    }

    override fun done() {
        vm.saveTokens(vm.checkVerificationCodeResponse.data)
        findNavController().navigate(R.id.action_loginAndCodeFragment_to_addPinCodeFragment)
    }

    override fun titleID() = R.string.f_send_sms_title
}
