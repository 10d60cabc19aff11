/*
 * Shows the order book header for the instrument held by the activity-scoped TradeViewModel, with
 * its name, subtitle and a back button.
 */
package ru.tortador.lki.presentation.modules.trade

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ru.tortador.lki.databinding.FragmentTradeOrderBookBinding
import ru.tortador.lki.presentation.modules.AbstractFragment

class TradeOrderBookFragment : AbstractFragment() {

    override val screenName = "Купить/Продать - Стакан"

    private var _binding: FragmentTradeOrderBookBinding? = null
    /**
     * Throws if read outside onCreateView to onDestroyView, so init must run while the view
     * exists.
     */
    private val binding get() = _binding!!

    private val tradeVM: TradeViewModel by activityViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentTradeOrderBookBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding stops the fragment from holding the destroyed view.
        _binding = null
    }

    override fun init() {
        binding.backIcon.setOnClickListener { back() }
        // If there is no instrument, both texts are set to empty.
        binding.instrumentName.text = tradeVM.instrument?.name ?: ""
        binding.instrumentSubtitle.text = tradeVM.instrument?.subTitle ?: ""
    }
}
