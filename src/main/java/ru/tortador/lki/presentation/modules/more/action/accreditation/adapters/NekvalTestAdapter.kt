/*
 * Shows each ClientCategories test as a row with a coloured status, title, description and, for a
 * passed test, the result date and time. Each row tap is reported as the adapter position plus the
 * test's code parsed as an integer. Everything is driven from onBindViewHolder, which reads the
 * list given to the constructor. Binding throws if a test's code does not parse as an integer.
 */
package ru.tortador.lki.presentation.modules.more.action.accreditation.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.tortador.lki.R
import ru.tortador.lki.databinding.ItemNekvalTestBinding
import ru.tortador.lki.models.accreditation.ClientCategories
import ru.tortador.lki.util.DateFormatter

class NekvalTestAdapter(
    private val testsList: ArrayList<ClientCategories>,
    private var onTestClick: ((Int, Int) -> Unit)? = null,
) : RecyclerView.Adapter<NekvalTestAdapter.NekvalTestViewHolder>() {

    inner class NekvalTestViewHolder(val binding: ItemNekvalTestBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NekvalTestViewHolder {
        val view = ItemNekvalTestBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return NekvalTestViewHolder(view)
    }

    override fun getItemCount(): Int = testsList.size

    override fun onBindViewHolder(holder: NekvalTestViewHolder, position: Int) {
        val test = testsList[position]

        holder.binding.transfersItemContainer.contentDescription = test.code
        holder.binding.testStatus.contentDescription = test.code
        holder.binding.testTitle.contentDescription = test.code
        holder.binding.testDescription.contentDescription = test.code

        // Date and time are blanked first because row views are reused. Only a passed test with a
        // non-null result date fills them again, so stale values from an earlier row never remain.
        holder.binding.testDate.text = ""
        holder.binding.testTime.text = ""

        // Branch order decides the status. In-progress wins over any result, so a test that is in
        // progress but already has a successful result still shows "В процессе". A missing result
        // comes next.
        when {
            test.isInProgress -> {
                holder.binding.testStatus.text = "В процессе"
                holder.binding.testStatus.setTextColor(holder.binding.testStatus.context.getColor(R.color.dark_orange))
            }
            test.result == null -> {
                holder.binding.testStatus.text = "Не пройдено"
                holder.binding.testStatus.setTextColor(holder.binding.testStatus.context.getColor(R.color.text_blue))
            }
            test.result?.isSuccess == true -> {
                holder.binding.testStatus.text = "Пройдено"
                holder.binding.testStatus.setTextColor(holder.binding.testStatus.context.getColor(R.color.text_green))

                test.result?.date?.let {
                    holder.binding.testDate.text = DateFormatter.convertDateWithMonth(it)
                    holder.binding.testTime.text = DateFormatter.convertDateWithTime(it)
                }
            }
            else -> {
                holder.binding.testStatus.text = "Неудачно"
                holder.binding.testStatus.setTextColor(holder.binding.testStatus.context.getColor(R.color.red))
            }
        }

        holder.binding.testTitle.text = test.name
        holder.binding.testDescription.text = test.description

        // A null or non-numeric code stops binding with IllegalStateException. For example, "12"
        // passes and "A1" throws. The listener's toInt below therefore runs only on a code that
        // already parsed.
        checkNotNull(test.code?.toIntOrNull()) { throw IllegalStateException("Сервер вернул некорректные данные") }
        holder.binding.root.setOnClickListener {
            // adapterPosition is read at tap time, so it reflects the row's current place rather
            // than the position it was bound at.
            onTestClick?.invoke(holder.adapterPosition, test.code.toInt())
        }
    }
}
