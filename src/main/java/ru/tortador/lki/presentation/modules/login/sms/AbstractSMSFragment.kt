/*
 * Runs the shared SMS code screen. Subclasses supply the send and compare response streams and the
 * send, compare and done actions, while this class wires up the input, buttons and resend
 * countdown. A successful send unblocks input and starts the countdown from the returned
 * next-attempt date. When the countdown finishes, the resend button replaces the timer text. A
 * successful compare stops the timer and calls done, and certain compare error codes block further
 * input.
 */
package ru.tortador.lki.presentation.modules.login.sms

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import java.lang.ref.WeakReference
import ru.tortador.lki.R
import ru.tortador.lki.databinding.FragmentSmsCodeBinding
import ru.tortador.lki.models.login.DataVerificationCodeResponse
import ru.tortador.lki.models.login.LoginResponse
import ru.tortador.lki.presentation.helper.hideKeyboard
import ru.tortador.lki.presentation.modules.AbstractFragment
import ru.tortador.lki.presentation.modules.OpenViewModel
import ru.tortador.lki.presentation.modules.login.dialogs.ContactsSMSDialog
import ru.tortador.lki.util.DateFormatter
import ru.tortador.lki.util.Resource
import ru.tortador.lki.util.timer.TickTimer

abstract class AbstractSMSFragment : AbstractFragment() {

    private var _binding: FragmentSmsCodeBinding? = null
    /**
     * This is valid only between onCreateView and onDestroyView. Reading it after _binding is set
     * to null throws.
     */
    private val binding get() = _binding!!

    private var tickTimer: TickTimer? = null

    abstract val sendSMSResponse: OpenViewModel.BrokerLiveData<DataVerificationCodeResponse>
    abstract val compareSMSResponse: OpenViewModel.BrokerLiveData<LoginResponse>

    abstract fun sendSMS()
    abstract fun compareSMS(sms: String)
    abstract fun done()

    /**
     * Held weakly so the fragment does not keep a dismissed dialog reachable. It is used to
     * dismiss a showing dialog on pause or before a new one opens.
     */
    private var contactsSmsDialog: WeakReference<ContactsSMSDialog>? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentSmsCodeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Stopped before the binding is dropped, because the timer callbacks write to binding
        // views.
        tickTimer?.stop()
        tickTimer = null
        _binding = null
        super.onDestroyView()
    }

    override fun onPause() {

        contactsSmsDialog?.get()?.dismiss()

        // Only stopped here. onResume rebuilds the countdown from the stored send response instead
        // of resuming it.
        tickTimer?.stop()
        super.onPause()
    }

    override fun onResume() {
        // Runs only when a send response is stored. An empty next date, or a positive delta from
        // toDelta, restarts the countdown. Otherwise the timer text is hidden and the resend
        // button shown at once.
        sendSMSResponse.data?.let {
            val next = it.data?.nextSendAttemptDate ?: ""
            if (next.isEmpty() || DateFormatter.toDelta(next) > 0) {
                timer(next)
            } else {
                binding.time.visibility = View.GONE
                binding.sendNewCodeButton.visibility = View.VISIBLE
            }
        }
        super.onResume()
    }

    override fun init() {
        binding.toolbar.onBack { back() }

        binding.smsContainer.emptyInput = {
            binding.continueButton.isEnabled = false
        }

        binding.smsContainer.enableContinue = {
            hideKeyboard()
            binding.continueButton.isEnabled = true
        }

        binding.noCodeButton.setOnClickListener {

            contactsSmsDialog?.get()?.dismiss()
            // The dialog's callback receives the chosen contact string, which is then dialled.
            val dialog = ContactsSMSDialog {
                callSelectedContact(it)
            }
            contactsSmsDialog = WeakReference(dialog)
            dialog.show(childFragmentManager, "INSTRUMENT_TEST_DIALOG")
        }

        binding.continueButton.setOnClickListener {
            compareSMS(binding.smsContainer.getSMS())
        }

        binding.sendNewCodeButton.setOnClickListener {
            sendSMS()
        }

        // Clears any compare result left from earlier, so observing does not immediately run done
        // or show an old error. The observer's null branch handles the cleared value.
        compareSMSResponse.clear()
        sendSMSResponse.liveData.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Loading -> startLoader()
                is Resource.Success -> {
                    stopLoader()
                    binding.error.visibility = View.GONE
                    binding.smsContainer.isBlock = false
                    // Restarts the countdown from the new next-attempt date and resets code entry.
                    timer(it.data?.data?.nextSendAttemptDate ?: "")
                    binding.smsContainer.restart()
                }
                is Resource.Error -> stopLoaderAndShowError(it.message())

            }
        }

        compareSMSResponse.liveData.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Loading -> startLoader()
                is Resource.Success -> {
                    stopLoader()

                    // The countdown is stopped before done leaves the screen.
                    tickTimer?.stop()

                    done()
                }
                is Resource.Error -> {
                    stopLoader()
                    // These error codes block further code input
                    when (it.error.errorCode()) {
                        "NSN-173021", "NSN-999009", "IDN-173021" -> {
                            // Input stays blocked until a later successful send sets isBlock back
                            // to false.
                            binding.smsContainer.isBlock = true
                            binding.continueButton.isEnabled = false
                        }
                    }
                    showError(it.message())
                }
                // the value clear() sets
                null -> {}
            }
        }
    }

    /**
     * Takes the next-attempt date string. A delta of zero or less falls back to 60000 ms, so a
     * date 5 s in the past still produces a 60000 ms countdown. The method shows the timer, hides
     * the resend button and starts the ticking job.
     */
    private fun timer(time: String) {
        var delta = DateFormatter.toDelta(time)
        if (delta <= 0)
            delta = 60000L

        binding.time.text = getString(R.string.f_send_sms, DateFormatter.toTimer(delta))
        if (binding.time.visibility != View.VISIBLE)
            binding.time.visibility = View.VISIBLE

        if (binding.sendNewCodeButton.visibility == View.VISIBLE)
            binding.sendNewCodeButton.visibility = View.GONE

        startTimerJob(delta)
    }

    private fun startTimerJob(delta: Long) {
        // Any running timer is stopped first, so two timers never write to the same label.
        tickTimer?.stop()
        // onTick receives the remaining milliseconds and rewrites the label. onFinish hides the
        // timer and error and shows the resend button.
        tickTimer = TickTimer(
            lifecycleScope = lifecycleScope,
            totalDuration = delta,
            onTick = {
                binding.time.text = getString(R.string.f_send_sms, DateFormatter.toTimer(it))
            },
            onFinish = {
                binding.error.visibility = View.INVISIBLE
                binding.time.visibility = View.GONE
                binding.sendNewCodeButton.visibility = View.VISIBLE
            }
        )
        tickTimer?.start()
    }

    /**
     * Continue stays disabled until the input fires enableContinue again.
     */
    private fun showError(error: String) {
        binding.error.visibility = View.VISIBLE
        binding.error.text = error
        binding.continueButton.isEnabled = false
        binding.smsContainer.showRedSMS()
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and leaves the call to the user.
     */
    private fun callSelectedContact(selectedContact: String) {
        val callIntent = Intent(
            Intent.ACTION_DIAL,
            Uri.fromParts("tel", selectedContact, null)
        )
        startActivity(callIntent)
    }
}
