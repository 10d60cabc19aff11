/*
 * Shows a bottom sheet summarising a pending securities credit and moves on to PIN entry when the
 * user confirms. Issuer, quantity and depositary come from `creditBody` in the activity-scoped
 * `SecuritiesViewModel`. The views are filled in `onStart`, so those values are read again each
 * time the sheet becomes visible.
 */
package ru.tortador.lki.presentation.modules.transfers.securities.credit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ru.tortador.lki.R
import ru.tortador.lki.databinding.DialogSecuritiesTransferBinding
import ru.tortador.lki.presentation.modules.transfers.securities.SecuritiesViewModel

class CreditSecuritiesDialog : BottomSheetDialogFragment() {

    private var _binding: DialogSecuritiesTransferBinding? = null
    /**
     * Throws if used outside the view's lifetime, i.e. before `onCreateView` sets `_binding` or
     * after `onDestroyView` clears it.
     */
    private val binding: DialogSecuritiesTransferBinding
        get() = _binding!!

    /**
     * Scoped to the host activity, so this is the same instance other screens use and `creditBody`
     * holds whatever they stored there.
     */
    private val vm by activityViewModel<SecuritiesViewModel>()

    override fun getTheme(): Int = R.style.AppBottomSheetDialogTheme

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogSecuritiesTransferBinding.bind(inflater.inflate(R.layout.dialog_securities_transfer, container))
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        binding.name.text = vm.creditBody.assetIssuerName
        binding.quantity.text = "${vm.creditBody.assetQuantity} шт."
        binding.depositary.text = vm.creditBody.depositoryName
        binding.next.setOnClickListener {
            // The action is declared on `securitiesFragment`, so navigation runs only while that
            // is the current destination; a repeated tap after the PIN screen is already shown
            // does nothing.
            if(findNavController().currentDestination?.id == R.id.securitiesFragment)
                findNavController().navigate(R.id.action_securitiesFragment_to_creditSecuritiesPinCodeFragment)
        }
    }
}
