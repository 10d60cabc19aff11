/*
 * Shows the result of ordering a depo report or depo statement, starting the request once and then
 * displaying loading, success or error states. The current navigation destination decides which
 * view-model request is sent, which result stream is observed, and where the history and close
 * actions lead. A saved flag stops the request from being sent again when the fragment is
 * recreated. The view-model is scoped to the activity, so its result outlives this fragment's
 * view.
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
import ru.tortador.lki.databinding.FragmentReportOrderFinishBinding
import ru.tortador.lki.presentation.modules.AbstractFragment
import ru.tortador.lki.util.Resource

class ReportOrderFinishFragment : AbstractFragment() {

    override val screenName: String = "Отчеты и справки - Завершение запроса"

    private var _binding: FragmentReportOrderFinishBinding? = null
    /**
     * Throws IllegalStateException if used before onCreateView or after onDestroyView, so binding
     * access belongs only to the view lifecycle.
     */
    private val binding get() = checkNotNull(_binding)

    /**
     * Activity-scoped, so the order request and its result stream are shared with the other report
     * screens and survive this fragment's recreation.
     */
    private val reportVM: ReportViewModel by activityViewModel()

    /**
     * Set to true before the first request so that init, which runs again with each new view, does
     * not send a second order.
     */
    private var orderSent = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restoring from the bundle keeps the guard across configuration changes and process
        // recreation; a fresh entry starts at false.
        orderSent = savedInstanceState?.getBoolean(KEY_ORDER_SENT) ?: false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_ORDER_SENT, orderSent)
    }
    
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentReportOrderFinishBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Always enabled, so a system back press goes to the report menu rather than back through
        // the order steps.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                goBackToMenu()
            }
        }

        // Passing the fragment as owner removes the callback when the fragment's lifecycle is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onDestroyView() {
        // Dropping the binding lets the old view hierarchy be collected while the fragment itself
        // is kept.
        _binding = null
        super.onDestroyView()
    }

    override fun init() {
        // This screen is shared by the depo report and depo statement flows
        when (findNavController().currentDestination?.id) {
            R.id.reportOrderDepoFinishFragment -> {
                // Example: after a rotation orderSent is already true, so no request is sent and
                // only the observer below is attached again.
                if (!orderSent) {
                    orderSent = true
                    reportVM.orderDepoReport()
                }
                // Bound to viewLifecycleOwner so the observer is removed with the view and a
                // recreated view does not stack observers.
                reportVM.orderDepoReport.liveData.observe(viewLifecycleOwner) {
                    when (it) {
                        is Resource.Loading -> {
                            showLoader()
                        }
                        is Resource.Success -> {
                            showSuccess()
                        }
                        is Resource.Error -> {
                            showError(it.message())
                        }
                    }
                }
            }
            R.id.reportOrderDepoStatementFinishFragment -> {
                if (!orderSent) {
                    orderSent = true
                    reportVM.orderDepoStatementReport()
                }
                reportVM.orderDepoStatementReport.liveData.observe(viewLifecycleOwner) {
                    when (it) {
                        is Resource.Loading -> {
                            showLoader()
                        }
                        is Resource.Success -> {
                            showSuccess()
                        }
                        is Resource.Error -> {
                            showError(it.message())
                        }
                    }
                }
            }
        }

        binding.btnHistory.setOnClickListener {
            openReportHistory()
        }
        binding.btnClose.setOnClickListener {
            goBackToMenu()
        }
    }

    /**
     * Hides the loader and shows the animated success logo with green title text, plus the
     * separator and details block.
     */
    private fun showSuccess() {
        hideLoader()
        binding.completeLogo.visibility = View.VISIBLE
        binding.completeLogo.startSetAnimation()
        with(binding) {
            title.setTextColor(title.context.getColor(R.color.text_green))
            title.text = getString(R.string.report_order_finish_title_success)
            description.text = getString(R.string.report_order_finish_description_success)

            separator.visibility = View.VISIBLE
            details.visibility = View.VISIBLE
        }
    }

    /**
     * Reports the error twice, as a snackbar with the message and as the inline error logo and red
     * title; the separator and details stay hidden.
     */
    private fun showError(errorText: String) {
        hideLoader()
        showErrorSnackBar(errorText)
        binding.errorLogo.visibility = View.VISIBLE
        with(binding) {
            title.setTextColor(title.context.getColor(R.color.red))
            title.text = getString(R.string.report_order_finish_title_error)
            description.text = getString(R.string.report_order_finish_description_error)
            separator.visibility = View.GONE
            details.visibility = View.GONE
        }
    }

    /**
     * Resets every result element so a new Loading state never shows text or a logo left over from
     * an earlier result.
     */
    private fun showLoader() {
        binding.loader.loaderLayout.visibility = View.VISIBLE
        binding.completeLogo.visibility = View.INVISIBLE
        binding.errorLogo.visibility = View.INVISIBLE
        binding.title.text = ""
        binding.description.text = ""
        binding.separator.visibility = View.GONE
        binding.details.visibility = View.GONE
    }

    private fun hideLoader() {
        binding.loader.loaderLayout.visibility = View.GONE
    }

    private fun goBackToMenu() {
        // A destination that matches neither id leaves the back press and the close button with no
        // effect.
        when (findNavController().currentDestination?.id) {
            R.id.reportOrderDepoFinishFragment -> {
                findNavController().navigate(R.id.action_reportOrderDepoFinishFragment_to_reportMainMenuFragment)
            }
            R.id.reportOrderDepoStatementFinishFragment -> {
                findNavController().navigate(R.id.action_reportOrderDepoStatementFinishFragment_to_reportMainMenuFragment)
            }
        }
    }

    private fun openReportHistory() {
        // Each flow opens its own history list: the depo report list or the depo statement list.
        when (findNavController().currentDestination?.id) {
            R.id.reportOrderDepoFinishFragment -> {
                findNavController().navigate(R.id.action_reportOrderDepoFinishFragment_to_reportListDepoFragment)
            }
            R.id.reportOrderDepoStatementFinishFragment -> {
                findNavController().navigate(R.id.action_reportOrderDepoStatementFinish_to_reportListDepoStatementFragment)
            }
        }
    }

    private companion object {
        const val KEY_ORDER_SENT = "order_sent"
    }
}
