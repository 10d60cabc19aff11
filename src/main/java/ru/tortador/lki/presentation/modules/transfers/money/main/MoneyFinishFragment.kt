/*
 * Shows the last screen of a money transfer, reading all of its data from the activity-scoped
 * MoneyViewModel. In init it sets the header texts for the current transfer direction, asks the
 * view model to create the order once, and then observes the order LiveData to switch between the
 * loader, the success layout and the failure layout. The orderCreated flag is kept in saved state,
 * so restoring the screen does not send the order again. The OK button and the system back button
 * both clear the view model's saved data and leave the flow through the nav graph.
 */
package ru.tortador.lki.presentation.modules.transfers.money.main

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ru.tortador.lki.R
import ru.tortador.lki.databinding.FragmentMoneyFinishBinding
import ru.tortador.lki.presentation.modules.AbstractFragment
import ru.tortador.lki.util.Resource

class MoneyFinishFragment: AbstractFragment() {

    override val screenName = "Деньги - Кубок"

    /**
     * Scoped to the activity, so this instance holds the transfer state and model filled in by the
     * earlier screens of the flow in the same activity.
     */
    private val moneyVM: MoneyViewModel by activityViewModel()

    private var _binding: FragmentMoneyFinishBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Set to true just before createOrder is called and never reset, so each fragment instance
     * requests at most one order.
     */
    private var orderCreated = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMoneyFinishBinding.inflate(inflater, container, false)
        // With no saved bundle, or no stored key, the current field value is kept, so a view
        // rebuilt from the back stack still sees true.
        orderCreated = savedInstanceState?.getBoolean(KEY_ORDER_CREATED, orderCreated) ?: orderCreated
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_ORDER_CREATED, orderCreated)
    }

    override fun onDestroyView() {
        // Dropping the binding here stops the fragment from holding the destroyed view hierarchy.
        _binding = null
        super.onDestroyView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback is tied to this fragment's lifecycle and enabled from the start, so back
        // presses on this screen run finishMoneyFlow instead of a plain back-stack pop.
        requireActivity().onBackPressedDispatcher.addCallback(this, object: OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finishMoneyFlow()
            }
        })
    }

    override fun init() {
        binding.btnOk.setOnClickListener {
            finishMoneyFlow()
        }

        when(moneyVM.transferState) {
            MoneyTransferDirection.BROKER_TO_BANK -> {
                // For broker-to-bank with residualSwitchFlag set, a fixed residual title replaces
                // the amount; otherwise the amount is formatted with the source account's currency
                // symbol.
                binding.total.text = if (moneyVM.residualSwitchFlag) getString(R.string.residual_title) else getString(R.string.briefcase_amount
                    , moneyVM.transferModel().savedFormattedTotal
                    , moneyVM.transferModel().fromAccount()?.amount?.symbol
                )
                binding.description.text = getString(R.string.transfer_finish_withdraw_title)
                binding.accountTitle.text = getString(R.string.transfer_finish_withdraw_text)
            }
            MoneyTransferDirection.BANK_TO_BROKER -> {
                binding.total.text = getString(R.string.briefcase_amount
                    , moneyVM.transferModel().savedFormattedTotal
                    , moneyVM.transferModel().fromAccount()?.amount?.symbol
                )
                binding.description.text = getString(R.string.transfer_finish_refill_title)
                binding.accountTitle.text = getString(R.string.transfer_finish_refill_text)
            }
            MoneyTransferDirection.BROKER_TO_BROKER -> {
                binding.total.text = getString(R.string.briefcase_amount
                    , moneyVM.transferModel().savedFormattedTotal
                    , moneyVM.transferModel().fromAccount()?.amount?.symbol
                )
                binding.description.text = getString(R.string.transfer_finish_among_title)
                binding.accountTitle.text = getString(R.string.transfer_finish_among_text)
            }
        }

        // The order is requested once per screen (not again when the view is recreated), only
        // after the header texts are set; the observer below switches the view by its state.
        if (!orderCreated) {
            orderCreated = true
            moneyVM.createOrder()
        }
        val operationOrderLiveData = moneyVM.order

        // Bound to viewLifecycleOwner; LiveData hands a new observer its latest value, so a
        // recreated view shows the last result without a new request.
        operationOrderLiveData.observe(viewLifecycleOwner) { resource ->
            if(resource is Resource.Loading) {
                binding.loader.loaderLayout.isVisible = true
                binding.errorLogo.isInvisible = true
                binding.completeLogo.isInvisible = true
            } else if(resource is Resource.Success) {
                showResult()
            } else if(resource is Resource.Error) {
                // Only the Error branch passes a message; Success uses the empty default.
                showResult(resource.message())
            }
        }
    }

    /**
     * Used for both Success and Error, so the loader is hidden in either case before the layout is
     * chosen.
     */
    private fun showResult(errorText: String = "") {
        binding.loader.loaderLayout.isVisible = false
        with(binding) {
            // The outcome layout follows moneyVM.isComplete, not the resource type; errorText
            // appears only in the failure branch.
            if(moneyVM.isComplete) {
                errorLogo.isInvisible = true
                completeLogo.isVisible = true

                title.text = getString(R.string.order_sent)
                title.setTextColor(requireContext().getColor(R.color.text_green))

                description.setTextColor(requireContext().getColor(R.color.quinary_text))
                description.text = getString(moneyVM.transferState.transferFinishTitle)

                accountNumber.setTextColor(requireContext().getColor(R.color.text_green))
                completeLogo.startSetAnimation()
            } else {
                errorLogo.isVisible = true
                completeLogo.isInvisible = true

                title.text = getString(R.string.incomplete_text)
                title.setTextColor(requireContext().getColor(R.color.red))

                description.text = errorText
                description.setTextColor(requireContext().getColor(R.color.red))

                accountNumber.setTextColor(requireContext().getColor(R.color.red))
            }

            // Bank-to-broker shows the destination account title, while the other two directions
            // show the source account title; a null account leaves the text null.
            when(moneyVM.transferState) {
                MoneyTransferDirection.BROKER_TO_BANK -> accountNumber.text = moneyVM.transferModel().fromAccount()?.title
                MoneyTransferDirection.BANK_TO_BROKER -> accountNumber.text = moneyVM.transferModel().toAccount()?.title
                MoneyTransferDirection.BROKER_TO_BROKER -> accountNumber.text = moneyVM.transferModel().fromAccount()?.title
            }
        }
    }

    private fun finishMoneyFlow() {
        // Cleared before any navigation and whatever the destination, so the next transfer starts
        // from empty view model data.
        moneyVM.clearSavedData()

        val navController = findNavController()
        // The same fragment is reached under two destination ids, and each one leaves to its own
        // parent screen; any other current destination results in no navigation.
        when(navController.currentDestination?.id) {
            R.id.moreMoneyFinishFragment -> navController.navigate(R.id.action_moreMoneyFinishFragment_to_moreFragment)
            R.id.moneyFinishFragment -> navController.navigate(R.id.action_moneyFinishFragment_to_transfersMenuFragment)
        }
    }

    private companion object {
        /**
         * Bundle key under which onSaveInstanceState stores orderCreated and onCreateView reads it
         * back.
         */
        const val KEY_ORDER_CREATED = "order_created"
    }
}
