/*
 * Builds the "more actions" menu screen from four view models shared across the activity, each
 * exposing its data through a LiveData wrapped in Resource. init first registers observers tied to
 * the view lifecycle and then starts the loads, so results refresh the menu rows when they arrive.
 * Report and offer descriptions are rebuilt from the current values of their LiveData rather than
 * from the emitted value. The OTC switch is shown either from a flag saved in preferences or once
 * settings load, and that flag is updated on every successful settings result.
 */
package ru.tortador.lki.presentation.modules.more.action

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ru.tortador.lki.R
import ru.tortador.lki.databinding.FragmentMoreActionsBinding
import ru.tortador.lki.presentation.modules.AbstractFragment
import ru.tortador.lki.presentation.modules.main.MainViewModel
import ru.tortador.lki.presentation.modules.more.MoreViewModel
import ru.tortador.lki.presentation.modules.more.action.offer.OfferViewModel
import ru.tortador.lki.presentation.modules.more.action.report.ReportViewModel
import ru.tortador.lki.util.Resource

class MoreActionsFragment : AbstractFragment() {

    override val screenName = "Еще - Действия"

    /**
     * Activity-scoped, so these instances and any fields set on them, such as the report counts
     * below, are shared with other fragments of the same activity.
     */
    private val moreVM by activityViewModel<MoreViewModel>()
    private val mainVM by activityViewModel<MainViewModel>()
    private val reportVM by activityViewModel<ReportViewModel>()
    private val offerVM by activityViewModel<OfferViewModel>()

    private var _binding: FragmentMoreActionsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMoreActionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Cleared because the fragment can outlive its view, and keeping the binding would keep
        // the destroyed view hierarchy reachable.
        _binding = null
        super.onDestroyView()
    }

    override fun init() {
        with(binding) {
            moreVM.settings.liveData.observe(viewLifecycleOwner) {
                when (it) {
                    is Resource.Success -> {
                        // The saved flag is read on the next view creation, so the switch can
                        // appear before settings reload.
                        if (it.data?.data?.otc?.hasOtc == true) {
                            preferences.personal.saveShowOtc(true)
                            setupOtc()
                        } else {
                            preferences.personal.saveShowOtc(false)
                            otc.visibility = View.GONE
                        }
                    }
                    is Resource.Error -> {
                        // Errors with code 401 get no snackbar, but the switch is still hidden.
                        if (it.code != 401) showErrorSnackBar(it.message())
                        otc.visibility = View.GONE
                    }
                    else -> {}
                }
            }

            mainVM.notify.liveData.observe(viewLifecycleOwner) {
                // The badge is cleared first so that error and other non-success states do not
                // leave a stale value.
                edocuments.hideTextNotify()
                when (it) {
                    is Resource.Success ->
                        edocuments.showTextNotify(it.data?.data?.edm)
                    is Resource.Error -> showErrorSnackBar(it.message())
                    else -> {}
                }
            }

            moreVM.tests.liveData.observe(viewLifecycleOwner) { tests ->
                when (tests) {
                    is Resource.Success -> {
                        val successCount = tests.data?.data?.successCount
                        val totalCount = tests.data?.data?.totalCount
                        if (successCount != null && totalCount != null) {
                            // The plural form is chosen by successCount: for 3 of 5 tests the form
                            // for 3 is used, formatted with 3 and 5.
                            nekvalTest.setDescription(resources.getQuantityString(
                                R.plurals.test_list_progress_counter,
                                successCount,
                                successCount,
                                totalCount))
                        }
                    }
                    else -> {}
                }
            }
            // Both sources feed one description, so either update triggers the same rebuild, and
            // the later arrival completes the text.
            moreVM.doneReports.liveData.observe(viewLifecycleOwner) { updateReportsDescription() }
            reportVM.reportingFeatures.liveData.observe(viewLifecycleOwner) { updateReportsDescription() }
            offerVM.offerCount.liveData.observe(viewLifecycleOwner) { updateOfferDescription() }
            // Loads are started only after the observers are registered.
            reportVM.getReportingFeatures()
            moreVM.getTestsProgress()
            moreVM.loadDoneReports()
            offerVM.getOfferCounts()

            nekvalTest.onClickListenerBroker {
                findNavController().navigate(
                    R.id.action_moreFragment_to_NekvalTestListFragment
                )
            }

            edocuments.onClickListenerBroker {
                findNavController().navigate(
                    R.id.action_moreFragment_to_EDocumentsFragment
                )
            }

            // Uses the cached flag so the switch shows without waiting for the settings request.
            if (preferences.personal.loadShowOtc()) setupOtc()

            report.onClickListenerBroker {
                findNavController().navigate(
                    R.id.action_moreFragment_to_reportMenuFragment
                )
            }

            // Visibility depends only on the toggle preference, not on the loaded counts.
            offer.visibility =
                if (preferences.toggling.loadTogglingShowOffer()) View.VISIBLE else View.GONE
            offer.setOnClickListener {
                findNavController().navigate(
                    R.id.action_moreFragment_to_offerMainFragment
                )
            }
        }
    }

    /**
     * Does nothing until doneReports is Success. reportingFeatures may still be missing, in which
     * case null is passed on.
     */
    private fun updateReportsDescription() {
        val doneReports = moreVM.doneReports.liveData.value
        val reportingFeatures = reportVM.reportingFeatures.liveData.value
        if (doneReports is Resource.Success) {
            doneReports.let {
                // The four counts are written to the shared reportVM before getAllDoneWithToggles
                // is called.
                reportVM.doneBroker = it.data?.data?.brokerageCount
                reportVM.doneDepo = it.data?.data?.depoMovementCount
                reportVM.doneDepoStatement = it.data?.data?.depoStatementCount
                reportVM.doneTax = it.data?.data?.taxReportCount

                val doneReportCount = reportVM.getAllDoneWithToggles(reportingFeatures?.data?.data)
                binding.report.setDescription(when (doneReportCount) {
                    // For example, a result of 4 formats report_done_count with 4, while 0 selects
                    // the dedicated zero text.
                    0 -> resources.getString(R.string.more_report_description_zero)
                    else -> resources.getString(R.string.report_done_count, doneReportCount)
                })
            }
        }
    }

    private fun updateOfferDescription() {
        val offerCount = offerVM.offerCount.liveData.value
        if (offerCount is Resource.Success) {
            // Both a missing count and 0 show the zero text.
            binding.offer.setDescription(when (offerCount.data?.data?.activeActionCount) {
                0, null -> resources.getString(R.string.offer_active_count_zero)
                else -> resources.getString(R.string.offer_active_count,
                    offerCount.data?.data?.activeActionCount)
            })

            // For example, 2 unread shows the badge text "2", while 0 or null hides the badge.
            when (offerCount.data?.data?.unreadActionCount) {
                0, null -> binding.offer.hideTextNotify()
                else -> binding.offer.showTextNotify(
                    offerCount.data?.data?.unreadActionCount.toString())
            }
        }
    }

    private fun setupOtc() {
        with(binding) {
            // May run twice for one view, once from the cached flag and once after settings load.
            // Each run sets the switch from the saved state and attaches the listener again. Each
            // toggle saves the new state and sends a click event with this screen's name and the
            // row title.
            otc.setSwitcher(preferences.personal.loadActiveOtc())
                .switcherEnable(true)
                .setOnSwitchListener { _, isChecked ->
                    preferences.personal.saveActiveOtc(isChecked)
                    analytics().sendClickButton(screenName, otc.getTitle())
                }
                .showInfoButton {
                    showInfoDialog(
                        getString(R.string.otc_dialog_title),
                        getString(R.string.otc_long_description)
                    )
                }
                .setVisibility(View.VISIBLE)
        }
    }
}
