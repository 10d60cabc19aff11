/*
 * Base screen for ordering a report. It inflates the report-order layout and builds a horizontal
 * account carousel that snaps each account to the centre. Subclasses supply the account list, the
 * button label, the date bounds, date validation and the order request itself. When scrolling
 * settles on a different fully visible account, the adapter is told about it, and the subclass
 * hooks recompute the min and max dates and then revalidate them. While an order is in progress
 * the button's click handler is replaced with a no-op, and hideButtonLoading restores it.
 */
package ru.tortador.lki.presentation.modules.more.action.report

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import java.util.Calendar
import ru.tortador.lki.databinding.FragmentReportOrderBinding
import ru.tortador.lki.models.report.ReportAccount
import ru.tortador.lki.presentation.modules.AbstractFragment
import ru.tortador.lki.presentation.modules.more.action.report.adapters.ReportAccountAdapter
import ru.tortador.lki.presentation.modules.more.action.report.adapters.ReportAccountDecorator

abstract class AbstractReportOrderFragment : AbstractFragment() {

    var _binding: FragmentReportOrderBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so only view-lifecycle code may
     * use it.
     */
    val binding: FragmentReportOrderBinding get() = _binding!!

    lateinit var accountAdapter: ReportAccountAdapter

    /**
     * Both start at 0 and nothing in this class writes them again.
     */
    var minDateTime: Long = 0
    var maxDateTime: Long = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentReportOrderBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The adapter is detached and the keyboard view deactivated here, because both steps go
        // through binding, which is nulled just below.
        binding.accountRV.adapter = null
        binding.keyboardButtonsView.deactivate()

        _binding = null
        super.onDestroyView()
    }

    override fun init() {
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        setOrderButton()

        val snapHelper = GravitySnapHelper(Gravity.CENTER)
        snapHelper.attachToRecyclerView(binding.accountRV)

        // The adapter is created in init, so touching accountAdapter before init runs throws
        // because it is lateinit.
        accountAdapter = ReportAccountAdapter(getAccountsList(), getScreenWidth(requireActivity()))
        binding.accountRV.adapter = accountAdapter
        binding.accountRV.addItemDecoration(ReportAccountDecorator())
        val manager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.accountRV.layoutManager = manager
        binding.accountRV.addOnScrollListener(object: RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only a settled scroll is handled. For example, after a swipe from account 0 to
                // account 1 stops, the first fully visible position is 1, which differs from
                // firstVisible, so the carousel redraws and the dates are recomputed. NO_POSITION,
                // meaning no item is fully visible, is ignored.
                if(newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val first = manager.findFirstCompletelyVisibleItemPosition()
                    if (first != RecyclerView.NO_POSITION && first != accountAdapter.firstVisible) {
                        accountAdapter.firstVisible = first
                        accountAdapter.notifyDataSetChanged()
                        updateMinDate()
                        updateMaxDate()
                        validateDates()
                    }
                }
            }
        })
    }

    fun showLoading() {
        binding.loader.loaderLayout.setVisibility(View.VISIBLE)
    }

    fun hideLoading() {
        binding.loader.loaderLayout.setVisibility(View.GONE)
    }

    fun showButtonLoading() {
        binding.buttonLoader.visibility = View.VISIBLE
        // The label is cleared and taps are swallowed so that the spinner shows alone and the
        // order cannot be sent twice.
        binding.orderNewReportButton.text = ""
        binding.orderNewReportButton.setOnClickListener { }
    }

    fun hideButtonLoading() {
        binding.buttonLoader.visibility = View.GONE
        // The subclass restores the label first, and then the real click handler is attached
        // again.
        setOrderButtonLabel()
        setOrderButton()
    }

    fun setOrderButton() {
        binding.orderNewReportButton.setOnClickListener {
            orderReport()
        }
    }

    fun showError(errorText: String) {
        // Hides the full-screen loader but leaves any button spinner as it is.
        hideLoading()
        showErrorSnackBar(errorText)
        binding.reportErrorContainer.visibility = View.VISIBLE
    }

    abstract fun setOrderButtonLabel()
    abstract fun clearOrderErrorState()
    abstract fun updateMinDate()
    abstract fun updateMaxDate()
    abstract fun validateDates()
    abstract fun orderReport()

    abstract fun getAccountsList(): List<ReportAccount>

    /**
     * Changes the receiver and returns it, so the call can be chained. For example, 14:35:20.123
     * becomes 00:00:00.000 on the same date, and toEndOfDay gives 23:59:59.999.
     */
    fun Calendar.toStartOfDay(): Calendar {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)

        return this
    }

    fun Calendar.toEndOfDay(): Calendar {
        set(Calendar.HOUR_OF_DAY, 23)
        set(Calendar.MINUTE, 59)
        set(Calendar.SECOND, 59)
        set(Calendar.MILLISECOND, 999)

        return this
    }
}
