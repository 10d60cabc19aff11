/*
 * The SMS-code step of first login. It asks for a code as soon as it starts, passes the entered
 * code to the login view model to be checked, and on success saves the tokens and moves on to the
 * passport check.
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

class InitSMSCodeFragment : AbstractSMSFragment() {

	override val screenName: String = "Первый вход - Ввод кода СМС"

	/**
	 * Scoped to the activity, so this fragment shares one LoginViewModel instance and its
	 * loginBody with the other fragments of the same activity.
	 */
	private val vm by activityViewModel<LoginViewModel>()

	override val sendSMSResponse: OpenViewModel.BrokerLiveData<DataVerificationCodeResponse> get() = vm.sendVerificationCodeResponse

	override val compareSMSResponse: OpenViewModel.BrokerLiveData<LoginResponse> get() = vm.checkVerificationCodeResponse


	override fun init() {
		super.init()

		// The request goes out as soon as the screen is set up, without waiting for the user.
		sendSMS()
	}

	override fun compareSMS(sms: String) {
		// The code is written into the shared login body before the check starts.
		vm.loginBody.codeBody.code = sms

		this.hideKeyboard()

		vm.checkVerificationCode()
	}

	override fun sendSMS() {
		vm.sendVerificationCode()
	}

	override fun done() {
		vm.saveTokens(vm.checkVerificationCodeResponse.data)

		// The response is cleared only after its data has been handed to saveTokens.
		vm.checkVerificationCodeResponse.clear()

		findNavController().navigate(R.id.action_initSMSCodeFragment_to_checkPassportFragment)
	}
}
