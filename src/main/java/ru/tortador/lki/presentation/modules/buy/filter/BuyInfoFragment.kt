/*
 * Shows the name and description of the chip held in the activity-scoped BuyViewModel, with a
 * toolbar back action. It reads the chip once when set up, so the chip must already be chosen
 * before this screen opens.
 */
package ru.tortador.lki.presentation.modules.buy.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ru.tortador.lki.databinding.FragmentBuyInfoBinding
import ru.tortador.lki.presentation.modules.AbstractFragment
import ru.tortador.lki.presentation.modules.buy.BuyViewModel

class BuyInfoFragment : AbstractFragment() {

    override val screenName: String = "Купить - Инфо"

    /**
     * Scoped to the activity, so this is the same instance EnableFiltersDialog writes the chosen
     * chip into before navigating here.
     */
    private val vm: BuyViewModel by activityViewModel()
    private var _binding: FragmentBuyInfoBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentBuyInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    /**
     * Reads vm.chip once and does not observe it, so a later change to the chip is not shown on
     * this screen.
     */
    override fun init() {
        binding.toolbar.onBack { back() }
        binding.name.text = vm.chip.fullName
        binding.description.text = vm.chip.description
    }

}
