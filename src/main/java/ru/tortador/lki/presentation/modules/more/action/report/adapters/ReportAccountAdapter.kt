/*
 * Shows report accounts as cards in a RecyclerView, with each card's width worked out from the
 * screen width passed in. Width is set in onBindViewHolder: a lone account spans the screen less a
 * margin, several accounts each take a fixed share of the screen, and no card may be narrower than
 * a minimum. The card at firstVisible gets a different background, which is only applied when a
 * row is bound, so a changed firstVisible shows after rebinding.
 */
package ru.tortador.lki.presentation.modules.more.action.report.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.tortador.lki.R
import ru.tortador.lki.databinding.ItemReportOrderAccountBinding
import ru.tortador.lki.models.report.ReportAccount
import ru.tortador.lki.util.DP

class ReportAccountAdapter(
    var accountsList: List<ReportAccount>,
    private val screenWidth: Int
) : RecyclerView.Adapter<ReportAccountAdapter.ReportAccountViewHolder>() {

    /**
     * Values in dp, turned into pixels at bind time; 296 dp is the smallest allowed card width.
     */
    private val minItemWidth = 296f
    /**
     * Share of screenWidth (pixels) that each card takes when there is more than one account.
     */
    private val minItemScreenWidth = 0.82
    /**
     * Total margin in dp taken off the screen width when only one account is shown.
     */
    private val itemMargin = 32f
    /**
     * Position given the highlight colour; read only during bind.
     */
    var firstVisible: Int = 0

    inner class ReportAccountViewHolder(
        val binding: ItemReportOrderAccountBinding
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportAccountViewHolder {
        val binding = ItemReportOrderAccountBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ReportAccountViewHolder(binding)
    }

    override fun getItemCount() = accountsList.size

    override fun onBindViewHolder(holder: ReportAccountViewHolder, position: Int) {
        val binding = holder.binding
        val layoutParams = binding.root.layoutParams

        // Example with screenWidth 1080 px: three accounts give 1080 × 0.82 = 885 px, one account
        // gives 1080 minus 32 dp in pixels.
        val width = if (accountsList.size == 1) {
            screenWidth - DP(itemMargin).toPx(binding.root.context).toInt()
        } else {
            (screenWidth * minItemScreenWidth).toInt()
        }
        val minWidth = DP(minItemWidth).toPx(binding.root.context)
        // Clamp to the minimum; at density 3 the floor is 888 px, so 885 becomes 888.
        layoutParams.width = if (width > minWidth) width else minWidth.toInt()
        binding.root.layoutParams = layoutParams

        binding.reportItemCard.setCardBackgroundColor(
            binding.root.context.getColor(
                if (position == firstVisible) R.color.second_gray else R.color.divider_gray
            )
        )

        val report = accountsList[position]
        binding.accountTitle.text = report.title
        binding.balance.text = report.amount?.spaceStandardSymbol()
    }
}
