/*
 * Runs an SMS code verification screen on a shared layout, with subclasses supplying the title,
 * phone, view-model streams and the send, compare and finish actions. A successful send shows the
 * phone number, unblocks code entry and starts a resend countdown. A successful compare calls
 * done(), while a failed one shows an error and may lock the code input. The countdown runs until
 * the next allowed send attempt, or for 60 seconds, and then turns the time label into a resend
 * button. Every step goes through binding, so this code works only while the view exists, between
 * onCreateView and onDestroyView.
 */
package ru.tortador.lki.presentation.modules.password

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import ru.tortador.lki.R
import ru.tortador.lki.databinding.FragmentSendSmsBinding
import ru.tortador.lki.models.login.DataVerificationCodeResponse
import ru.tortador.lki.models.login.LoginResponse
import ru.tortador.lki.presentation.modules.AbstractFragment
import ru.tortador.lki.presentation.modules.OpenViewModel
import ru.tortador.lki.util.DateFormatter
import ru.tortador.lki.util.Resource

abstract class AbstractSMSFragment : AbstractFragment() {
    private var _binding: FragmentSendSmsBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null then.
     */
    internal val binding get() = _binding!!

    private var countDownTimer: CountDownTimer? = null

    abstract fun titleID(): Int
    abstract val phone: String

    abstract val sendSMSResponse: OpenViewModel.BrokerLiveData<DataVerificationCodeResponse>
    abstract val compareSMSResponse: OpenViewModel.BrokerLiveData<LoginResponse>

    abstract fun sendSMS()
    abstract fun compareSMS(sms: String)
    abstract fun done()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentSendSmsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun init() {
        binding.title.text = getString(titleID())
        binding.phone.text = phone
        binding.smsContainer.setUpdateSMS { sendSMS() }
        binding.smsContainer.setCompareSMS { compareSMS(binding.smsContainer.getSMS()) }

        compareSMSResponse.clear()
        sendSMSResponse.liveData.observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Resource.Loading -> startLoader()
                is Resource.Success -> {
                    stopLoader()
                    // A phone number returned by the server replaces the one shown from phone.
                    resource.data?.data?.phoneNumber?.also { binding.phone.text = it }
                    binding.error.isVisible = false
                    // The empty listener makes taps on the time label do nothing while the
                    // countdown runs; onFinish sets a listener that sends the code again.
                    binding.time.setOnClickListener { }
                    binding.smsContainer.setBlock(false)
                    // With no next-attempt date, the empty string goes to timer, which falls back
                    // to 60 seconds if the computed delta is not positive.
                    timer(resource.data?.data?.nextSendAttemptDate ?: "")
                    binding.smsContainer.restart()
                }
                is Resource.Error -> {
                    stopLoaderAndShowError(resource.message())
                    // After a failed send, tapping the time label retries it at once, without a
                    // countdown.
                    binding.time.setOnClickListener { sendSMS() }
                }
                else -> {}
            }
        }

        compareSMSResponse.liveData.observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Resource.Loading -> startLoader()
                is Resource.Success -> {
                    stopLoader()
                    done()
                }
                is Resource.Error -> {
                    stopLoader()
                    // these error codes block further code entry
                    if (resource.error.errorCode() == "NSN-999009" || resource.error.errorCode() == "IDN-173021")
                        binding.smsContainer.setBlock(true)
                    showError(resource.message())
                }
                else -> {}
            }
        }
    }

    private fun timer(time: String) {
        var delta = DateFormatter.toDelta(time)
        // For example, a delta of -5000 becomes 60000 ms, giving about 60 one-second ticks.
        if (delta <= 0) delta = 60000L
        // Cancels any earlier countdown so that two timers never write to the time label at once.
        countDownTimer?.cancel()

        countDownTimer = object : CountDownTimer(delta, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.time.text = DateFormatter.toTimer(millisUntilFinished)
            }

            override fun onFinish() {
                binding.error.isVisible = false
                binding.timeDescription.isVisible = false
                binding.time.text = getString(R.string.f_send_sms_code_resend)
                binding.time.setOnClickListener { sendSMS() }
            }
        }

        binding.timeDescription.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.ternary_text
            )
        )
        binding.timeDescription.text = getString(R.string.f_send_sms_error)
        binding.timeDescription.isVisible = true
        countDownTimer?.start()
    }

    /**
     * Unlike the blocking error codes above, this only shows the message and marks the entered
     * code red.
     */
    private fun showError(error: String){
        binding.error.isVisible = true
        binding.error.text = error
        binding.smsContainer.showRedSMS()
    }

    fun showToolbar() {
        binding.toolbar.isVisible = true
        binding.toolbar.setNavigationOnClickListener {
            findNavController().popBackStack()
        }
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
        // Cancelling stops onTick and onFinish, which would otherwise read the binding after it
        // has been cleared.
        countDownTimer?.cancel()
    }
}
