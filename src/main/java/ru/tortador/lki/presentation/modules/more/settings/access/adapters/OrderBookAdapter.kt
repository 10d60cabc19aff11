/*
 * Shows order book rows in a RecyclerView. Each MappedGlass in the given list becomes one row of
 * three text fields: price, ask and bid. A null value shows as an empty field rather than "null".
 */
package ru.tortador.lki.presentation.modules.more.settings.access.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList
import ru.tortador.lki.databinding.ItemGlassBinding
import ru.tortador.lki.models.orderBook.MappedGlass

class OrderBookAdapter(
    private val glassList: ArrayList<MappedGlass>
) : RecyclerView.Adapter<OrderBookAdapter.GlassViewHolder>() {

    inner class GlassViewHolder(
        val binding: ItemGlassBinding
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GlassViewHolder {
        val binding =
            ItemGlassBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GlassViewHolder(binding)
    }

    override fun getItemCount(): Int = glassList.size

    /**
     * The row is read by position straight from the list the adapter was built with, so changes to
     * that list appear only after the adapter is notified.
     */
    override fun onBindViewHolder(holder: GlassViewHolder, position: Int) {
        val glass = glassList[position]

        with(holder.binding) {
            price.text = glass.price?.toString().orEmpty()
            ask.text = glass.ask?.toString().orEmpty()
            bid.text = glass.bid?.toString().orEmpty()
        }
    }
}
