/*
 * Submits the offer selected in a view model shared across the activity, then shows the outcome.
 * The fragment starts the submission and observes its live data, switching between a loader, a
 * success or failure summary, and a retry block. A flag kept in the saved state stops the
 * submission from firing again when the view is recreated. On success or HTTP 400, the icon,
 * quantity and total come from the view model's buy-form detail, and the icon border flashes.
 * Other errors show a snackbar and the reload block. Back, close, the icon and the history button
 * all leave through back(); the history button first sets a flag on the view model.
 */
package ru.tortador.lki.presentation.modules.more.action.offer

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback

import com.bumptech.glide.Glide
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo

import java.net.HttpURLConnection

import org.koin.androidx.viewmodel.ext.android.activityViewModel

import ru.tortador.lki.R
import ru.tortador.lki.databinding.FragmentOfferFinishBinding
import ru.tortador.lki.models.offer.GetOfferBuyFormDetailResponse
import ru.tortador.lki.presentation.modules.AbstractFragment
import ru.tortador.lki.presentation.views.icon.LetterOvalDrawable
import ru.tortador.lki.util.DecimalFormatter
import ru.tortador.lki.util.Resource

/**
 * Фрагмент экрана оферты "Завершение".
 *
 */
class OfferFinishFragment : AbstractFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws.
     */
    private var _binding: FragmentOfferFinishBinding? = null
    private val binding get() = _binding!!

    /**
     * Scoped to the activity, so the selected offer, form data and submission result are shared
     * with the other offer screens and outlive this fragment.
     */
    private val offerVM: OfferViewModel by activityViewModel()

    /**
     * Read back from the bundle in onCreateView and written in onSaveInstanceState, so it survives
     * configuration changes.
     */
    private var offerSubmitted = false

    override val screenName: String = "Oферта - Участвовать - Завершение"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentOfferFinishBinding.inflate(inflater, container, false)
        // With no bundle, or no stored key, the current in-memory value is kept, so a view rebuilt
        // from the back stack keeps its flag.
        offerSubmitted = savedInstanceState?.getBoolean(KEY_OFFER_SUBMITTED, offerSubmitted) ?: offerSubmitted
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_OFFER_SUBMITTED, offerSubmitted)
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment does not hold the destroyed view hierarchy.
        _binding = null
        super.onDestroyView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered with this fragment as lifecycle owner, so the system back action takes the
        // same path as the close button only while the fragment is started.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                goBackToMainFragment()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun init() {
        binding.apply {
            btnHistory.setOnClickListener {
                openTradeHistory()
            }
            btnClose.setOnClickListener {
                goBackToMainFragment()
            }
            icon.setOnClickListener {
                goBackToMainFragment()
            }
        }

        // The offer is submitted once per screen, not again when the view is recreated; the
        // retry button below submits it again.
        if (!offerSubmitted) {
            offerSubmitted = true
            offerVM.submitOffer()
        }
        // Tied to viewLifecycleOwner, so the observer is removed with the view and added again for
        // each new view.
        offerVM.offerSubmit.liveData.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Resource.Loading -> {
                    showLoading()
                }
                is Resource.Success -> {
                    hideLoading()
                    showSuccess()
                }
                is Resource.Error -> {
                    hideLoading()
                    // HTTP 400 is shown as a rejected offer with a failure summary; any other
                    // code, for example 500, shows the retry block instead.
                    when (result.code) {
                        HttpURLConnection.HTTP_BAD_REQUEST -> {
                            showFailure(result.message())
                        }
                        else -> {
                            showError(result.message())
                        }
                    }
                }
            }
        }
        // The block text is fixed; the server message only reaches the snackbar.
        binding.errorBlock.error.text = getString(R.string.instrument_default_error)
        binding.errorBlock.reloadButton.setOnClickListener {
            // Retries without touching offerSubmitted, which is already true by now.
            offerVM.submitOffer()
        }
    }

    private fun updateScreenInfo() {
        binding.apply {
            Glide.with(icon.context)
                .load(offerVM.selectedOfferIconUrl)
                .centerCrop()
                .circleCrop()
                .placeholder(LetterOvalDrawable(icon.context, offerVM.selectedOfferName))
                .dontAnimate()
                .into(icon)

            (offerVM.offerBuyFormDetail.data as? GetOfferBuyFormDetailResponse)?.data?.savedData?.let { savedData ->
                quantity.text = getString(
                    R.string.offer_finish_quantity,
                    DecimalFormatter.formatBigInt(savedData.quantity)
                )
                // The sum is passed unformatted, unlike the quantity, which goes through
                // DecimalFormatter.
                total.text = getString(
                    R.string.offer_finish_total,
                    savedData.sum,
                    savedData.currency,
                )
            }
        }
    }

    private fun showSuccess() {
        updateScreenInfo()
        binding.apply {
            status.text = getString(R.string.offer_finish_sent)
            status.setTextColor(root.context.getColor(R.color.text_green))
            iconBoarder.setImageResource(R.drawable.ic_trade_icon_boarder_success)
            total.visibility = View.VISIBLE
        }
        showLoadedViews()
        showAnimation()
    }

    private fun showFailure(errorText: String) {
        updateScreenInfo()
        binding.apply {
            status.text = getString(R.string.offer_finish_failure)
            status.setTextColor(root.context.getColor(R.color.error_red))
            iconBoarder.setImageResource(R.drawable.ic_trade_icon_boarder_failure)
        }
        showLoadedViews()
        showAnimation()
        // The failure reason appears only in the snackbar; the summary shows the generic failure
        // status.
        showErrorSnackBar(errorText)
    }

    private fun showAnimation() {
        // Flashes the border for 3000 ms each time a success or failure result arrives.
        YoYo.with(Techniques.Flash)
            .duration(3000)
            .playOn(binding.iconBoarder)
    }

    private fun showLoading() {
        binding.apply {
            loader.loaderLayout.visibility = View.VISIBLE
            // Hides the retry block so a reload starts from a plain loading state; showError shows
            // it again.
            errorBlock.root.visibility = View.GONE
            // INVISIBLE rather than GONE keeps the layout space while loading.
            icon.visibility = View.INVISIBLE
            iconBoarder.visibility = View.INVISIBLE
            quantity.visibility = View.INVISIBLE
            status.visibility = View.INVISIBLE
            total.visibility = View.INVISIBLE
        }
    }

    private fun hideLoading() {
        binding.apply {
            // Only the loader is hidden here; the next show method decides which content becomes
            // visible.
            loader.loaderLayout.visibility = View.GONE
        }
    }

    private fun showLoadedViews() {
        binding.apply {
            icon.visibility = View.VISIBLE
            iconBoarder.visibility = View.VISIBLE
            quantity.visibility = View.VISIBLE
            status.visibility = View.VISIBLE
            total.visibility = View.VISIBLE
        }
    }

    private fun showError(errorText: String) {
        showErrorSnackBar(errorText)
        binding.apply {
            // The summary views stay invisible from showLoading, so only the retry block is on
            // screen.
            errorBlock.root.visibility = View.VISIBLE
        }
    }

    /**
     * Перейти назад до основного фрагметнта
     */
    private fun goBackToMainFragment(): Boolean {
        return back()
    }

    /**
     * Перейти назад и сразу перейти к истории сделок
     */
    private fun openTradeHistory() {
        // Set before back() so the next screen can read it and go on to the trade history.
        offerVM.openHistory = true
        back()
    }

    private companion object {
        /**
         * Bundle key under which offerSubmitted is saved and restored.
         */
        const val KEY_OFFER_SUBMITTED = "offer_submitted"
    }

}
