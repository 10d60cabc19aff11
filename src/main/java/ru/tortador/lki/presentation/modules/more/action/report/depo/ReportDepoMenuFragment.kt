/*
 * Shows the depo reports menu, where each button opens a screen for ordering or listing depo
 * movement or depo statement reports, or shows an info dialog. Whether the movement and statement
 * groups are visible follows the reporting feature flags held in the activity-scoped
 * ReportViewModel. Back navigation always goes to the main report menu rather than popping the
 * stack.
 */
package ru.tortador.lki.presentation.modules.more.action.report.depo

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ru.tortador.lki.R
import ru.tortador.lki.databinding.FragmentReportDepoMenuBinding
import ru.tortador.lki.presentation.modules.AbstractFragment
import ru.tortador.lki.presentation.modules.more.action.report.ReportViewModel
import ru.tortador.lki.util.Resource

class ReportDepoMenuFragment : AbstractFragment() {
    private var _binding: FragmentReportDepoMenuBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    override val screenName: String = "Отчеты и справки - Депо Меню"

    /**
     * Scoped to the activity, so every fragment of that activity asking for it gets the same
     * instance and state.
     */
    private val reportVM: ReportViewModel by activityViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentReportDepoMenuBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Cleared so the destroyed view hierarchy is not held while the fragment instance itself
        // may live on.
        _binding = null
        super.onDestroyView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Tied to the fragment's lifecycle, so the callback is active only while the fragment is
        // at least started and is removed once it is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    findNavController().navigate(R.id.action_reportDepoMenuFragment_to_reportMainMenuFragment)
                }
            }
        )
    }

    override fun init() {

        binding.toolbar.setNavigationOnClickListener {
            // Goes through the dispatcher, so the toolbar arrow reaches the same callback as the
            // system back button.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        binding.reportOrderDepo.setOnClickListener {
            findNavController().navigate(R.id.action_reportDepoMenuFragment_to_reportOrderDepoFragment)
        }

        // Only Success changes visibility; any other state leaves both groups as they already are.
        reportVM.reportingFeatures.liveData.observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Resource.Success -> {
                    // A group is shown only when its flag is exactly true; a null payload or false
                    // hides it.
                    binding.depoMovementGroup.visibility = if (resource.data?.data?.isDepoMovementEnabled == true) View.VISIBLE else View.GONE
                    binding.depoStatementGroup.visibility = if (resource.data?.data?.isDepoStatementEnabled == true) View.VISIBLE else View.GONE
                }
                else -> Unit
            }
        }

        binding.reportsListDepo.setOnClickListener {
            findNavController().navigate(R.id.action_reportDepoMenuFragment_to_reportListDepoFragment)
        }

        binding.reportInfo.setOnClickListener {
            showInfoDialog(null, getString(R.string.report_menu_depo_info))
        }

        binding.reportDepoStatementOrder.setOnClickListener {
            findNavController().navigate(R.id.action_reportDepoMenuFragment_to_reportOrderDepoStatementFragment)
        }

        binding.reportsDepoStatementList.setOnClickListener {
            findNavController().navigate(R.id.action_reportDepoMenuFragment_to_reportListDepoStatementFragment)
        }

        binding.reportDepoStatementInfo.setOnClickListener {
            showInfoDialog(null, getString(R.string.report_menu_depo_statement_info))
        }
    }
}
