/*
 * Shows a flat list of orders in a RecyclerView, where date header rows and transfer rows are
 * interleaved in the same list. getItemViewType marks an item as a header when it has no id but
 * has a dateTime, and onCreateViewHolder and onBindViewHolder branch on that type. Transfer rows
 * are styled by the order's direction string. isLastItem hides the divider before the next header
 * or at the end of the list. Clicks pass the row position to OnMoneyHistoryClickListener.
 */
package ru.tortador.lki.presentation.modules.transfers.money.history.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

import ru.tortador.lki.R
import ru.tortador.lki.databinding.ItemDateBinding
import ru.tortador.lki.databinding.ItemMoneyTransfersHistoryBinding
import ru.tortador.lki.models.Order
import ru.tortador.lki.util.DateFormatter

/**
 * historyList is read by index on every call, so its order is the display order, and headers must
 * already sit in front of their entries.
 */
class MoneyTransfersHistoryAdapter(
    private val historyList: ArrayList<Order>,
    private val clickListener: OnMoneyHistoryClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class MoneyTransfersHistoryDateViewHolder(val binding: ItemDateBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class MoneyTransfersHistoryViewHolder(val binding: ItemMoneyTransfersHistoryBinding) :
        RecyclerView.ViewHolder(binding.root)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        /**
         * View type 0 comes from getItemViewType for header items; every other type inflates a
         * transfer row.
         */
        return if (viewType == 0)
            MoneyTransfersHistoryDateViewHolder(
                ItemDateBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        else MoneyTransfersHistoryViewHolder(
            ItemMoneyTransfersHistoryBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    // 0 is a date header (no id, but a date), 1 is a transfer entry
    override fun getItemViewType(position: Int): Int {
        // An item with an id, or with neither an id nor a dateTime, falls through to type 1 and is
        // drawn as a transfer.
        return if (historyList[position].id == null && historyList[position].dateTime != null) {
            0
        } else {
            1
        }
    }

    override fun getItemCount(): Int {
        return historyList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val order = historyList[position]

        // The cast below depends on itemViewType matching the holder class that onCreateViewHolder
        // built for that type.
        if (holder.itemViewType == 0) {
            holder as MoneyTransfersHistoryDateViewHolder
            // dateTime is non-null here because only items with a dateTime get type 0.
            holder.binding.dateTitle.text = DateFormatter.convertDateWithMonth(order.dateTime.toString())
        } else {
            holder as MoneyTransfersHistoryViewHolder

            holder.binding.apply {
                moneyHistoryLeftAccount.isSelected = true
                moneyHistoryRightAccount.isSelected = true

                // If amount or its value is null, this is an empty string, so the formatted text
                // still gets an argument.
                val amountValue = order.amount?.value ?: ""
                // Any other direction, including null, takes the else branch and is styled as a
                // plain transfer.
                when (order.direction) {
                    "BankToBroker" -> {
                        itemImage.setImageResource(R.drawable.ic_green_rounded_plus)
                        itemHistorySeparator.setImageResource(R.drawable.ic_dark_green_right)
                        moneyHistoryTitle.setText(R.string.refill_title)
                        moneyHistoryTitle.setTextColor(
                            root.context.getColor(
                                R.color.text_green
                            )
                        )
                        moneyHistoryAmount.setTextColor(
                            root.context.getColor(
                                R.color.text_green
                            )
                        )
                        moneyHistoryLeftAccount.text = order.from
                        moneyHistoryRightAccount.text = order.to
                        moneyHistoryAmount.text = root.context.getString(
                            R.string.briefcase_amount, amountValue, order.amount?.symbol
                        )
                    }
                    "BrokerToBank" -> {
                        itemImage.setImageResource(R.drawable.ic_blue_rounded_minus)
                        itemHistorySeparator.setImageResource(R.drawable.ic_blue_left)
                        moneyHistoryTitle.setText(R.string.withdraw_title)
                        moneyHistoryTitle.setTextColor(root.context.getColor(R.color.text_blue))
                        moneyHistoryAmount.setTextColor(root.context.getColor(R.color.text_blue))
                        // The account texts are swapped for withdrawals, so the left view shows
                        // the destination next to the left-pointing separator.
                        moneyHistoryLeftAccount.text = order.to
                        moneyHistoryRightAccount.text = order.from
                        // A withdrawal with no amount shows residual_title instead of a number.
                        moneyHistoryAmount.text = if (order.amount == null) root.context.getString(
                            R.string.residual_title
                        ) else root.context.getString(
                            R.string.briefcase_amount, amountValue, order.amount?.symbol
                        )
                    }
                    else -> {
                        itemImage.setImageResource(R.drawable.ic_orange_arrow_circle)
                        itemHistorySeparator.setImageResource(R.drawable.ic_black_right)
                        moneyHistoryTitle.setText(R.string.transfer_title)
                        moneyHistoryTitle.setTextColor(
                            root.context.getColor(
                                R.color.dark_orange
                            )
                        )
                        moneyHistoryAmount.setTextColor(
                            root.context.getColor(
                                R.color.dark_orange
                            )
                        )
                        moneyHistoryLeftAccount.text = order.from
                        moneyHistoryRightAccount.text = order.to
                        val amount =
                            if (amountValue.getOrNull(0) == '+' || amountValue.getOrNull(0) == '-') amountValue.drop(
                                1
                            ) else amountValue
                        // A leading sign is removed first, so "-150" and "+150" both show as
                        // "150".
                        moneyHistoryAmount.text = root.context.getString(
                            R.string.briefcase_amount, amount, order.amount?.symbol
                        )
                    }
                }

                // The divider is hidden when the next row is a header or there is no next row.
                moneyHistoryDivider.visibility = if (isLastItem(position)) View.INVISIBLE else View.VISIBLE

                // post runs after layout, when accountWidthSpacer has its measured width. Read
                // during bind, the width could still be 0.
                arrowSpacer.post {
                    moneyHistoryLeftAccount.maxWidth = accountWidthSpacer.width
                }

                root.setOnClickListener {
                    // The listener gets the position that was current when this row was bound.
                    clickListener.showFullInfoDialog(position)
                }
            }
        }
    }

    /**
     * For [header, e1, e2, header, e3], e2 at index 2 gives true because index 3 has a null id. e3
     * at index 4 gives true because it is the last item, and e1 gives false.
     */
    private fun isLastItem(position: Int): Boolean {
        val lastItem = position >= itemCount - 1
        val nextItem = if(!lastItem) historyList.getOrNull(position + 1)?.id == null else false
        return lastItem || nextItem
    }
}
