/*
 * Keeps one saved layout-manager state of a RecyclerView, which savePosition stores and
 * restorePosition uses up once.
 */
package ru.tortador.lki.presentation.modules.buy.quotes

import android.os.Parcelable
import androidx.recyclerview.widget.RecyclerView

class ScrollPositionHelper {
    private var savedPosition: Parcelable? = null

    fun savePosition(recyclerView: RecyclerView) {
        // Stores null if the RecyclerView has no layout manager.
        savedPosition = recyclerView.layoutManager?.onSaveInstanceState()
    }

    fun restorePosition(recyclerView: RecyclerView): Boolean {
        return savedPosition?.let { position ->
            recyclerView.post {
                recyclerView.layoutManager?.onRestoreInstanceState(position)
            }
            savedPosition = null
            true
        } ?: false
    }

    fun hasSavedPosition(): Boolean = savedPosition != null

    fun clearPosition() {
        savedPosition = null
    }
}
