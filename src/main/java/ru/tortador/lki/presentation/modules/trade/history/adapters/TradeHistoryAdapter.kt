/*
 * Shows the trade history as a list of date title rows and operation rows, filling each operation
 * row from an Operation and passing row actions out through the two constructor callbacks. New
 * lists are diffed on a background thread, and the result is posted to the main thread. There the
 * backing list is swapped and the changes are dispatched. A generation counter shared by every
 * updateList call makes sure only the most recent request is applied, and getItemId supplies the
 * stable ids that the init block turns on.
 */
package ru.tortador.lki.presentation.modules.trade.history.adapters

import android.content.res.ColorStateList
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.chip.Chip
import java.util.concurrent.atomic.AtomicInteger
import kotlin.concurrent.thread
import ru.tortador.lki.R
import ru.tortador.lki.databinding.ItemDateBinding
import ru.tortador.lki.databinding.ItemTradeHistoryOperationBinding
import ru.tortador.lki.models.trade.Operation
import ru.tortador.lki.presentation.helper.adapters.AbstractTitleAdapter
import ru.tortador.lki.presentation.helper.adapters.TitleValueModel
import ru.tortador.lki.util.DateFormatter

class TradeHistoryAdapter(
    private val cancelOperation: (String) -> Unit,
    private val swipeItem: (String) -> Unit,
) : AbstractTitleAdapter<Operation>(arrayListOf()) {

    init {
        // With stable ids on, RecyclerView relies on getItemId returning the same value for the
        // same row across updates.
        setHasStableIds(true)
    }

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Each updateList call increments this counter and keeps its own value, so an older diff that
     * finishes later sees a mismatch and is discarded.
     */
    private val generation = AtomicInteger(0)

    override fun getTitleBinding(parent: ViewGroup): ItemDateBinding =
        ItemDateBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    override fun getValueBinding(parent: ViewGroup): ItemTradeHistoryOperationBinding =
        ItemTradeHistoryOperationBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    override fun bindTitleItem(
        binding: ViewBinding,
        holder: RecyclerView.ViewHolder,
        position: Int,
        item: TitleValueModel.Title<Operation>
    ) {
        (binding as ItemDateBinding).dateTitle.text = item.title.orEmpty()
    }

    override fun bindValueItem(
        binding: ViewBinding,
        holder: RecyclerView.ViewHolder,
        position: Int,
        item: TitleValueModel.Value<Operation>
    ) {
        updateData(binding, item)
    }

    override fun updateValueItem(
        binding: ViewBinding,
        holder: RecyclerView.ViewHolder,
        position: Int,
        item: TitleValueModel.Value<Operation>
    ) {
        updateData(binding, item)
    }

    private fun updateData(binding: ViewBinding, item: TitleValueModel.Value<Operation>) {
        binding as ItemTradeHistoryOperationBinding
        // A reused row view may still carry a horizontal offset from earlier use, so it is reset
        // before binding.
        binding.root.translationX = 0f
        item.value?.let { model ->
            binding.itemContainer.setOnClickListener {
                // The click is forwarded only when isAllowedToCard is exactly true; both false and
                // null ignore the tap.
                if (item.value.isAllowedToCard == true) item.clickListener(model)
            }
            binding.itemImage.load(model.instrumentIconUrl, model.instrumentName)
            binding.itemName.text = model.instrumentName.orEmpty()
            binding.itemSum.text = model.amount?.spaceStandardSymbol()
            binding.direction.text =
                binding.root.context.getString(R.string.trade_history_item_market_side, model.marketSide)
            binding.itemAmount.text = model.quantityPieces?.spaceStandardSymbol()
            binding.itemPrice.text = model
                .price
                .let {
                    // Price text appears only for types that are not isBbBond and whose price has
                    // a non-empty value; every other case binds an empty string.
                    if (model.type().isBbBond().not() && it != null && it.value.isNotEmpty())
                        binding.root.context.getString(
                            R.string.trade_history_item_price,
                            it.spaceValueSymbolPercent()
                        )
                    else
                        ""
                }
            binding.timeText.text =
                DateFormatter.convertDateWithLongTime(model.registrationDateTime.orEmpty())
            binding.agreementNumber.text = binding.root.context.getString(
                R.string.trade_history_item_account,
                model.exchangeAccountCode
            )
            // TextView text scrolls in marquee mode only while the view is selected, if its layout
            // enables marquee.
            binding.itemName.isSelected = true
            binding.agreementNumber.isSelected = true
            binding.status.setStatus(model)

            // INVISIBLE rather than GONE keeps the button's space, so the rest of the row lays out
            // the same whether or not the operation is active.
            binding.more.visibility = if (model.statusEnum.isActive()) View.VISIBLE else View.INVISIBLE
            binding.more.setOnClickListener {
                // An operation without an id makes the button do nothing.
                item.value.id?.let { id -> swipeItem(id) }
            }
        }
    }

    fun cancelOperation(orderId: String) {
        // The callback fires only when orderId belongs to a row in the current list; an unknown id
        // is ignored silently.
        val position = list.indexOfFirst { it.value?.id == orderId }
        if (position != -1) {
            cancelOperation.invoke(orderId)
        }
    }

    private fun Chip.setStatus(operation: Operation) {
        text = operation.statusName
        setChipBackgroundColor(
            ColorStateList.valueOf(
                context.getColor(operation.statusEnum.color)
            )
        )
    }

    fun updateList(
        newList: List<TitleValueModel<Operation>>,
        onApplied: (() -> Unit)? = null
    ) {
        // This snapshot lets the background thread diff against a copy while the main thread may
        // still change list.
        val old = list.toList()
        val currentGen = generation.incrementAndGet()
        // Each call starts its own thread, so several diffs can run at once, and the generation
        // check decides which one wins.
        thread {
            val diff = DiffUtil.calculateDiff(
                TradeHistoryDiffCallback(old, newList),
                false
            )
            mainHandler.post {
                // A newer update was requested meanwhile; drop this stale diff
                if (currentGen != generation.get()) return@post
                // The list is replaced just before dispatchUpdatesTo, so the item counts the
                // adapter reports match the new positions the diff announces.
                list.clear()
                list.addAll(newList)
                diff.dispatchUpdatesTo(this@TradeHistoryAdapter)
                // A dropped, stale update never calls onApplied.
                onApplied?.invoke()
            }
        }
    }

    inner class TradeHistoryDiffCallback(
        private val oldList: List<TitleValueModel<Operation>>,
        private val newList: List<TitleValueModel<Operation>>
    ) : DiffUtil.Callback() {
        override fun getOldListSize() = oldList.size
        override fun getNewListSize() = newList.size
        /**
         * A title and a value are never the same item; titles match by text and values match by
         * operation id.
         */
        override fun areItemsTheSame(oldPos: Int, newPos: Int): Boolean {
            val o = oldList[oldPos]
            val n = newList[newPos]
            return when {
                o.isTitle() && n.isTitle() -> o.title == n.title
                o.isValue() && n.isValue() -> o.value?.id == n.value?.id
                else -> false
            }
        }
        override fun areContentsTheSame(oldPos: Int, newPos: Int) =
            when {
                // Values are compared by Operation equality, so any changed field triggers a
                // rebind through updateValueItem.
                oldList[oldPos].isValue() && newList[newPos].isValue() ->
                    oldList[oldPos].value == newList[newPos].value
                oldList[oldPos].isTitle() && newList[newPos].isTitle() ->
                    oldList[oldPos].title == newList[newPos].title
                else -> false
            }
    }

    fun TextView.setText(text: String?) {
        // Null or empty text hides the view entirely instead of leaving a blank gap.
        if (text.isNullOrEmpty()) visibility = View.GONE
        else {
            this.text = text
            visibility = View.VISIBLE
        }
    }

    /**
     * An operation row gets the hash of its id; a title or an id-less row falls back to the row
     * model's own hashCode, widened from Int to Long.
     */
    override fun getItemId(position: Int): Long =
        (list.getOrNull(position)?.value?.id?.hashCode()
            ?: list[position].hashCode()).toLong()

}
