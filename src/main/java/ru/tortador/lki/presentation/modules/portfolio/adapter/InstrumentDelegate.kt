/*
 * Binds one instrument row of the portfolio list: name, rounded icon with a letter placeholder,
 * cost, quantity and price, income, blocked amount and a favourites star. Cost is shown as a plain
 * gray sum for ordinary assets. For futures it is colored and given an arrow by its sign. Quantity
 * and price are first written to two delegate-level fields and then combined into the amount text.
 * A blocked amount hides the amount and income views and shows the locked block instead.
 */
package ru.tortador.lki.presentation.modules.portfolio.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import ru.tortador.lki.R
import ru.tortador.lki.databinding.ItemPortfolioInstrumentBinding
import ru.tortador.lki.presentation.helper.adapters.multitype.AbstractMultiTypeDelegate
import ru.tortador.lki.presentation.helper.adapters.multitype.MultiTypeItem
import ru.tortador.lki.presentation.helper.adapters.multitype.MultiTypeViewHolder
import ru.tortador.lki.presentation.views.icon.LetterOvalDrawable

class InstrumentDelegate(
    private val onInstrumentClick: ((String, String) -> Unit)? = null,
) : AbstractMultiTypeDelegate<PortfolioInstrumentItem, InstrumentDelegate.ViewHolder>() {
    override fun isForViewType(item: MultiTypeItem): Boolean = item is PortfolioInstrumentItem

    override fun createViewHolder(parent: ViewGroup): ViewHolder = ViewHolder(
        binding = ItemPortfolioInstrumentBinding.inflate(LayoutInflater.from(parent.context), parent, false),
    )

    /**
     * Scratch state shared by every ViewHolder of this delegate. Each bind assigns both fields in
     * the quantity block before reading them, so nothing carries over from one row to the next.
     */
    private var amount: String = ""
    private var value: String = ""

    inner class ViewHolder(
        binding: ItemPortfolioInstrumentBinding,
    ): MultiTypeViewHolder<PortfolioInstrumentItem, ItemPortfolioInstrumentBinding>(binding) {
        override fun bind(item: PortfolioInstrumentItem, position: Int) = with(binding) {
            briefcaseChildItemContainer.contentDescription = "${item.id}"
            itemImage.contentDescription = "${item.id}"
            itemSum.contentDescription = "${item.id}"
            itemAmount.contentDescription = "${item.id}"
            itemIncome.contentDescription = "${item.id}"
            itemName.contentDescription = "${item.id}"

            briefcaseChildItemContainer.setOnClickListener {
                // Rows with an empty id ignore taps. A missing icon is passed on as an empty
                // string.
                if (item.id.isNotEmpty()) {
                    onInstrumentClick?.invoke(item.id, item.icon.orEmpty())
                }
            }

            itemName.text = item.name
            itemName.isSelected = true
            itemAmount.isSelected = true
            itemIncome.setMarquee()
            itemIncome.setTextSize(12f)

            // The letter drawable is built from the name, or from "?" when the name is null, and
            // is shown until the image is loaded.
            Glide.with(itemImage.context).load(item.icon).centerCrop()
                .transform(CenterCrop(), RoundedCorners(100))
                .placeholder(LetterOvalDrawable(itemImage.context, item.name ?: "?"))
                .dontAnimate()
                .into(itemImage)

            item.cost?.let {
                // Non-futures cost always uses gray text and no arrow.
                if (!item.isAssetFutures()) {
                    futuresIcon.visibility = View.GONE
                    itemSum.text = item.cost.spaceStandardSymbol()
                    itemSum.setTextColor(itemView.context.getColor(R.color.dark_gray_text))
                } else {
                    itemSum.text = item.cost.absSpaceValueSymbolPercent()

                    // The sign picks the style: a negative cost gets red text and a down triangle,
                    // zero gets gray with no arrow, and anything else gets green with an up
                    // triangle.
                    if (item.cost.isNegative()) {
                        itemSum.setTextColor(itemView.context.getColor(R.color.red))
                        futuresIcon.visibility = View.VISIBLE
                        futuresIcon.setImageResource(R.drawable.ic_red_triangle_down)
                    } else if (item.cost.isValueZero()) {
                        itemSum.setTextColor(itemView.context.getColor(R.color.dark_gray_text))
                        futuresIcon.visibility = View.GONE
                    } else {
                        itemSum.setTextColor(itemView.context.getColor(R.color.text_green))
                        futuresIcon.visibility = View.VISIBLE
                        futuresIcon.setImageResource(R.drawable.ic_green_triangle_up)
                    }
                }
            } ?: run {
                // A null cost clears the sum and hides the arrow, so a recycled row keeps nothing
                // from the previous item.
                itemSum.text = ""
                itemSum.setTextColor(itemView.context.getColor(R.color.dark_gray_text))
                futuresIcon.visibility = View.GONE
            }

            with(item) {
                // Income is shown only when a quantity exists and isIncomeShown returns true. A
                // null price leaves value empty.
                if (quantity != null) {
                    amount = quantity.spaceStandardSymbol()
                    value = price?.spaceStandardSymbol() ?: ""
                    if (isIncomeShown()) {
                        itemIncome.visibility = View.VISIBLE
                        itemIncome.set(item.profit, item.profitPercent)
                    } else {
                        itemIncome.visibility = View.GONE
                    }
                } else {
                    amount = ""
                    value = ""
                    itemIncome.visibility = View.GONE
                }
            }

            // For example, a quantity with a null price leaves value as "", so the text is the
            // amount alone. Otherwise amount and value are joined through the separated_with_slash
            // pattern.
            if (value == "") {
                itemAmount.text = amount
            } else {
                val text = String.format(
                    itemView.context.getString(R.string.separated_with_slash),
                    amount,
                    value,
                )
                itemAmount.text = text
            }

            // This check runs after the quantity block and overrides it, hiding amount and income
            // even if they were just shown. The else branch restores itemAmount only and leaves
            // itemIncome as the quantity block set it.
            if (item.blockedAmount != null) {
                itemAmount.visibility = View.GONE
                itemIncome.visibility = View.GONE
                lockedValue.text = item.blockedAmount.absSpaceValueSymbolPercent()
                lockedBlock.visibility = View.VISIBLE
            } else {
                itemAmount.visibility = View.VISIBLE
                lockedBlock.visibility = View.GONE
            }

            // A null inFavorites counts as not a favourite.
            star.visibility = if (item.inFavorites == true) View.VISIBLE else View.GONE
        }
    }
}
