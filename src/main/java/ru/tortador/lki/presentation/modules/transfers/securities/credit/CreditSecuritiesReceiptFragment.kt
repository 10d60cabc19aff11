/*
 * Shows the receipt for a securities credit. `init` resets the submit state, observes it, and then
 * starts the submission through the shared `SecuritiesViewModel`. On success it fills the receipt
 * number, date and stamp text, adds the credit details from `creditBody`, and reveals the stamp
 * with an animation that enables the done button when it finishes. On error it shows the message
 * and navigates back.
 */
package ru.tortador.lki.presentation.modules.transfers.securities.credit

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ru.tortador.lki.databinding.FragmentSecuritiesTransferReceiptBinding
import ru.tortador.lki.presentation.modules.AbstractFragment
import ru.tortador.lki.presentation.modules.transfers.securities.SecuritiesViewModel
import ru.tortador.lki.util.DateFormatter
import ru.tortador.lki.util.Resource

class CreditSecuritiesReceiptFragment : AbstractFragment() {

    private var _binding: FragmentSecuritiesTransferReceiptBinding? = null
    private val binding: FragmentSecuritiesTransferReceiptBinding
        get() = _binding!!

    private val vm by activityViewModel<SecuritiesViewModel>()

    override val screenName = "ЦБ - Ввод ЦБ - Чек"
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSecuritiesTransferReceiptBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun init() {
        // Clearing before observing keeps a result left from an earlier submission from being
        // delivered to this new observer.
        vm.creditSubmit.clear()
        vm.creditSubmit.liveData.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Loading -> startLoader()
                is Resource.Success -> {
                    stopLoader()
                    // If the result carries no data, the receipt fields keep their layout values
                    // and only the credit details below are filled.
                    it.data?.let { receipt ->
                        binding.number.text = "№" + receipt.data.number
                        binding.date.text = DateFormatter.convertDateAndTime(receipt.data.createdAt)
                        binding.textStamp.text = receipt.data.nameStamp
                    }
                    binding.name.text = vm.creditBody.assetIssuerName
                    binding.quantity.text = "${vm.creditBody.assetQuantity} шт."
                    binding.depositary.text = vm.creditBody.depositoryName
                    binding.stamp.visibility = View.VISIBLE
                    // The view may be destroyed during the 1500 ms animation, so its end callback
                    // reaches the button through the nullable `_binding`.
                    YoYo.with(Techniques.Tada)
                        .duration(1500)
                        .onEnd { _ -> _binding?.done?.isEnabled = true }
                        .playOn(binding.stamp)
                }
                is Resource.Error -> {
                    stopLoaderAndShowError(it.message())
                    // Leaves the receipt screen, because there is nothing to show after a failed
                    // submission.
                    back()
                }
                // clear() above sets null
                else -> {}
            }
        }
        binding.done.setOnClickListener {
            back()
        }
        // Runs after the observer is attached, so the loading state and the result of this call
        // both reach this screen.
        vm.postSubmitSecuritiesCredit()
    }
}
