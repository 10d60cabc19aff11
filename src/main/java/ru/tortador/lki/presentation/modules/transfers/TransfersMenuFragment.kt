/*
 * Shows the transfers menu and navigates from its two buttons to the money-transfer and
 * securities-transfer screens. It asks the activity-scoped securities view model for transfer
 * features and observes the result for as long as the view exists. The securities button is
 * revealed only when a successful response explicitly enables securities transfers.
 */
package ru.tortador.lki.presentation.modules.transfers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ru.tortador.lki.R
import ru.tortador.lki.databinding.FragmentTransfersMenuBinding
import ru.tortador.lki.presentation.modules.AbstractFragment
import ru.tortador.lki.presentation.modules.transfers.securities.SecuritiesViewModel
import ru.tortador.lki.util.Resource

class TransfersMenuFragment : AbstractFragment() {

    private var _binding: FragmentTransfersMenuBinding? = null
    /**
     * Throws if used outside the view's lifetime, that is before onCreateView or after
     * onDestroyView, so init must run while the view exists.
     */
    private val binding get() = _binding!!

    override val screenName: String
        get() = "Переводы - Меню"

    /**
     * Scoped to the activity, so other fragments of the same activity get this same instance and
     * its loaded features.
     */
    private val vm: SecuritiesViewModel by activityViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTransfersMenuBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun init() {
        // The request is started before observing. The button is only ever made visible here. A
        // null or false flag, a Loading state or an Error leaves it at the visibility the layout
        // gives it.
        vm.getTransferFeatures()
        vm.transferFeatures.liveData.observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Resource.Success -> resource.data?.data?.let { features ->
                    if (features.isSecuritiesTransferEnabled == true)
                        binding.btnSecurities.visibility = View.VISIBLE
                }
                else -> {}
            }
        }

        binding.btcMoneyTransfers.setOnClickListener {
            findNavController().navigate(R.id.action_menuFragment_to_transfersFragment)
        }

        binding.btnSecurities.setOnClickListener {
            findNavController().navigate(R.id.action_menuFragment_to_securitiesFragment)
        }
    }
}
