/*
 * Connects the document-signing calls of EDocViewModel to the shared SMS code screen. Sending a
 * code and checking the entered code go through the view model. Their results come back through
 * the two BrokerLiveData properties that the base class reads. A code is requested as soon as the
 * screen initializes.
 */
package ru.tortador.lki.presentation.modules.more.action.edocuments

import androidx.navigation.fragment.findNavController

import org.koin.androidx.viewmodel.ext.android.activityViewModel

import ru.tortador.lki.R
import ru.tortador.lki.models.login.DataVerificationCodeResponse
import ru.tortador.lki.models.login.LoginResponse
import ru.tortador.lki.presentation.modules.OpenViewModel
import ru.tortador.lki.presentation.modules.login.sms.AbstractSMSFragment

class EDocSendSMSFragment : AbstractSMSFragment() {

    override val screenName = "ЕДО - СМС"
    /**
     * Scoped to the activity, so other screens of the same activity share this instance and its
     * signing data.
     */
    private val viewModel: EDocViewModel by activityViewModel()

    override val sendSMSResponse: OpenViewModel.BrokerLiveData<DataVerificationCodeResponse> get() = viewModel.eDocRequestSignData

    override val compareSMSResponse: OpenViewModel.BrokerLiveData<LoginResponse> get() = viewModel.eDocCompleteSignData

    override fun compareSMS(sms: String) {
        viewModel.postCompleteSignDoc(sms)
    }

    override fun sendSMS() {
        viewModel.postRequestSignDoc()
    }

    override fun done() {
        // The completion data is cleared before moving to the finish screen.
        viewModel.eDocCompleteSignData.clear()
        findNavController().navigate(R.id.action_eDocSendSMSFragment_to_eDocSendSMSFinishFragment)
    }

    override fun init() {
        // Base setup runs before the first code request is sent.
        super.init()

        sendSMS()
    }
}
