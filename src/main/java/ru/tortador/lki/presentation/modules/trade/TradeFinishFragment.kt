/*
 * Submits a trade order and shows its outcome. On setup it sends the order through the shared
 * trade view model, then observes that model's order resource to switch the screen between a
 * loader, a success or failure summary, and a retry error container. The summary is built from
 * values the trade view model already holds (direction, quantity, total, limit flag, instrument).
 * The asset id comes from the instrument view model. Back press, the close button and the icon all
 * leave through back(), and the history button navigates to trade history.
 */
package ru.tortador.lki.presentation.modules.trade

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ru.tortador.lki.R
import ru.tortador.lki.databinding.FragmentTradeFinishBinding
import ru.tortador.lki.presentation.modules.AbstractFragment
import ru.tortador.lki.presentation.modules.instrument.InstrumentViewModel
import ru.tortador.lki.presentation.views.icon.LetterOvalDrawable
import ru.tortador.lki.util.DecimalFormatter
import ru.tortador.lki.util.Resource

class TradeFinishFragment :
    AbstractFragment() {

    /**
     * Both view models are activity-scoped, so this screen reads the same instances, and the state
     * they hold, as the other fragments of the activity.
     */
    private val tradeVM: TradeViewModel by activityViewModel()
    private val instrumentVM: InstrumentViewModel by activityViewModel()

    private var _binding: FragmentTradeFinishBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because of the non-null assertion.
     */
    private val binding: FragmentTradeFinishBinding
        get() = _binding!!

    override val screenName: String
        get() = "Купить/Продать - Завершение"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTradeFinishBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Dropped so the fragment keeps no reference to views after they are destroyed.
        _binding = null
        super.onDestroyView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Tied to the fragment's lifecycle and enabled from the start, so while this screen is
        // active a system back press runs goBackToInstrument instead of the default back handling.
        requireActivity().onBackPressedDispatcher.addCallback(this, object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                goBackToInstrument()
            }
        })
    }

    override fun init() {
        with(binding) {
            btnHistory.setOnClickListener { openTradeHistory() }
            btnClose.setOnClickListener { goBackToInstrument() }
            icon.setOnClickListener { goBackToInstrument() }
        }
        submitOrder()
        // LiveData hands a new observer the latest value it holds, so a state the order already
        // reached is also rendered.
        tradeVM.order.observe(viewLifecycleOwner, {
            when (it) {
                is Resource.Loading -> showLoading()
                is Resource.Success -> {
                    hideLoading()
                    showSuccess()
                }
                is Resource.Error -> {
                    hideLoading()
                    // A 400 is shown as a rejected order with the full summary. Any other code
                    // shows only a snackbar and the retry container, and the summary views stay
                    // hidden.
                    when (it.code) {
                        400 -> showFailure(it.message())
                        else -> showError(it.message())
                    }
                }
            }
        })
        // Retrying calls submitOrder again. The Loading state that follows hides the error
        // container before the new result arrives.
        binding.reloadButton.setOnClickListener { submitOrder() }
    }

    private fun updateScreenInfo() {
        binding.apply {
            // While the image loads, or if the instrument has no icon URL, a letter oval built
            // from the instrument name is shown. An empty name is used if the instrument is null.
            Glide.with(icon.context)
                .load(tradeVM.instrument?.iconUrl)
                .centerCrop()
                .circleCrop()
                .placeholder(LetterOvalDrawable(icon.context, tradeVM.instrument?.name ?: ""))
                .dontAnimate()
                .into(icon)
            tradeDirection.text =
                if (tradeVM.savedIsSell) getString(R.string.trade_sell_title) else getString(
                    R.string.trade_buy_title
                )
            tradeVM.apply {
                val formattedQuantity = DecimalFormatter.formatBigInt(savedQuantity)
                // Futures show a contract count. Other types use a plural resource whose form is
                // chosen by the integer count, with the formatted quantity passed for both format
                // arguments.
                binding.quantity.text =
                    if (isFuturesType)
                        getString(R.string.trade_total_contracts, formattedQuantity)
                    else
                        resources.getQuantityString(
                            R.plurals.trade_count_lots,
                            savedQuantity.toInt(),
                            formattedQuantity,
                            formattedQuantity
                        )
                // Limit and market orders use different total templates, and both receive
                // savedTotal unchanged.
                binding.total.text =
                    if (getIsLimit())
                        getString(R.string.trade_finish_total, savedTotal)
                    else
                        getString(R.string.trade_finish_total_market, savedTotal)
            }
        }
    }

    private fun showSuccess() {
        updateScreenInfo()
        binding.apply {
            status.text = getString(R.string.order_sent)
            status.setTextColor(root.context.getColor(R.color.text_green))
            iconBoarder.setImageResource(R.drawable.ic_trade_icon_boarder_success)
        }
        showLoadedViews()
        showAnimation()
    }

    private fun showFailure(errorText: String) {
        updateScreenInfo()
        binding.apply {
            status.text = getString(R.string.trade_finish_failure)
            status.setTextColor(root.context.getColor(R.color.error_red))
            iconBoarder.setImageResource(R.drawable.ic_trade_icon_boarder_failure)
        }
        showLoadedViews()
        showAnimation()
        showErrorSnackBar(errorText)
    }

    private fun submitOrder() {
        tradeVM.submitOrder(instrumentVM.selectedAssetId ?: "")
    }

    private fun showAnimation() {
        // Flashes the coloured frame for 3000 ms so the success or failure colour stands out.
        YoYo.with(Techniques.Flash)
            .duration(3000)
            .playOn(binding.iconBoarder)
    }

    private fun showLoading() {
        binding.apply {
            loader.loaderLayout.visibility = View.VISIBLE
            tradeFinishErrorContainer.visibility = View.GONE
            // INVISIBLE rather than GONE keeps the layout space, so the layout does not shift when
            // the views are revealed.
            icon.visibility = View.INVISIBLE
            iconBoarder.visibility = View.INVISIBLE
            tradeDirection.visibility = View.INVISIBLE
            quantity.visibility = View.INVISIBLE
            status.visibility = View.INVISIBLE
            total.visibility = View.INVISIBLE
        }
    }

    private fun hideLoading() {
        binding.apply {
            // Only the loader is hidden. The summary views stay invisible until showLoadedViews
            // runs, which the success and failure paths call and the error path does not.
            loader.loaderLayout.visibility = View.GONE
        }
    }

    private fun showLoadedViews() {
        binding.apply {
            icon.visibility = View.VISIBLE
            iconBoarder.visibility = View.VISIBLE
            tradeDirection.visibility = View.VISIBLE
            quantity.visibility = View.VISIBLE
            status.visibility = View.VISIBLE
            total.visibility = View.VISIBLE
        }
    }

    private fun showError(errorText: String) {
        showErrorSnackBar(errorText)
        binding.tradeFinishErrorContainer.visibility = View.VISIBLE
    }

    private fun goBackToInstrument() {
        back()
    }

    private fun openTradeHistory() {
        findNavController().navigate(R.id.action_exit_to_trade_history)
    }
}
