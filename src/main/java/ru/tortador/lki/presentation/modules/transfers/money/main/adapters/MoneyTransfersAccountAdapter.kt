/*
 * Shows transfer accounts as fixed-width cards in a RecyclerView and styles each card by transfer
 * direction and by which side of the transfer the list is (isFrom). Width is computed at every
 * bind from screenWidth: one account fills the screen minus a margin, several take 80% of it, and
 * no card goes below 296 dp. Because flowId and isFrom are fixed for the adapter, every card in
 * one list gets the same scheme, and only the card at firstVisible gets a brighter shade.
 * firstVisible is a public var, and a new value shows only on cards bound after it is set.
 */
package ru.tortador.lki.presentation.modules.transfers.money.main.adapters

import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList
import ru.tortador.lki.R
import ru.tortador.lki.databinding.ItemTransfersMoneyBinding
import ru.tortador.lki.models.MoneyTransferAccount
import ru.tortador.lki.presentation.modules.transfers.money.main.MoneyTransferDirection
import ru.tortador.lki.util.DP

class MoneyTransfersAccountAdapter(
    private val screenWidth: Int,
    private val flowId: MoneyTransferDirection,
    private val isFrom: Boolean,
    private val accountList: ArrayList<MoneyTransferAccount>,
    var firstVisible: Int
) :
    RecyclerView.Adapter<MoneyTransfersAccountAdapter.TransfersAccountViewHolder>() {

    /**
     * Lower bound on card width in dp, converted to pixels at bind time.
     */
    private val minItemWidth = 296f
    /**
     * Share of screenWidth a card takes when the list holds more than one account, so the next
     * card peeks in.
     */
    private val minItemScreenWidth = 0.8
    /**
     * Horizontal margin in dp taken off screenWidth when only one account is shown.
     */
    private val itemMargin = 32f

    inner class TransfersAccountViewHolder(val binding: ItemTransfersMoneyBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransfersAccountViewHolder {
        return TransfersAccountViewHolder(
            ItemTransfersMoneyBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int = accountList.size

    /**
     * Sets the card width, picks the colour scheme, then fills in the title and the formatted
     * amount.
     */
    override fun onBindViewHolder(holder: TransfersAccountViewHolder, position: Int) {
        val account = accountList[position]
        holder.binding.apply {
            val params = root.layoutParams
            val margin = DP(itemMargin).toPx(root.context).toInt()
            // Example at density 2.625 with screenWidth 1080 px: the margin is 84 px, so one
            // account gives 996 px and several give 864 px.
            val widthWithMinimalMargin =
                if (accountList.size == 1) {
                    screenWidth - margin
                } else {
                    (screenWidth * minItemScreenWidth).toInt()
                }
            val minimalWidth =
                DP(minItemWidth).toPx(holder.binding.root.context)
            // Clamps to the minimum: 296 dp is 777 px at density 2.625, so 864 px is kept, while a
            // 720 px screen (576 px) falls back to 777 px.
            val holderWidth = if (widthWithMinimalMargin > minimalWidth) {
                widthWithMinimalMargin
            } else {
                minimalWidth.toInt()
            }
            // Width is set on every bind because recycled holders may carry a width from an
            // earlier list, and reassigning layoutParams applies the change.
            params.width = holderWidth
            root.layoutParams = params

            // Scheme table: BANK_TO_BROKER is white as source and green as destination,
            // BROKER_TO_BANK is green as source and white as destination, and BROKER_TO_BROKER is
            // green as source and yellow as destination.
            when (flowId) {
                MoneyTransferDirection.BANK_TO_BROKER -> when (isFrom) {
                    true -> {
                        setupWhiteCard(position, transfersItemCard)
                    }
                    false -> {
                        setupGreenCard(
                            position,
                            transfersItemContainer,
                            transfersItemCard,
                            accountTotal,
                            accountLabel
                        )
                    }
                }

                MoneyTransferDirection.BROKER_TO_BANK -> when (isFrom) {
                    true -> {
                        setupGreenCard(
                            position,
                            transfersItemContainer,
                            transfersItemCard,
                            accountTotal,
                            accountLabel
                        )
                    }
                    false -> {
                        setupWhiteCard(position, transfersItemCard)
                    }
                }

                MoneyTransferDirection.BROKER_TO_BROKER -> when (isFrom) {
                    true -> {
                        setupGreenCard(
                            position,
                            transfersItemContainer,
                            transfersItemCard,
                            accountTotal,
                            accountLabel
                        )
                    }
                    false -> {
                        setupYellowCard(
                            position,
                            transfersItemContainer,
                            transfersItemCard,
                            accountTotal,
                            accountLabel
                        )
                    }
                }
            }

            accountLabel.text = account.title
            val amount = account.amount
            // The amount is turned into text and any leading '+' is dropped before it is formatted
            // with the currency symbol.
            val doubleAmount = amount?.value.toString()
            accountTotal.text = root.context.getString(
                R.string.briefcase_amount,
                if (doubleAmount.take(1) == "+") doubleAmount.drop(1) else doubleAmount,
                amount?.symbol
            )
        }
    }

    /**
     * Changes only the shadow colour, green for firstVisible and gray for the rest, and only on
     * API 28 and up, where outlineSpotShadowColor exists.
     */
    private fun setupWhiteCard(position: Int, cardView: CardView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            cardView.outlineSpotShadowColor =
                when (position == firstVisible) {
                    true -> cardView.context.getColor(R.color.shadow_green)
                    false -> cardView.context.getColor(R.color.shadow_gray)
                }
        }
    }

    /**
     * Flattens the card, puts the green background and white text on it, and tints the card at
     * firstVisible with text_green and the others with dark_green.
     */
    private fun setupGreenCard(
        position: Int,
        container: ConstraintLayout,
        cardView: CardView,
        labelText: TextView,
        totalText: TextView
    ) {
        cardView.cardElevation = 0f
        container.setBackgroundResource(R.drawable.active_green_button_background)
        labelText.setTextColor(labelText.context.getColor(R.color.white))
        totalText.setTextColor(labelText.context.getColor(R.color.white))
        when (position == firstVisible) {
            true -> container.backgroundTintList =
                container.context.getColorStateList(R.color.text_green)
            false -> container.backgroundTintList =
                container.context.getColorStateList(R.color.dark_green)
        }
    }

    /**
     * Same steps as the green card, but with the yellow background, separator_gray text, and a
     * light_yellow tint for firstVisible against orange for the rest.
     */
    private fun setupYellowCard(
        position: Int,
        container: ConstraintLayout,
        cardView: CardView,
        labelText: TextView,
        totalText: TextView
    ) {
        cardView.cardElevation = 0f
        container.setBackgroundResource(R.drawable.active_yellow_button_background)
        labelText.setTextColor(labelText.context.getColor(R.color.separator_gray))
        totalText.setTextColor(labelText.context.getColor(R.color.separator_gray))
        when (position == firstVisible) {
            true -> container.backgroundTintList =
                container.context.getColorStateList(R.color.light_yellow)
            false -> container.backgroundTintList =
                container.context.getColorStateList(R.color.orange)
        }
    }
}
