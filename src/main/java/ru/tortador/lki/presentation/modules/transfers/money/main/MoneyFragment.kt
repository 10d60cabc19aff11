/*
 * Shows a four-tab money transfer screen whose pages sit in a ViewPager2 that cannot be swiped,
 * with a loader and a fullscreen error view driven by the shared view model's money LiveData. Data
 * loading starts in onCreate, and the reload button can start it again. init wires the observer,
 * toolbar navigation and tabs. onDestroyView releases the mediator and adapter before the binding
 * is cleared.
 */
package ru.tortador.lki.presentation.modules.transfers.money.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import com.google.android.material.tabs.TabLayoutMediator

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.activityViewModel

import ru.tortador.lki.R
import ru.tortador.lki.databinding.FragmentMoneyBinding
import ru.tortador.lki.presentation.modules.AbstractFragment
import ru.tortador.lki.presentation.modules.transfers.money.main.adapters.MoneyTransfersAdapter
import ru.tortador.lki.util.Resource

class MoneyFragment : AbstractFragment() {

    companion object {
        /**
         * Argument key read in init; a missing key or missing arguments gives false.
         */
        var TRANSFER_FULLSCREEN_FLAG = "transfer_fullscreen_flag"
    }

    private var _binding: FragmentMoneyBinding? = null
    /**
     * Throws if used outside the window between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    private var isForcedWithdraw = false

    override val screenName: String = "Деньги - Общий"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMoneyBinding.inflate(inflater, container, false)

        return binding.root
    }

    /**
     * Scoped to the activity, so transferState and money are shared with other fragments of that
     * activity and outlive this one.
     */
    private val moneyVM: MoneyViewModel by activityViewModel()

    private var mediator: TabLayoutMediator? = null

    private var labels = arrayOf<String>()

    override fun onDestroyView() {
        // The mediator and adapter must be released while binding is still non-null, because the
        // binding getter throws after the next steps.
        mediator?.detach()
        mediator = null
        binding.viewPager.adapter = null
        _binding = null
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // onCreate runs once per fragment instance, so recreating the view from the back stack
        // does not reload data.
        loadData()
    }

    override fun init() {

        labels = arrayOf("Пополнить", "Вывести", "Между счетами", "История")

        isForcedWithdraw = arguments?.getBoolean(TRANSFER_FULLSCREEN_FLAG) ?: false

        // selectPage runs before the adapter and mediator are set up below, which is why it defers
        // the selection; any other state keeps the first tab.
        when (moneyVM.transferState) {
            MoneyTransferDirection.BANK_TO_BROKER -> selectPage(0)
            MoneyTransferDirection.BROKER_TO_BANK -> selectPage(1)
            MoneyTransferDirection.BROKER_TO_BROKER -> selectPage(2)
            else -> {}
        }
        // Loading changes nothing here, so the loader keeps whatever visibility it had.
        moneyVM.money.observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Resource.Success -> {
                    binding.loader.loaderLayout.visibility = View.GONE
                    binding.errorContainer.visibility = View.GONE
                }
                is Resource.Error -> {
                    binding.loader.loaderLayout.visibility = View.GONE
                    showErrorSnackBar(resource.message())
                    showFullscreenError()
                }
                else -> { }
            }
        }

        binding.toolbar.setNavigationOnClickListener {
            moneyVM.clearSavedData()
            val controller = findNavController()
            // Saved data is cleared even when the current destination matches neither case and no
            // navigation happens.
            when (controller.currentDestination?.id) {
                R.id.moneyStartFragment -> {
                    controller.navigate(R.id.action_moneyStartFragment_to_transferMenuFragment)
                }
                R.id.moreMoneyStartFragment -> {
                    controller.navigate(R.id.action_moreMoneyStartFragment_to_moreFragment)
                }
            }
        }

        binding.reloadButton.setOnClickListener {
            binding.loader.loaderLayout.visibility = View.VISIBLE
            loadData()
        }

        val viewPager = binding.viewPager
        val tabLayout = binding.tabLayout
        viewPager.adapter = MoneyTransfersAdapter(
            childFragmentManager,
            lifecycle
        )
        // Pages change only through the tabs.
        viewPager.isUserInputEnabled = false
        // A limit of 3 keeps all four pages alive from any position.
        viewPager.offscreenPageLimit = 3
        val strategy =
            TabLayoutMediator.TabConfigurationStrategy { tab, pos ->
                tab.text = labels.getOrNull(pos) ?: ""
            }
        mediator = TabLayoutMediator(tabLayout, viewPager, strategy)
        mediator?.attach()
    }

    private fun loadData() {
        moneyVM.money.postValue(Resource.Loading())
        // Currencies are loaded first when missing; otherwise transfer accounts are fetched.
        if (moneyVM.isCurrencyEmpty()) {
            moneyVM.loadCurrencies()
        } else {
            moneyVM.getTransferAccounts()
        }
    }

    private fun showFullscreenError() {
        binding.errorContainer.visibility = View.VISIBLE
    }

    private fun selectPage(page: Int) {
        // Short delay so the tabs exist before one is selected; tied to the view, which it uses
        viewLifecycleOwner.lifecycleScope.launch {
            delay(200)
            binding.tabLayout.getTabAt(page)?.select()
        }
    }
}
