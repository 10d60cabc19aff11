/*
 * Renders an advertise row for a quote and keeps it current. A full bind wires the row click to
 * the item's own onQuoteClick, fills icon, name, subtitle, badges and three date fields, and shows
 * days to close as plain text. When the adapter sends a price_update payload, only the subtitle
 * and the days-to-close view are refreshed. onViewRecycled drops the click listener.
 */
package ru.tortador.lki.presentation.modules.buy.quotes.adapter

import android.view.View
import android.widget.TextView

import ru.tortador.lki.databinding.ItemAdvertisePrimaryBinding
import ru.tortador.lki.presentation.helper.adapters.multitype.MultiTypeViewHolder

class QuoteAdvertiseViewHolder(
    binding: ItemAdvertisePrimaryBinding
) : MultiTypeViewHolder<QuoteAdvertiseItem, ItemAdvertisePrimaryBinding>(binding) {

    override fun bind(item: QuoteAdvertiseItem, position: Int) {
        with(binding) {
            // Click listener
            container.setOnClickListener {
                item.onQuoteClick(item.quote)
            }

            // Main data from Quote model
            icon.load(item.quote.iconUrl, item.quote.name)
            // The primary badge appears only for quotes whose type reports isPrimary; any other
            // type hides it with GONE, so it takes no space.
            primary.visibility = if (item.quote.type().isPrimary()) View.VISIBLE else View.GONE
            setText(name, item.quote.name)
            setText(textGray, item.quote.subTitle)

            name.isSelected = true

            // Days to close as plain text, without icon
            daysToClose.showIcon = false
            // A null daysToClose is passed as an empty string, so setOnlyText is still called on
            // every bind.
            daysToClose.setOnlyText(item.quote.daysToClose ?: "")

            // Icons
            iconPinkPortfolio.visibility = if (item.quote.inPortfolio) View.VISIBLE else View.GONE
            iconGrayTest.visibility = if (item.quote.requiresTesting) View.VISIBLE else View.GONE

            // Each date falls back to a fixed placeholder when the value is null or empty, so a
            // reused row never keeps a date from the quote it showed before.
            date1.text =
                if (item.quote.maturityDate.isNullOrEmpty()) "Не установлена" else item.quote.maturityDate
            date2.text =
                if (item.quote.tradingStart.isNullOrEmpty()) "Нет данных" else item.quote.tradingStart
            date3.text =
                if (item.quote.bookingEnd.isNullOrEmpty()) "Нет данных" else item.quote.bookingEnd
        }
    }

    override fun bind(item: QuoteAdvertiseItem, position: Int, payloads: List<Any>) {
        when {
            payloads.contains("price_update") -> updateValueItem(
                item
            )
            else -> bind(item, position)
        }
    }

    private fun updateValueItem(item: QuoteAdvertiseItem) {
        with(binding) {
            setText(textGray, item.quote.subTitle)
            name.isSelected = true

            // On a payload update this view switches to profit figures in currency and percent,
            // with its icon shown for every type except bonds.
            daysToClose.showIcon = !item.quote.type().isBond()
            daysToClose.set(item.quote.profitInCurrency, item.quote.profitInPercent)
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
        }
    }
}
