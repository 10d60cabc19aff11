/*
 * Shows the detail card of one offer history entry. On init it observes the detail live data of an
 * activity-scoped view model, then asks that view model to load the entry whose id it holds as
 * selected. Loading, success and error states toggle a loader overlay and an error block. The
 * binding exists only between onCreateView and onDestroyView.
 */
package ru.tortador.lki.presentation.modules.more.action.offer

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ru.tortador.lki.R
import ru.tortador.lki.databinding.FragmentOfferHistoryDetailBinding
import ru.tortador.lki.presentation.modules.AbstractFragment
import ru.tortador.lki.util.DateFormatter
import ru.tortador.lki.util.Resource

class OfferHistoryDetailFragment: AbstractFragment() {

    /**
     * Scoped to the host activity, so the selected history id set by another screen of that
     * activity is visible here.
     */
    private val offerVM: OfferViewModel by activityViewModel()

    private var _binding: FragmentOfferHistoryDetailBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding: FragmentOfferHistoryDetailBinding
        get() = _binding!!

    override val screenName = "Оферта - История поручений - Карточка заявки"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentOfferHistoryDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Dropped so the fragment does not hold the destroyed view hierarchy while it stays alive.
        _binding = null
        super.onDestroyView()
    }

    override fun init() {
        binding.apply {
            toolbar.onBack { requireActivity().onBackPressedDispatcher.onBackPressed() }
            // Tied to the view lifecycle, so the observer is removed with the view and re-added by
            // the next init.
            offerVM.offerHistoryDetail.liveData.observe(viewLifecycleOwner) {
                when (it) {
                    is Resource.Success -> {
                        hideLoading()
                        // Hides an error block left by an earlier failed attempt once a reload
                        // succeeds.
                        errorBlock.root.visibility = View.GONE

                        // If the payload is null, the loader and error block are hidden but the
                        // fields stay unfilled.
                        it.data?.data?.let { details ->
                            icon.load(details.iconUrl, details.name)
                            name.text = details.name
                            quantity.text = details.quantity?.spaceStandardSymbol()
                            status.apply {
                                // The raw status picks both the chip colour and its label.
                                val ose = OfferStatusEnum.from(details.status)
                                setChipBackgroundColorResource(ose.colorRes)
                                setText(ose.statusText)
                            }
                            sum.text = getString(R.string.offer_history_detail_amount, details.amount?.spaceStandardSymbol())
                            price.setTwo(details.price?.spaceStandardSymbol())
                            // Missing dates are passed to the formatter as an empty string rather
                            // than null.
                            startDate.setTwo(DateFormatter.convertDateAndTime(details.startDateTime ?: ""))
                            endDate.setTwo(DateFormatter.convertDateAndTime(details.endDateTime ?: ""))
                            currency.setTwo(details.currency)
                            instrumentCode.setTwo(details.code)
                            isin.setTwo(details.isin)

                            offerInfo.setOnClickListener {
                                openWebSite(details.additionalInfo ?: "")
                            }
                        }
                    }
                    is Resource.Loading -> showLoading()
                    is Resource.Error -> showError(it.message())
                }
            }
            errorBlock.error.text = getString(R.string.offer_list_error)
            errorBlock.reloadButton.setOnClickListener {
                // Retries with the same selected id as the first request.
                offerVM.getOfferHistoryDetail(offerVM.selectedOfferHistoryId)
            }
        }

        // Issued after the observer is attached, so its loading and result states reach this
        // screen.
        offerVM.getOfferHistoryDetail(offerVM.selectedOfferHistoryId)
    }

    fun showLoading() {
        binding.loader.loaderLayout.visibility = View.VISIBLE
    }

    fun hideLoading() {
        binding.loader.loaderLayout.visibility = View.GONE
    }

    fun showError(errorText: String) {
        // The snackbar and the inline error block are both shown.
        showErrorSnackBar(errorText)
        hideLoading()
        binding.errorBlock.root.visibility = View.VISIBLE
    }

    private fun openWebSite(url: String) {
        try {
            val webPage: Uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, webPage)
            binding.root.context.startActivity(intent)
        } catch (ex: Exception) {
            showErrorSnackBar("Не найдено приложение браузера на устройстве")
        }
    }
}
