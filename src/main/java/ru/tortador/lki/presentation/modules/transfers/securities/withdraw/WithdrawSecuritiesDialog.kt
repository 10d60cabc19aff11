/*
 * Shows a bottom sheet with the asset name, quantity and depository held in the activity-scoped
 * SecuritiesViewModel's withdrawBody, and on the next button moves from the securities screen to
 * the PIN code step. Because the view model is shared with the activity, the data entered before
 * the sheet opened is read here. The binding lives only between onCreateView and onDestroyView.
 */
package ru.tortador.lki.presentation.modules.transfers.securities.withdraw

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ru.tortador.lki.R
import ru.tortador.lki.databinding.DialogSecuritiesWithdrawBinding
import ru.tortador.lki.presentation.modules.transfers.securities.SecuritiesViewModel

class WithdrawSecuritiesDialog : BottomSheetDialogFragment() {

    private var _binding: DialogSecuritiesWithdrawBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so use it only while the view
     * exists.
     */
    private val binding get() = _binding!!

    override fun getTheme(): Int = R.style.AppBottomSheetDialogTheme

    private val vm: SecuritiesViewModel by activityViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogSecuritiesWithdrawBinding.bind(inflater.inflate(R.layout.dialog_securities_withdraw, container))
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    @SuppressLint("SetTextI18n")
    override fun onStart() {
        super.onStart()

        // Filled in onStart, so the fields are refreshed each time the sheet becomes visible.
        binding.name.text = vm.withdrawBody.assetName
        binding.quantity.text = "${vm.withdrawBody.assetQuantity} шт."
        binding.depositary.text = vm.withdrawBody.depositoryName

        binding.next.setOnClickListener {
            val navController = findNavController()
            // The action is defined only from securitiesFragment, so a second quick tap that lands
            // after navigation finds another destination and does nothing instead of failing.
            if(navController.currentDestination?.id == R.id.securitiesFragment) {
                navController.navigate(R.id.action_securitiesFragment_to_withdrawSecuritiesPinCodeFragment)
            }
        }
    }
}
