package ru.tortador.lki.presentation.helper.adapters

import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps the title of the section at the top of the list drawn over it while the list scrolls; the
 * next title pushes it up. With [opaque], the header gets the recycler's background first.
 * Without an adapter it draws nothing.
 */
class StickyHeaderDecorator(
    private val recyclerView: RecyclerView,
    private val opaque: Boolean = true,
    private val adapter: AbstractTitleAdapter<*>?
) : RecyclerView.ItemDecoration() {

    private var header: RecyclerView.ViewHolder? = null

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = adapter ?: return
        val top = parent.getChildAt(0) ?: return
        val topPosition = parent.getChildAdapterPosition(top)
        if (topPosition == RecyclerView.NO_POSITION) return
        val titlePosition = (topPosition downTo 0).firstOrNull {
            adapter.getItemViewType(it) == TitleValueModel.TITLE
        } ?: return

        val holder = header ?: adapter.onCreateViewHolder(recyclerView, TitleValueModel.TITLE).also { header = it }
        adapter.onBindViewHolder(holder, titlePosition)
        val view = holder.itemView
        layout(view, parent)

        // The next title, when it reaches the header's bottom, pushes the header up.
        var offset = 0f
        for (i in 1 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position != RecyclerView.NO_POSITION && adapter.getItemViewType(position) == TitleValueModel.TITLE) {
                if (child.top < view.height) offset = (child.top - view.height).toFloat()
                break
            }
        }

        c.save()
        c.translate(0f, offset)
        if (opaque) parent.background?.let {
            it.setBounds(0, 0, view.width, view.height)
            it.draw(c)
        }
        view.draw(c)
        c.restore()
    }

    private fun layout(view: View, parent: RecyclerView) {
        val width = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val height = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
        val lp = view.layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        view.measure(
            ViewGroup.getChildMeasureSpec(width, parent.paddingLeft + parent.paddingRight, lp.width),
            ViewGroup.getChildMeasureSpec(height, parent.paddingTop + parent.paddingBottom, lp.height)
        )
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }
}
