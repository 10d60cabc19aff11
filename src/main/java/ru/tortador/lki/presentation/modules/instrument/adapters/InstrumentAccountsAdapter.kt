/*
 * Shows a horizontal list of account agreements as cards, one per InstrumentAgreement in the list
 * passed in. Each bound card gets a width taken from the screen width with a floor, and a green
 * outline shadow when its position equals firstVisible or gray otherwise. It also gets a counter
 * such as 2 of 5, and a pie chart and percent text colored by the sign of the percentage.
 * firstVisible is only read during binding, so a new value shows on cards once they are bound
 * again.
 */
package ru.tortador.lki.presentation.modules.instrument.adapters

import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import ru.tortador.lki.R
import ru.tortador.lki.databinding.ItemInstrumentAccountBinding
import ru.tortador.lki.models.instrument.InstrumentAgreement
import ru.tortador.lki.presentation.views.chart.PieChartDrawable
import ru.tortador.lki.util.DP

class InstrumentAccountsAdapter(
    private val accountsList: ArrayList<InstrumentAgreement>,
    private val screenWidth: Int,
) : RecyclerView.Adapter<InstrumentAccountsAdapter.InstrumentAccountsViewHolder>() {

    inner class InstrumentAccountsViewHolder(val binding: ItemInstrumentAccountBinding) : RecyclerView.ViewHolder(binding.root)

    var firstVisible = 0

    private val minItemWidth = 285f
    private val minItemScreenWidth = 0.8
    private val itemMargin = 32f

    override fun onCreateViewHolder(parent: ViewGroup, vType: Int): InstrumentAccountsViewHolder {
        val binding = ItemInstrumentAccountBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return InstrumentAccountsViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return accountsList.size
    }

    override fun onBindViewHolder(holder: InstrumentAccountsViewHolder, position: Int) {
        val account = accountsList[position]
        holder.binding.apply {
            // Item takes a share of the screen width, but never less than the minimum width
            val layoutParams = root.layoutParams
            // With a 1080 px screen this gives 864; if the DP(minItemWidth).toPx result is larger,
            // that result truncated to Int is used instead.
            val calculatedWidth = (screenWidth * minItemScreenWidth).toInt()
            val altItemWidth = DP(minItemWidth).toPx(root.context)
            layoutParams.width = if (calculatedWidth > altItemWidth) calculatedWidth else altItemWidth.toInt()
            root.layoutParams = layoutParams
            // outlineSpotShadowColor exists only from API 28, so older devices keep their default
            // shadow color.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                accountItemCard.outlineSpotShadowColor =
                    if (position == firstVisible) root.context.getColor(R.color.shadow_green) else root.context.getColor(R.color.shadow_gray)
            }

            accountNumber.text = account.title
            // The counter is 1-based: position 0 in a list of 3 passes the arguments 1 and 3.
            accountCounter.text = root.context.getString(R.string.simple_counter, position + 1, accountsList.size)
            accountPercent.text = account.percentage?.spaceStandardSymbol()
            // The image is cleared first so a recycled holder does not keep the previous account's
            // chart when this account's percentage is null.
            pieGraphIcon.setImageDrawable(null)

            account.percentage?.apply {
                // If the value fails to convert, the chart is drawn with 0 instead of the bind
                // throwing.
                val valueFloat = try {
                    value.toFloat()
                } catch (_: Exception) {
                    0f
                }
                // Negative percentages use orange and the absolute value, so -12.5 draws the same
                // slice as 12.5; other values use green with the value as is.
                if (isNegative()) {
                    pieGraphIcon.setImageDrawable(
                        PieChartDrawable(
                            root.context.getColor(R.color.background_gray),
                            root.context.getColor(R.color.dark_orange),
                            abs(valueFloat)
                        )
                    )
                    accountPercent.setTextColor(root.context.getColor(R.color.dark_orange))
                } else {
                    pieGraphIcon.setImageDrawable(
                        PieChartDrawable(
                            root.context.getColor(R.color.background_gray),
                            root.context.getColor(R.color.text_green),
                            valueFloat
                        )
                    )
                    accountPercent.setTextColor(root.context.getColor(R.color.text_green))
                }
            }
        }
    }
}
