package ru.tortador.lki.presentation.helper.adapters.multitype

import androidx.recyclerview.widget.DiffUtil

/**
 * Items are the same when type and id match; their contents are the same when they are equal.
 */
class MultiDiffCallback<T : MultiTypeItem> : DiffUtil.ItemCallback<T>() {

    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean =
        oldItem.type == newItem.type && oldItem.id == newItem.id

    @Suppress("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem
}
