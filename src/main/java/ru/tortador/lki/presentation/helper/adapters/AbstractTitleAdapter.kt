/*
 * Drives a RecyclerView with two row kinds. getItemViewType reads each row's type,
 * onCreateViewHolder asks the subclass for a title or value binding to match, and onBindViewHolder
 * passes the row to bindTitleItem or bindValueItem by its sealed subclass. The adapter and its
 * callers share one mutable list; update replaces its contents wholesale and rebinds every row.
 */
package ru.tortador.lki.presentation.helper.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A list of [TitleValueModel] rows: section titles and values, each kind with its own binding.
 * [list] is the caller's list itself, not a copy: screens change it and notify the adapter.
 */
@Suppress("UNCHECKED_CAST")
abstract class AbstractTitleAdapter<T>(
    list: List<TitleValueModel<T>>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The cast copies nothing, so update writes straight into the caller's list; the list passed
     * in must support clear and addAll.
     */
    val list: MutableList<TitleValueModel<T>> = list as MutableList<TitleValueModel<T>>

    class TitleView(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    class ValueView(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    abstract fun getTitleBinding(parent: ViewGroup): ViewBinding

    abstract fun getValueBinding(parent: ViewGroup): ViewBinding

    abstract fun bindTitleItem(
        binding: ViewBinding,
        holder: RecyclerView.ViewHolder,
        position: Int,
        item: TitleValueModel.Title<T>
    )

    abstract fun bindValueItem(
        binding: ViewBinding,
        holder: RecyclerView.ViewHolder,
        position: Int,
        item: TitleValueModel.Value<T>
    )

    /**
     * A partial rebind, for notifyItemChanged with a payload; by default a full bind.
     */
    open fun updateValueItem(
        binding: ViewBinding,
        holder: RecyclerView.ViewHolder,
        position: Int,
        item: TitleValueModel.Value<T>
    ) = bindValueItem(binding, holder, position, item)

    fun update(newList: List<TitleValueModel<T>>) {
        // Clearing first means newList must not be this same list, or it is emptied before its
        // items are copied back.
        list.clear()
        list.addAll(newList)
        notifyDataSetChanged()
    }

    override fun getItemCount() = list.size

    override fun getItemViewType(position: Int) = list[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == TitleValueModel.TITLE) TitleView(getTitleBinding(parent))
        else ValueView(getValueBinding(parent))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts hold because getItemViewType and onCreateViewHolder pair each row's type with
        // a holder of the same kind.
        when (val item = list[position]) {
            is TitleValueModel.Title -> bindTitleItem((holder as TitleView).binding, holder, position, item)
            is TitleValueModel.Value -> bindValueItem((holder as ValueView).binding, holder, position, item)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val item = list[position]
        // Only a value row in a value holder with a payload takes the partial path. For example,
        // notifyItemChanged(3, "price") calls updateValueItem, while notifyItemChanged(3) or any
        // title row rebinds fully.
        if (payloads.isNotEmpty() && item is TitleValueModel.Value && holder is ValueView) {
            updateValueItem(holder.binding, holder, position, item)
        } else {
            onBindViewHolder(holder, position)
        }
    }
}
