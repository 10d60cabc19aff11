/*
 * Supplies the two row kinds of the securities history list to AbstractTitleAdapter: a plain text
 * header and a transfer entry. An entry shows the transfer direction's label, colour and arrow,
 * the security icon and name, both account numbers, the quantity and a status coloured by
 * status(). Tapping an entry hands the item to the listener stored in its model.
 */
package ru.tortador.lki.presentation.modules.transfers.securities.history

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import ru.tortador.lki.databinding.ItemSecuritiesHistoryValueBinding
import ru.tortador.lki.databinding.ItemTitleBinding
import ru.tortador.lki.models.securities.history.SecuritiesHistoryItem
import ru.tortador.lki.presentation.helper.adapters.AbstractTitleAdapter
import ru.tortador.lki.presentation.helper.adapters.TitleValueModel

class HistorySecurityAdapter(
    private val ctx: Context,
    dataSet: List<TitleValueModel<SecuritiesHistoryItem>>
) : AbstractTitleAdapter<SecuritiesHistoryItem>(dataSet) {

    override fun getTitleBinding(parent: ViewGroup) = ItemTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    override fun getValueBinding(parent: ViewGroup) = ItemSecuritiesHistoryValueBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    override fun bindTitleItem(binding: ViewBinding, holder: RecyclerView.ViewHolder, position: Int,
                               item: TitleValueModel.Title<SecuritiesHistoryItem>) {
        // The cast holds because getTitleBinding inflates ItemTitleBinding, and any other binding
        // would throw ClassCastException.
        binding as ItemTitleBinding
        binding.title.setText(item.title)
    }

    /**
     * Left empty, so value rows get no partial update.
     */
    override fun updateValueItem(binding: ViewBinding, holder: RecyclerView.ViewHolder, position: Int,
                                 item: TitleValueModel.Value<SecuritiesHistoryItem>) {}

    override fun bindValueItem(binding: ViewBinding, holder: RecyclerView.ViewHolder, position: Int,
                               item: TitleValueModel.Value<SecuritiesHistoryItem>) {
        binding as ItemSecuritiesHistoryValueBinding
        // If the model's value is null, the click does nothing.
        binding.container.setOnClickListener {
            item.value?.run {
                item.clickListener(this)
            }
        }

        // With a null value none of the views below are set, so they keep whatever the recycled
        // row showed before.
        item.value?.run {
            val transferDirection = TransferDirection.from(direction)
            binding.title.setText(transferDirection.title)
            binding.title.setTextColor(ctx.getColor(transferDirection.color))
            binding.direction.setImageResource(transferDirection.arrow)
            binding.icon.load(this.iconUrl, this.name())
            // A null name shows as empty text.
            binding.name.setText(this.name() ?: "")
            binding.from.setText(this.deponentAccountNumber)
            binding.to.setText(this.contragentAccountNumber)
            binding.quantity.setText(this.quantity.spaceStandardSymbol())
            binding.status.setText(this.statusText)
            binding.status.setTextColor(binding.root.context.getColor(status().color))
        }
    }
}
