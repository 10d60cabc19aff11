/*
 * Binds a sectioned report list of date header rows and report rows; the base AbstractTitleAdapter
 * calls the binding and bind hooks here. A report row shows the account title, a date or date
 * range, the registration time, and an action button whose label, colours, icon and click action
 * depend on report.status. updateValueItem reruns only setStatus, so a status change can be shown
 * without rebinding the row's text. Button clicks go to the OnReportButtonClickListener with the
 * position captured when the row was bound.
 */
package ru.tortador.lki.presentation.modules.more.action.report.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import ru.tortador.lki.R
import ru.tortador.lki.databinding.ItemDateBinding
import ru.tortador.lki.databinding.ItemReportListBinding
import ru.tortador.lki.models.report.Report
import ru.tortador.lki.presentation.helper.adapters.AbstractTitleAdapter
import ru.tortador.lki.presentation.helper.adapters.TitleValueModel
import ru.tortador.lki.util.DateFormatter

class ReportListAdapter(
    reportsList: List<TitleValueModel<Report>>,
    private val clickListener: OnReportButtonClickListener
) : AbstractTitleAdapter<Report>(reportsList) {

    /**
     * Header rows use the date item layout, inflated without attaching so the RecyclerView can
     * attach it itself.
     */
    override fun getTitleBinding(parent: ViewGroup) =
        ItemDateBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

    override fun getValueBinding(parent: ViewGroup) =
        ItemReportListBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

    override fun bindTitleItem(
        binding: ViewBinding,
        holder: RecyclerView.ViewHolder,
        position: Int,
        item: TitleValueModel.Title<Report>
    ) {
        // binding must be the ItemDateBinding made by getTitleBinding; any other type throws
        // ClassCastException here.
        binding as ItemDateBinding
        // A null title shows as an empty header.
        binding.dateTitle.text = item.title ?: ""
    }

    override fun bindValueItem(
        binding: ViewBinding,
        holder: RecyclerView.ViewHolder,
        position: Int,
        item: TitleValueModel.Value<Report>
    ) {
        binding as ItemReportListBinding
        // A value row whose report is null is left showing whatever the recycled view held before.
        item.value?.let { report ->
            val type = binding.account
            // Reports with no account fall back to the tax-accounts label.
            type.text = report.account?.title ?: binding.account.context.getString(R.string.report_order_tax_accounts)
            // The first matching case wins: tax period, then request date, then a single date when
            // start equals end (both null also match), otherwise a start–end range.
            when {
                report.taxPeriod != null -> {
                    // taxPeriod is shown through its toString, not DateFormatter.
                    binding.dates.text = report.taxPeriod.toString()
                }
                report.requestDate != null -> {
                    binding.dates.text = DateFormatter.withPointShortYear(report.requestDate)
                }
                report.startDate == report.endDate -> {
                    binding.dates.text = DateFormatter.withPointShortYear(report.startDate ?: "")
                }
                else -> {
                    // The range text comes from the report_list_date_format resource, with the two
                    // formatted dates as its arguments.
                    binding.dates.text = binding.root.context.getString(
                        R.string.report_list_date_format,
                        DateFormatter.withPointShortYear(report.startDate ?: ""),
                        DateFormatter.withPointShortYear(report.endDate ?: "")
                    )
                }
            }
            binding.time.text = DateFormatter.convertDateWithTime(report.registrationDateTime ?: "")
            // Status styling is shared with updateValueItem, so full binds and partial updates
            // style the row the same way.
            setStatus(
                report,
                position,
                binding.account,
                binding.buttonLabel,
                binding.buttonIcon,
                binding.buttonLoader,
                binding.button
            )
        }
    }

    /**
     * Refreshes only the status part of a bound report row; account text, dates and time keep
     * their earlier values.
     */
    override fun updateValueItem(
        binding: ViewBinding,
        holder: RecyclerView.ViewHolder,
        position: Int,
        item: TitleValueModel.Value<Report>
    ) {
        binding as ItemReportListBinding
        item.value?.let { report ->
            setStatus(
                report,
                position,
                binding.account,
                binding.buttonLabel,
                binding.buttonIcon,
                binding.buttonLoader,
                binding.button
            )
        }
    }

    /**
     * Maps status to title colour, label text and colour, icon, loader and icon visibility, and
     * click action. Every branch sets all of these, so a recycled view keeps none of another
     * status's look or action.
     */
    private fun setStatus(
        report: Report,
        position: Int,
        title: TextView,
        label: TextView,
        icon: ImageView,
        loader: ProgressBar,
        button: View
    ) {
        // Status strings must match exactly; any other value takes the retry branch.
        when (report.status) {
            "InProcess" -> {
                title.setTextColor(title.context.getColor(R.color.text_green))
                label.text = label.context.getString(R.string.report_list_loading)
                label.setTextColor(label.context.getColor(R.color.dark_gray))
                icon.setImageResource(R.drawable.ic_loader_gray)
                loader.visibility = View.VISIBLE
                // INVISIBLE keeps the icon's space while the loader shows, so the button layout
                // does not shift.
                icon.visibility = View.INVISIBLE
                // The empty listener replaces the action of the previous status, so tapping an
                // in-progress row does nothing.
                button.setOnClickListener {

                }
            }
            "Error" -> {
                title.setTextColor(title.context.getColor(R.color.red))
                label.text = label.context.getString(R.string.report_list_error)
                label.setTextColor(label.context.getColor(R.color.red))
                icon.setImageResource(R.drawable.ic_info_hollow_red)
                loader.visibility = View.GONE
                icon.visibility = View.VISIBLE
                button.setOnClickListener {
                    clickListener.showError()
                }
            }
            "Done" -> {
                title.setTextColor(title.context.getColor(R.color.text_green))
                label.text = label.context.getString(R.string.report_list_download)
                label.setTextColor(label.context.getColor(R.color.text_green))
                icon.setImageResource(R.drawable.ic_download_green)
                loader.visibility = View.GONE
                icon.visibility = View.VISIBLE
                button.setOnClickListener {
                    // position is the value passed to this bind, held by the lambda; it is not
                    // read again at click time.
                    clickListener.downloadReport(position)
                }
            }
            else -> {
                title.setTextColor(title.context.getColor(R.color.text_green))
                label.text = label.context.getString(R.string.report_list_repeat)
                label.setTextColor(label.context.getColor(R.color.text_green))
                icon.setImageResource(R.drawable.ic_refresh_green)
                loader.visibility = View.GONE
                icon.visibility = View.VISIBLE
                button.setOnClickListener {
                    // Any status other than the three named ones offers a retry through
                    // reloadReport.
                    clickListener.reloadReport(position)
                }
            }
        }
    }
}
