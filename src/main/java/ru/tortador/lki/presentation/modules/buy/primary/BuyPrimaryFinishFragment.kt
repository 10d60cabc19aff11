/*
 * Shows the result screen for a primary-offering buy order, submits that order once and reflects
 * the submission state. It reads the order form and submission results from a PrimaryViewModel
 * shared at activity scope. A flag saved in instance state stops the order from being sent again
 * when the view or fragment is recreated. The flag is restored in onCreateView before init runs;
 * the order is then submitted and its response observed, and onDestroyView releases the binding.
 */
package ru.tortador.lki.presentation.modules.buy.primary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ru.tortador.lki.R
import ru.tortador.lki.databinding.FragmentPrimaryFinishBinding
import ru.tortador.lki.models.trade.GetPrimaryOrderResponse
import ru.tortador.lki.presentation.modules.AbstractFragment
import ru.tortador.lki.presentation.modules.buy.InstrumentTypeEnum
import ru.tortador.lki.presentation.views.icon.LetterOvalDrawable
import ru.tortador.lki.util.Resource

class BuyPrimaryFinishFragment: AbstractFragment() {

    private var _binding: FragmentPrimaryFinishBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, so it is only valid while the
     * view exists.
     */
    private val binding get() = _binding!!

    override val screenName = "Первичка - Завершение"

    private val primaryVM: PrimaryViewModel by activityViewModel()

    /**
     * Set once the order has been submitted by this screen; kept across view recreation and
     * saved state.
     */
    private var orderSubmitted = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Only ever raises the flag, because a retained instance may already hold true while the
        // bundle is absent.
        if (savedInstanceState?.getBoolean(KEY_ORDER_SUBMITTED) == true) orderSubmitted = true
        _binding = FragmentPrimaryFinishBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun init() {

        binding.run {
            (primaryVM.formResponse.data as GetPrimaryOrderResponse?)?.data?.run {
                Glide
                    .with(binding.icon.context)
                    .load(iconUrl)
                    .centerCrop()
                    .circleCrop()
                    .placeholder(LetterOvalDrawable(icon.context, name ?: ""))
                    .dontAnimate()
                    .into(binding.icon)
                quantity.text = sizeOfLots()?.piecesString()
                total.text = getString(
                    R.string.trade_finish_total,
                    sumWithFee(primaryVM.argumentId)?.moneyString()
                )
                // The coupon line appears only for the PoBond instrument type; any other type
                // shows empty text.
                coupon.text = if (
                    (primaryVM.formResponse.data as GetPrimaryOrderResponse?)?.data?.type() == InstrumentTypeEnum.PoBond
                ) {
                    getString(R.string.primary_finish_coupon, couponRate?.spaceValueSymbolPercent())
                } else {
                    ""
                }
            }
            btnHistory.setOnClickListener {
                findNavController().navigate(R.id.action_exit_to_trade_history)
            }
            btnClose.setOnClickListener {
                findNavController().navigate(R.id.action_primaryFinishFragment_to_buyFilterQuotesFragment)
            }
        }

        // Submits only on the first setup; after rotation or restore the flag is true and only the
        // observer is reattached.
        if (!orderSubmitted) {
            // Clears the previous submission response before the new submission starts.
            primaryVM.submitResponse.clear()
            // The order is submitted as soon as the screen is first set up; the observer below
            // shows its outcome.
            primaryVM.submitOrder()
            orderSubmitted = true
        }
        // Runs whether or not this pass submitted, so a recreated view shows the existing
        // submission state.
        primaryVM.submitResponse.liveData.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Success<*> -> {
                    stopLoader()
                    binding.status.text = getString(R.string.order_sent)
                    binding.status.setTextColor(binding.root.context.getColor(R.color.text_green))
                    binding.iconBoarder.setImageResource(R.drawable.ic_trade_icon_boarder_success)
                }
                is Resource.Loading<*> -> {
                    startLoader()
                }
                is Resource.Error<*> -> {
                    stopLoader()
                    binding.status.text = getString(R.string.primary_finish_no_success)
                    binding.status.setTextColor(binding.root.context.getColor(R.color.error_red))
                    binding.iconBoarder.setImageResource(R.drawable.ic_trade_icon_boarder_failure)
                }
                else -> stopLoader()
            }
        }

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Persisting the flag keeps a recreated fragment from submitting the order a second time.
        outState.putBoolean(KEY_ORDER_SUBMITTED, orderSubmitted)
    }

    private companion object {
        const val KEY_ORDER_SUBMITTED = "order_submitted"
    }

    override fun onDestroyView() {
        // Clearing here lets the old view be collected; the observer is bound to
        // viewLifecycleOwner and stops with the view.
        _binding = null
        super.onDestroyView()
    }

}
