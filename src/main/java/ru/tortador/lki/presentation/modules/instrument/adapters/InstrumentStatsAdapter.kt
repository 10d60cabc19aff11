/*
 * Shows pages of instrument statistics as horizontal cards, where each element of statsList is one
 * page holding up to three InstrumentStatistics rows. Binding sizes the card from the screen width
 * and gives the firstVisible page a green outline shadow on API 28 and above. It also fills or
 * hides the title and value rows by the page's row count. updateData swaps the whole list and
 * rebinds every card, resetting the highlight to the first page when the page count changes.
 */
package ru.tortador.lki.presentation.modules.instrument.adapters

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.tortador.lki.R
import ru.tortador.lki.databinding.ItemInstrumentStatsBinding
import ru.tortador.lki.models.instrument.InstrumentStatistics
import ru.tortador.lki.util.DP

class InstrumentStatsAdapter(
    var statsList: List<List<InstrumentStatistics>>,
    private val screenWidth: Int,
) : RecyclerView.Adapter<InstrumentStatsAdapter.InstrumentStatsViewHolder>() {

    inner class InstrumentStatsViewHolder(val binding: ItemInstrumentStatsBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Index of the page drawn with the green shadow; it is read only during binding, so a new
     * value shows once cards are bound again.
     */
    var firstVisible = 0

    private val minItemWidth = 296f
    private val minItemScreenWidth = 0.82
    private val itemMargin = 32f

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): InstrumentStatsViewHolder {
        val binding =
            ItemInstrumentStatsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return InstrumentStatsViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return statsList.size
    }

    override fun onBindViewHolder(holder: InstrumentStatsViewHolder, position: Int) {
        val list = statsList[position]
        holder.binding.apply {
            // A single item fills the screen minus margin; otherwise a share of the screen, never below the minimum width
            val layoutParams = root.layoutParams
            // With one page the width is the screen width minus DP(itemMargin).toPx. With several
            // pages it is 82% of the screen, so 1080 px gives 885 after truncation. Either result
            // is raised to the DP(minItemWidth).toPx value when it is smaller.
            val calculatedWidth =
                if (statsList.size == 1) screenWidth - DP(itemMargin).toPx(root.context)
                    .toInt() else {
                    (screenWidth * minItemScreenWidth).toInt()
                }
            val altItemWidth = DP(minItemWidth).toPx(root.context)
            layoutParams.width =
                if (calculatedWidth > altItemWidth) calculatedWidth else altItemWidth.toInt()
            root.layoutParams = layoutParams
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                instrumentItemCard.outlineSpotShadowColor =
                    if (position == firstVisible) root.context.getColor(R.color.shadow_green) else root.context.getColor(
                        R.color.shadow_gray
                    )
            }

            // The row count picks how many title and value pairs are shown. The first pair stays
            // visible in every branch, and lower pairs are set to GONE, so a recycled holder that
            // showed three rows drops the extra ones.
            when (list.size) {
                3 -> {
                    // When an entry's data is null, the value text is set to null and the view
                    // shows nothing.
                    firstTitle.text = list.getOrNull(0)?.name
                    firstValue.text = list.getOrNull(0)?.data?.absSpaceValueSymbolPercent()

                    secondTitle.text = list.getOrNull(1)?.name
                    secondValue.text = list.getOrNull(1)?.data?.absSpaceValueSymbolPercent()

                    thirdTitle.text = list.getOrNull(2)?.name
                    thirdValue.text = list.getOrNull(2)?.data?.absSpaceValueSymbolPercent()

                    secondTitle.visibility = View.VISIBLE
                    secondValue.visibility = View.VISIBLE
                    thirdTitle.visibility = View.VISIBLE
                    thirdValue.visibility = View.VISIBLE
                }

                2 -> {
                    firstTitle.text = list.getOrNull(0)?.name
                    firstValue.text = list.getOrNull(0)?.data?.absSpaceValueSymbolPercent()

                    secondTitle.text = list.getOrNull(1)?.name
                    secondValue.text = list.getOrNull(1)?.data?.absSpaceValueSymbolPercent()

                    secondTitle.visibility = View.VISIBLE
                    secondValue.visibility = View.VISIBLE
                    thirdTitle.visibility = View.GONE
                    thirdValue.visibility = View.GONE
                }

                1 -> {
                    firstTitle.text = list.getOrNull(0)?.name
                    firstValue.text = list.getOrNull(0)?.data?.absSpaceValueSymbolPercent()

                    secondTitle.visibility = View.GONE
                    secondValue.visibility = View.GONE
                    thirdTitle.visibility = View.GONE
                    thirdValue.visibility = View.GONE
                }
            }
        }
    }

    /**
     * firstVisible is reset only when the page count changes, which keeps the highlight on a valid
     * index. notifyDataSetChanged rebinds every card because each card's width depends on the
     * total page count, and a single page is sized differently.
     */
    fun updateData(newList: List<List<InstrumentStatistics>>) {
        if (statsList.size != newList.size) firstVisible = 0
        statsList = newList
        notifyDataSetChanged()
    }
}
