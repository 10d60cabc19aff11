/*
 * Hosts a screen of two tabs whose pages come from OfferMainTabAdapter. TabLayoutMediator names
 * the tabs from labels, and swiping between pages is turned off. init wires up the toolbar back
 * action, the adapter and the mediator. If the activity-scoped OfferViewModel has openHistory set,
 * init clears the flag and switches to the second page. onDestroyView detaches the mediator and
 * clears the adapter before it drops the binding.
 */
package ru.tortador.lki.presentation.modules.more.action.offer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayoutMediator
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ru.tortador.lki.databinding.FragmentOfferMainBinding
import ru.tortador.lki.presentation.modules.AbstractFragment
import ru.tortador.lki.presentation.modules.more.action.offer.adapters.OfferMainTabAdapter

class OfferMainFragment : AbstractFragment() {

    override val screenName: String get() = "Оферта - главный экран"

    private val offerVM: OfferViewModel by activityViewModel()

    private var _binding: FragmentOfferMainBinding? = null
    /**
     * Throws if it is read outside the span between onCreateView and onDestroyView, so deferred
     * code reads _binding instead.
     */
    private val binding get() = _binding!!

    private var mediator: TabLayoutMediator? = null

    private val labels = arrayOf("Участвовать", "История поручений")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentOfferMainBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        mediator?.detach()
        mediator = null
        // Clearing the adapter and mediator first means the pager and its child fragments are not
        // kept after the view is gone.
        binding.viewPager.adapter = null
        _binding = null
        super.onDestroyView()
    }

    override fun init() {
        binding.toolbar.onBack {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        binding.viewPager.adapter =
            OfferMainTabAdapter(childFragmentManager, lifecycle)
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.offscreenPageLimit = 1

        mediator = TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = labels.getOrNull(position) ?: ""
        }
        mediator?.attach()

        if (offerVM.openHistory) {
            // The flag is reset before the page switch, so a recreated view starts on the first
            // tab again.
            offerVM.openHistory = false
            safeOpenHistory()
        }
    }

    private fun safeOpenHistory() {
        val b = _binding ?: return
        // The post waits until the pager has attached its adapter and laid out. Index 1 exists
        // only when there are at least two pages.
        b.viewPager.post {
            val adapter = b.viewPager.adapter
            if (adapter != null && adapter.itemCount > 1) {
                b.viewPager.setCurrentItem(1, false)
            }
        }
    }
}
