package ru.tortador.lki.presentation.helper.adapters.multitype

import androidx.recyclerview.widget.DiffUtil

/**
 * Items are the same when type and id match; contents are compared with equals.
 */
class MultiDiffCallback<T : MultiTypeItem> : DiffUtil.ItemCallback<T>() {

    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean =
        oldItem.type == newItem.type && oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem
}
