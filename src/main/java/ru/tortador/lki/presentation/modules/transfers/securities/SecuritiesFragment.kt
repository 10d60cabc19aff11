/*
 * Hosts the securities screen: a toolbar and a tab layout bound to a ViewPager2 of
 * SecuritiesAdapter pages. The view model is activity-scoped, so the page fragments, which also
 * get it through activityViewModel, share its state, including the counterparty toggle loaded in
 * init.
 */
package ru.tortador.lki.presentation.modules.transfers.securities

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayoutMediator
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ru.tortador.lki.databinding.FragmentSecuritiesBinding
import ru.tortador.lki.presentation.modules.AbstractFragment

class SecuritiesFragment : AbstractFragment() {

    override val screenName = "ЦБ - Общий"
    private val vm: SecuritiesViewModel by activityViewModel()
    private var _binding: FragmentSecuritiesBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!
    private var mediator: TabLayoutMediator? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSecuritiesBinding.inflate(inflater, container, false)
        return binding.root
    }

    private val labels = arrayOf("Зачислить", "Вывести", "История")

    override fun init() {
        binding.toolbar.setNavigationOnClickListener { back() }

        val vp = binding.viewPager
        val tabs = binding.tabLayout

        vp.adapter = SecuritiesAdapter(childFragmentManager, lifecycle)
        // Swiping is off, so pages change only through the tabs.
        vp.isUserInputEnabled = false
        // This is above the page count of three, so all three pages are kept alive at once and
        // keep their form input while tabs switch.
        vp.offscreenPageLimit = 4

        mediator = TabLayoutMediator(
            tabs, vp
        ) { tab, position ->
            tab.text = labels.getOrNull(position) ?: ""
        }.also { it.attach() }

        vm.isCounterAgentStrictYes = preferences.toggling.loadTogglingCounterAgent()
    }

    override fun onDestroyView() {
        // The mediator is detached and the adapter cleared before the binding is dropped, so
        // neither keeps a reference to the destroyed views.
        mediator?.detach()
        mediator = null
        binding.viewPager.adapter = null
        _binding = null
        super.onDestroyView()
    }
}
