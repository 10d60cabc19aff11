/*
 * Shows securities as a list of title rows and instrument rows, using the AbstractTitleAdapter
 * hooks to inflate a date-style binding for titles and an instrument binding for values. Both full
 * binds and partial updates of instrument rows go through updateData, so the same fields are set
 * either way, and tapping a row passes its instrument to selectInstrument.
 */
package ru.tortador.lki.presentation.modules.transfers.securities.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import ru.tortador.lki.databinding.ItemDateBinding
import ru.tortador.lki.databinding.ItemInstrumentBinding
import ru.tortador.lki.models.securities.search.SecuritiesInstrument
import ru.tortador.lki.presentation.helper.adapters.AbstractTitleAdapter
import ru.tortador.lki.presentation.helper.adapters.TitleValueModel

class SecuritiesSearchAdapter(
    instrumentsList: List<TitleValueModel<SecuritiesInstrument>>,
    private val selectInstrument: (SecuritiesInstrument) -> Unit
): AbstractTitleAdapter<SecuritiesInstrument>(instrumentsList) {

    init {
        // Rows have no stable ids, so RecyclerView cannot match items across data changes by id.
        setHasStableIds(false)
    }

    override fun getTitleBinding(parent: ViewGroup) = ItemDateBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    override fun getValueBinding(parent: ViewGroup) = ItemInstrumentBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    /**
     * A null title is shown as empty text.
     */
    override fun bindTitleItem(
        binding: ViewBinding,
        holder: RecyclerView.ViewHolder,
        position: Int,
        item: TitleValueModel.Title<SecuritiesInstrument>
    ) {
        (binding as ItemDateBinding).dateTitle.text = item.title ?: ""
    }

    override fun bindValueItem(
        binding: ViewBinding,
        holder: RecyclerView.ViewHolder,
        position: Int,
        item: TitleValueModel.Value<SecuritiesInstrument>
    ) {
        updateData(binding, item)
    }

    override fun updateValueItem(
        binding: ViewBinding,
        holder: RecyclerView.ViewHolder,
        position: Int,
        item: TitleValueModel.Value<SecuritiesInstrument>
    ) {
        updateData(binding, item)
    }

    private fun updateData(
        binding: ViewBinding,
        item: TitleValueModel.Value<SecuritiesInstrument>
    ) {
        (binding as ItemInstrumentBinding).apply {
            // This runs before the null check, so a reused view is set back to no horizontal
            // offset even when the row has no instrument.
            root.translationX = 0f

            val data = item.value ?: return@apply

            container.setOnClickListener { selectInstrument(data) }
            icon.load(data.iconUrl, data.name)
            name.text = data.name
            textGray.text = data.isin
            // A null quantity is shown as empty text.
            textBlack.text = data.quantity?.spaceStandardSymbol() ?: ""

            name.isSelected = true
        }
    }

}
