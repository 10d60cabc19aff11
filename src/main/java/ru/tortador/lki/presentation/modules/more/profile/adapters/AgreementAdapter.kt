/*
 * Shows a list of Agreement records in a RecyclerView, with one ItemAgreementBinding row per
 * record. The adapter keeps its own list, and update replaces that list wholesale before asking
 * for a full redraw. onBindViewHolder then reads the record at each position and fills the row
 * with the number, the first client code, and four margin and risk values.
 */
package ru.tortador.lki.presentation.modules.more.profile.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.tortador.lki.R
import ru.tortador.lki.databinding.ItemAgreementBinding
import ru.tortador.lki.models.login.Agreement

class AgreementAdapter : RecyclerView.Adapter<AgreementAdapter.AgreementViewHolder>() {

    private val list = ArrayList<Agreement>()

    inner class AgreementViewHolder(val binding: ItemAgreementBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AgreementViewHolder {
        val binding = ItemAgreementBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AgreementViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: AgreementViewHolder, position: Int) {
        val item = list[position]
        val b = holder.binding
        b.agreementNumber.text = item.number
        // Only the first client code is shown, and a null or empty codes list shows as an empty string.
        b.clientCode.text = String.format(holder.itemView.context.getString(R.string.profile_client_code), item.codes?.firstOrNull() ?: "")
        b.margaStart.setTwo(item.initialMargin)
        b.margaMin.setTwo(item.minimumMargin)
        b.npr1.setTwo(item.standardRiskCoverage1)
        b.npr2.setTwo(item.standardRiskCoverage2)
    }

    /**
     * This replaces the contents rather than appending to them. The list is cleared and refilled,
     * and every row is redrawn because no per-item change is reported.
     */
    fun update(newList: ArrayList<Agreement>) {
        list.clear()
        list.addAll(newList)
        notifyDataSetChanged()
    }

}
