/*
 * Supplies the phone, title, request triggers and result streams that the password-reset SMS
 * screen's base class drives, all routed to the activity-scoped LoginViewModel. A certificate
 * success first calls the view model's lazy request, an entered code is checked through the view
 * model, and on completion the tokens from that check are saved before moving on to the
 * change-password screen.
 */
package ru.tortador.lki.presentation.modules.password

import androidx.navigation.fragment.findNavController
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ru.tortador.lki.R
import ru.tortador.lki.models.login.DataVerificationCodeResponse
import ru.tortador.lki.models.login.LoginResponse
import ru.tortador.lki.presentation.modules.OpenViewModel
import ru.tortador.lki.presentation.modules.login.LoginViewModel
import ru.tortador.lki.util.Resource

class SendSMSFragment : AbstractSMSFragment() {

    override val screenName = "Пароль - Отправить СМС"

    private val vm: LoginViewModel by activityViewModel()

    override fun init() {
        // The loader is stopped on every emission, so only Loading turns it back on, while Success
        // and Error leave it off.
        vm.certificate.liveData.observe(viewLifecycleOwner) {
            stopLoader()
            when (it) {
                is Resource.Success -> vm.invokeLazyRequest()
                is Resource.Loading -> startLoader()
                is Resource.Error -> showErrorSnackBar(it.message())
            }
        }
        super.init()
    }

    override fun getPhone(): String = vm.firstBody.phoneBody.phoneFormatted
    override fun titleID(): Int = R.string.f_send_sms_title
    override fun getSendSMSResponse(): OpenViewModel.BrokerLiveData<DataVerificationCodeResponse> = vm.sendVerificationCodeResponse
    override fun getCompareSMSResponse(): OpenViewModel.BrokerLiveData<LoginResponse> = vm.checkVerificationCodeResponse
    override fun compareSMS(sms: String) {
        // The entered code is written into the shared request body first, and only then is the
        // check triggered.
        vm.firstBody.codeBody.code = sms
        vm.checkVerificationCode()
    }

    override fun sendSMS() = vm.sendVerificationCode()
    override fun done() {
        // Tokens come from the data of the last verification-code check result, stored before
        // leaving for the change-password screen.
        vm.saveTokens(vm.checkVerificationCodeResponse.data)
        findNavController().navigate(R.id.action_sendSmsFragment_to_changePasswordFragment)
    }
}
