/*
 * Renders an instrument row for a quote in the quotes list. A full bind sets the click target,
 * icon, badges and name colour, and wires the more and right views to onSwipeClick for non-primary
 * quotes. It then runs the same value update that a price_update payload runs on its own. That
 * shared updateValueItem fills the subtitle, the price and the profit view, whose content depends
 * on whether the quote is primary, a bond or neither. onViewRecycled clears all three click
 * listeners.
 */
package ru.tortador.lki.presentation.modules.buy.quotes.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

import ru.tortador.lki.R
import ru.tortador.lki.databinding.ItemInstrumentBinding
import ru.tortador.lki.models.buy.Quote
import ru.tortador.lki.presentation.helper.adapters.multitype.MultiTypeViewHolder

class QuoteInstrumentViewHolder(
    binding: ItemInstrumentBinding,
    private val onSwipeClick: (position: Int) -> Unit,
) : MultiTypeViewHolder<QuoteInstrumentItem, ItemInstrumentBinding>(binding) {

    /**
     * Captured once from the freshly inflated view, before any bind recolours it, so non-primary
     * rows can restore the layout's colours after this holder showed a green primary price.
     */
    private val defaultPriceColors = binding.textBlack.textColors

    override fun bind(item: QuoteInstrumentItem, position: Int) {
        with(binding) {
            // Click listener
            container.setOnClickListener {
                item.onQuoteClick(item.quote)
            }

            // icon
            icon.load(item.quote.iconUrl, item.quote.name)

            // star
            star.visibility =
                if (item.quote.inFavorites && !item.quote.type().isPrimary())
                    View.VISIBLE
                else
                    View.GONE

            // primary
            primary.visibility = if (item.quote.type().isPrimary()) View.VISIBLE else View.GONE

            // name
            setText(name, item.quote.name)

            if (item.quote.type().isPrimary()) {
                textBlack.setTextColor(textBlack.context.getColor(R.color.text_green))
            } else {
                textBlack.setTextColor(defaultPriceColors)
            }

            name.isSelected = true

            // icons
            iconPinkPortfolio.visibility = if (item.quote.inPortfolio) View.VISIBLE else View.GONE
            iconGrayTest.visibility = if (item.quote.requiresTesting) View.VISIBLE else View.GONE

            // more
            more.visibility = if (item.quote.type().isPrimary()) View.GONE else View.VISIBLE

            // These listeners read the holder's current position when clicked, so a row that
            // moved reports where it is now.
            if (!item.quote.type().isPrimary()) {
                more.setOnClickListener {
                    val current = bindingAdapterPosition
                    if (current != RecyclerView.NO_POSITION) onSwipeClick(current)
                }
                rightView.setOnClickListener {
                    val current = bindingAdapterPosition
                    if (current != RecyclerView.NO_POSITION) onSwipeClick(current)
                }
            }

            // Ending the full bind here means prices are filled by the same code whether the row
            // is bound fully or by a price_update payload.
            updateValueItem(item.quote)
        }
    }

    override fun bind(item: QuoteInstrumentItem, position: Int, payloads: List<Any>) {
        when {
            payloads.contains("price_update") -> {
                updateValueItem(item.quote)
            }
            else -> bind(item, position)
        }
    }

    private fun updateValueItem(quote: Quote) {
        with(binding) {
            setText(textGray, quote.subTitle)
            // Quotes whose type reports isBbBond show an empty price; others show the formatted
            // price, and a null price hides the view through setText.
            if (quote.type().isBbBond()) {
                textBlack.setText("")
            } else {
                setText(textBlack, quote.price?.spaceStandardSymbol())
            }

            textGreen.showIcon = !quote.type().isBond() && !quote.type().isPrimary()
            // Primary quotes show days to close as text, bonds show only the percentage via
            // setNoAbs, and other types get both currency and percent; a bond with a null
            // profitInPercent leaves the view as the last bind set it.
            if (quote.type().isPrimary()) {
                textGreen.setOnlyText(quote.daysToClose ?: "")
            } else if (quote.type().isBond()) {
                quote.profitInPercent?.also { textGreen.setNoAbs(it) }
            } else {
                textGreen.set(quote.profitInCurrency, quote.profitInPercent)
            }
        }
    }

    // Shows the view with the text, or hides it when the text is null or empty
    private fun setText(view: TextView, text: String?) {
        if (!text.isNullOrEmpty()) {
            view.text = text
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.GONE
        }
    }

    override fun onViewRecycled() {
        super.onViewRecycled()
        with(binding) {
            container.setOnClickListener(null)
            more.setOnClickListener(null)
            rightView.setOnClickListener(null)
        }
    }
}
