/*
 * Shows the receipt of a securities withdrawal by driving the screen from the submit result in the
 * shared SecuritiesViewModel. init clears that result, observes it, and only then calls
 * postSubmitSecurities, so the observer receives the loading state and the response. On success it
 * fills the number, date and stamp text from the response and the asset fields from withdrawBody,
 * then reveals the stamp and enables done once the animation ends. On error it shows the message
 * and goes back.
 */
package ru.tortador.lki.presentation.modules.transfers.securities.withdraw

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ru.tortador.lki.databinding.FragmentSecuritiesWithdrawReceiptBinding
import ru.tortador.lki.presentation.modules.AbstractFragment
import ru.tortador.lki.presentation.modules.transfers.securities.SecuritiesViewModel
import ru.tortador.lki.util.DateFormatter
import ru.tortador.lki.util.Resource

class WithdrawSecuritiesReceiptFragment : AbstractFragment() {

    private var _binding: FragmentSecuritiesWithdrawReceiptBinding? = null
    private val binding get() = _binding!!

    override val screenName: String = "ЦБ - Вывод ЦБ - Чек"

    private val vm: SecuritiesViewModel by activityViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSecuritiesWithdrawReceiptBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    @SuppressLint("SetTextI18n")
    override fun init() {
        // Clearing first drops a previous submit's result, so the observer does not render a stale
        // receipt or error; the cleared value falls to the else branch.
        vm.withdrawSubmit.clear()
        vm.withdrawSubmit.liveData.observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Resource.Loading -> startLoader()
                is Resource.Success -> {
                    stopLoader()
                    // If the response data is null, only the asset fields from withdrawBody are
                    // shown, without number, date or stamp text.
                    resource.data?.let { item ->
                        binding.number.text = "№" + item.data.number
                        binding.date.text = DateFormatter.convertDateAndTime(item.data.createdAt)
                        binding.textStamp.text = item.data.nameStamp
                    }

                    binding.name.text = vm.withdrawBody.assetName
                    binding.quantity.text = "${vm.withdrawBody.assetQuantity} шт."
                    binding.depositary.text = vm.withdrawBody.depositoryName

                    binding.stamp.visibility = View.VISIBLE

                    // The done button is enabled only after the 1500 ms stamp animation ends; the
                    // safe call on _binding covers a view destroyed before then.
                    YoYo.with(Techniques.Tada).duration(1500)
                        .onEnd {
                            _binding?.done?.isEnabled = true
                        }
                        .playOn(binding.stamp)
                }
                is Resource.Error -> {
                    stopLoaderAndShowError(resource.message())
                    // After an error the screen is left, so no empty receipt stays visible.
                    back()
                }
                // clear() above sets null
                else -> {}
            }
        }

        binding.done.setOnClickListener { back() }

        // Posted last so that every state reaches the observer registered above.
        vm.postSubmitSecurities()
    }
}
