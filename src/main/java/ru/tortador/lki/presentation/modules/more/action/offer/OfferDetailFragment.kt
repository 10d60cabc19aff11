/*
 * Shows the details of one offer, loaded through an OfferViewModel that is scoped to the activity
 * and so shared with the other offer screens. init wires the back button and the take-part button,
 * which navigates to the buy form, then observes offerDetail. Each Loading, Success or Error state
 * drives the loader, the filled fields or the error block with its reload button. The request then
 * goes out for offerVM.selectedOfferId, the id already held in the view model. On success the
 * offer's name and icon are saved back into the view model and the offer is marked as viewed.
 */
package ru.tortador.lki.presentation.modules.more.action.offer

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ru.tortador.lki.R
import ru.tortador.lki.databinding.FragmentOfferDetailBinding
import ru.tortador.lki.presentation.modules.AbstractFragment
import ru.tortador.lki.util.DateFormatter
import ru.tortador.lki.util.Resource

class OfferDetailFragment : AbstractFragment() {

    /**
     * Holds the binding only between onCreateView and onDestroyView; reading binding outside that
     * window throws a NullPointerException.
     */
    private var _binding: FragmentOfferDetailBinding? = null
    private val binding get() = _binding!!
    private val offerVM: OfferViewModel by activityViewModel()

    override val screenName: String
        get() = "Оферта - Участвовать - Детали"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentOfferDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Dropping the reference lets the destroyed view tree be freed while the fragment itself
        // lives on.
        _binding = null
        super.onDestroyView()
    }

    override fun init() {

        binding.toolbar.onBack {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        binding.btnTakePart.btn.text = getString(R.string.offer_take_part)
        binding.btnTakePart.btn.setOnClickListener {
            findNavController().navigate(R.id.action_offerDetailFragment_to_offerBuyFormFragment)
        }

        // Tied to viewLifecycleOwner, so the observer stops with the view and each new view
        // registers its own.
        offerVM.offerDetail.liveData.observe(viewLifecycleOwner) { resource ->

            if (resource is Resource.Success) {
                hideLoading()
                binding.errorBlock.root.visibility = View.GONE

                val data = resource.data

                // When the payload or its inner data is null, the loader is hidden but no field is
                // filled.
                data?.data?.let { detail ->
                    binding.icon.load(detail.iconUrl, detail.name)
                    binding.name.text = detail.name
                    binding.quantity.text = detail.quantity?.spaceStandardSymbol()
                    binding.price.setTwo(detail.price?.spaceStandardSymbol())
                    binding.startDate.setTwo(DateFormatter.convertDateAndTime(detail.startDateTime ?: ""))
                    binding.endDate.setTwo(DateFormatter.convertDateAndTime(detail.endDateTime ?: ""))
                    binding.currency.setTwo(detail.currencyName)
                    binding.instrumentCode.setTwo(detail.code)
                    binding.isin.setTwo(detail.isin)

                    offerVM.saveSelectedOffer(detail.name, detail.iconUrl)

                    binding.offerInfo.setOnClickListener {
                        openWebSite(detail.additionalInfo ?: "")
                    }

                    offerVM.markViewed(detail.id ?: "")
                }
            }

            else if (resource is Resource.Loading) {
                showLoading()
            }

            else if (resource is Resource.Error) {
                showError(resource.message())
            }

        }

        binding.errorBlock.error.text = getString(R.string.offer_list_error)
        binding.errorBlock.reloadButton.setOnClickListener {
            // Repeats the first request, so the observer passes through Loading again before the
            // result arrives.
            offerVM.getOfferDetail(offerVM.selectedOfferId)
        }

        offerVM.getOfferDetail(offerVM.selectedOfferId)
    }

    fun showLoading() {
        binding.loader.loaderLayout.visibility = View.VISIBLE
    }

    fun hideLoading() {
        binding.loader.loaderLayout.visibility = View.GONE
    }

    fun showError(errorText: String) {
        showErrorSnackBar(errorText)
        hideLoading()
        binding.errorBlock.root.visibility = View.VISIBLE
    }

    private fun openWebSite(url: String) {
        // startActivity throws when no installed app can handle the intent, which the snackbar
        // reports.
        try {
            binding.root.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (ex: Exception) {
            showErrorSnackBar("Не найдено приложение браузера на устройстве")
        }
    }

}
