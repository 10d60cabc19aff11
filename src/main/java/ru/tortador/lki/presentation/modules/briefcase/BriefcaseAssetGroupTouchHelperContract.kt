/*
 * Callbacks a row-drag helper calls to move rows, report row selection and clearing, and query
 * isFav by position.
 */
package ru.tortador.lki.presentation.modules.briefcase

import androidx.recyclerview.widget.RecyclerView

interface BriefcaseAssetGroupTouchHelperContract {
    fun onRowMoved(initial: Int, toPosition: Int)
    fun onRowSelected(viewHolder: RecyclerView.ViewHolder?)
    fun onRowClear(viewHolder: RecyclerView.ViewHolder?)
    fun isFav(position: Int): Boolean
}
