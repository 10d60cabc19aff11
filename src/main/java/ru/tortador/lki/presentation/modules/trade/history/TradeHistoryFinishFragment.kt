/*
 * Cancels a trade-history operation and shows the result. On first creation it asks the
 * activity-scoped TradeHistoryViewModel to cancel, then observes that view model's cancelOperation
 * LiveData. Each Loading, Success or Error state switches the layout between loader, success and
 * error views. A cancelSent flag kept in the saved-state bundle stops the request being sent again
 * after recreation, and the OK button just goes back.
 */
package ru.tortador.lki.presentation.modules.trade.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import org.koin.androidx.viewmodel.ext.android.activityViewModel

import ru.tortador.lki.R
import ru.tortador.lki.databinding.FragmentTradeHistoryFinishBinding
import ru.tortador.lki.presentation.modules.AbstractFragment
import ru.tortador.lki.util.Resource

class TradeHistoryFinishFragment : AbstractFragment() {

    /**
     * Holds a value only between onCreateView and onDestroyView; the binding getter throws outside
     * that window.
     */
    private var _binding: FragmentTradeHistoryFinishBinding? = null
    private val binding get() = _binding!!

    override val screenName = "Торговля - История - Завершение"

    private val historyVM by activityViewModel<TradeHistoryViewModel>()

    private var cancelSent = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTradeHistoryFinishBinding.inflate(inflater, container, false)
        // On first creation the bundle is null, so the field's current value (false) is kept;
        // after recreation the saved true wins.
        cancelSent = savedInstanceState?.getBoolean(KEY_CANCEL_SENT, cancelSent) ?: cancelSent
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written here so a restored fragment sees that the cancel was already sent and does not
        // repeat it.
        outState.putBoolean(KEY_CANCEL_SENT, cancelSent)
    }

    override fun onDestroyView() {
        // Drops the view references once the view is gone, so any later binding access fails fast.
        _binding = null
        super.onDestroyView()
    }

    override fun init() {
        val binding = binding

        // The cancel request is sent once per screen (not again when the view is recreated),
        // before observing. LiveData hands its latest value to a new observer, so a result posted
        // in between still reaches this screen.
        if (!cancelSent) {
            cancelSent = true
            historyVM.cancelOperation()
        }

        // Tied to viewLifecycleOwner, so the observer is removed with the view and never touches a
        // cleared binding.
        historyVM.cancelOperation.liveData.observe(viewLifecycleOwner) { state ->
            when(state) {
                is Resource.Loading -> {
                    showLoader()
                }
                is Resource.Success -> {
                    showSuccess()
                }
                is Resource.Error -> {
                    val error = state.message()
                    showError(error)
                }
                // cleared (null): nothing to show
                else -> {}
            }
        }

        binding.btnOk.setOnClickListener {
            back()
        }
    }

    private fun showSuccess() {
        // Both result paths hide the loader first, because showLoader left it visible.
        hideLoader()

        val binding = binding

        binding.completeLogo.visibility = View.VISIBLE
        binding.completeLogo.startSetAnimation()

        binding.title.setTextColor(binding.title.context.getColor(R.color.text_green))
        binding.title.text = getString(R.string.trade_history_finish_title)
        binding.description.text = getString(R.string.trade_history_finish_description)
    }

    private fun showError(errorText: String) {
        hideLoader()

        showErrorSnackBar(errorText)

        val binding = binding

        binding.errorLogo.visibility = View.VISIBLE

        binding.title.setTextColor(binding.title.context.getColor(R.color.red))
        binding.title.text = getString(R.string.trade_history_finish_title_error)
        binding.description.text = getString(R.string.trade_history_finish_description_error)
    }

    private fun showLoader() {
        val binding = binding

        binding.loader.loaderLayout.visibility = View.VISIBLE

        // INVISIBLE keeps the logos' space reserved while loading, unlike GONE used for the
        // loader.
        binding.completeLogo.visibility = View.INVISIBLE
        binding.errorLogo.visibility = View.INVISIBLE
        binding.title.text = ""
        binding.description.text = ""
    }

    private fun hideLoader() {
        val binding = binding

        binding.loader.loaderLayout.visibility = View.GONE
    }

    private companion object {
        const val KEY_CANCEL_SENT = "cancel_sent"
    }
}
