/*
 * Shows a toolbar and a tab layout tied to a view pager whose pages come from AccessAdapter.
 * init() installs the adapter and a TabLayoutMediator that names each tab from the labels array.
 * onDestroyView() undoes this in reverse order, detaching the mediator and clearing the adapter
 * before the binding is dropped.
 */
package ru.tortador.lki.presentation.modules.more.settings.access

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.tabs.TabLayoutMediator

import ru.tortador.lki.databinding.FragmentAccessBinding
import ru.tortador.lki.presentation.modules.AbstractFragment
import ru.tortador.lki.presentation.modules.more.settings.access.adapters.AccessAdapter

class AccessFragment : AbstractFragment() {
    private var _binding: FragmentAccessBinding? = null
    /**
     * checkNotNull throws IllegalStateException when this is read before onCreateView or after
     * onDestroyView has nulled _binding.
     */
    private val binding get() = checkNotNull(_binding)
    private var mediator: TabLayoutMediator? = null
    override val screenName: String = "Устройства - Общий"
    private val labels = arrayOf(
        "Устройства",
        "Журнал"
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAccessBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        mediator?.detach()
        mediator = null
        // This has to run before _binding is set to null, because the binding getter would throw
        // afterwards.
        binding.viewPager.adapter = null
        _binding = null
        super.onDestroyView()
    }

    override fun init() = with(binding) {
        toolbar.setNavigationOnClickListener { back() }

        viewPager.adapter = AccessAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
        // Tabs at positions past the end of labels get empty text, so a third page at position 2
        // shows "".
        mediator = TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.text = labels.getOrNull(position) ?: ""
        }.apply { attach() }
    }
}
