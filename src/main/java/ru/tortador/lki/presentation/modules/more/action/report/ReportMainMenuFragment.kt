/*
 * Main menu for reports and statements. It asks the activity-scoped ReportViewModel for reporting
 * feature flags and shows the broker, depo and tax groups that are enabled. A loader and an error
 * block with a retry button follow the Loading, Success and Error states of the Resource. Each
 * menu entry navigates to its own destination, except that both depo entries open the same depo
 * menu. Back, whether from the system or from the toolbar, leads to the more screen through a
 * callback registered in onAttach.
 */
package ru.tortador.lki.presentation.modules.more.action.report

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ru.tortador.lki.R
import ru.tortador.lki.databinding.FragmentReportMainMenuBinding
import ru.tortador.lki.presentation.modules.AbstractFragment
import ru.tortador.lki.util.Resource

class ReportMainMenuFragment: AbstractFragment() {
    override val screenName = "Отчеты и справки - Общее Меню"
    private var _binding: FragmentReportMainMenuBinding? = null
    private val binding get() = _binding!!

    /**
     * Scoped to the activity, so other fragments of the same activity share this instance and its
     * loaded flags.
     */
    private val reportVM by activityViewModel<ReportViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentReportMainMenuBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The callback is registered with the fragment as its lifecycle owner, so it is active
        // only while this fragment is started and is removed when the fragment is destroyed.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                findNavController().navigate(R.id.action_reportMainMenuFragment_to_moreFragment)
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun init() {
        // The toolbar goes through the dispatcher instead of navigating directly, so it reaches
        // the same callback as system back.
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        // Flags are requested on every init, and the reload button below sends the same request
        // again.
        reportVM.getReportingFeatures()

        binding.error.error.text = getString(R.string.report_menu_error)

        binding.error.reloadButton.setOnClickListener {
            reportVM.getReportingFeatures()
        }

        // The observer is tied to the view lifecycle, so it is dropped in onDestroyView before
        // binding becomes null.
        reportVM.reportingFeatures.liveData.observe(viewLifecycleOwner) { reportingFeatures ->
            when(reportingFeatures) {
                is Resource.Loading -> {
                    binding.loader.loaderLayout.visibility = View.VISIBLE
                    binding.error.root.visibility = View.GONE
                }
                is Resource.Success -> {
                    binding.loader.loaderLayout.visibility = View.GONE
                    binding.error.root.visibility = View.GONE

                    // Each flag is compared to true, so a null payload or a null flag hides its
                    // group. The depo group needs either movement or statement enabled; for
                    // example, movement false and statement null hides it.
                    binding.brokerGroup.visibility = if(reportingFeatures.data?.data?.isBrokerageEnabled == true) View.VISIBLE else View.GONE
                    binding.depoGroup.visibility = if(reportingFeatures.data?.data?.isDepoMovementEnabled == true || reportingFeatures.data?.data?.isDepoStatementEnabled == true) View.VISIBLE else View.GONE
                    binding.taxGroup.visibility = if(reportingFeatures.data?.data?.isTaxEnabled == true) View.VISIBLE else View.GONE
                }
                is Resource.Error -> {
                    // Group visibility is not touched here, so groups keep whatever state they had
                    // before the error.
                    binding.loader.loaderLayout.visibility = View.GONE
                    binding.error.root.visibility = View.VISIBLE

                    showErrorSnackBar(reportingFeatures.message())
                }
            }
        }

        binding.reportOrderBroker.setOnClickListener {
            findNavController().navigate(R.id.action_reportMainMenuFragment_to_reportOrderFragment)
        }
        binding.reportsListBroker.setOnClickListener {
            findNavController().navigate(R.id.action_reportMainMenuFragment_to_reportListFragment)
        }
        binding.reportOrderDepo.setOnClickListener {
            findNavController().navigate(R.id.action_reportMainMenuFragment_to_reportDepoMenuFragment)
        }
        binding.reportsListDepo.setOnClickListener {
            // Both depo entries share one destination, which is the depo menu.
            findNavController().navigate(R.id.action_reportMainMenuFragment_to_reportDepoMenuFragment)
        }
        binding.reportOrderTax.setOnClickListener {
            findNavController().navigate(R.id.action_reportMainMenuFragment_to_reportOrderTaxFragment)
        }
        binding.reportsListTax.setOnClickListener {
            findNavController().navigate(R.id.action_reportMainMenuFragment_to_reportListTaxFragment)
        }
        binding.reportTaxInfo.setOnClickListener {
            val text = getString(R.string.report_menu_tax_report_info)
            // Opens the info dialog with no title.
            showInfoDialog(null, text)
        }
    }
}
