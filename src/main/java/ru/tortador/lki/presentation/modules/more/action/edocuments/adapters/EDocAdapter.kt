/*
 * Binds a sectioned list of electronic-document rows for a RecyclerView, built on
 * AbstractTitleAdapter, which holds the mixed list of title and value entries and calls these
 * overrides. Title rows show a heading; value rows show the document's title, date, tags and
 * status. A value row's title is collapsed to three lines, with an arrow that expands it. Row
 * clicks go to the entry's own click listener with its model.
 */
package ru.tortador.lki.presentation.modules.more.action.edocuments.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import ru.tortador.lki.R
import ru.tortador.lki.databinding.ItemEdocumentsListBinding
import ru.tortador.lki.databinding.ItemTitleBinding
import ru.tortador.lki.models.edocs.EDocListDataListItem
import ru.tortador.lki.presentation.helper.adapters.AbstractTitleAdapter
import ru.tortador.lki.presentation.helper.adapters.TitleValueModel
import ru.tortador.lki.util.DateFormatter

class EDocAdapter(
    list: List<TitleValueModel<EDocListDataListItem>>
) : AbstractTitleAdapter<EDocListDataListItem>(list) {

    override fun getTitleBinding(parent: ViewGroup): ItemTitleBinding {
        return ItemTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun getValueBinding(parent: ViewGroup): ItemEdocumentsListBinding {
        return ItemEdocumentsListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun bindTitleItem(
        binding: ViewBinding,
        holder: RecyclerView.ViewHolder,
        position: Int,
        item: TitleValueModel.Title<EDocListDataListItem>
    ) {
        (binding as ItemTitleBinding).title.text = item.title
    }

    override fun bindValueItem(
        binding: ViewBinding,
        holder: RecyclerView.ViewHolder,
        position: Int,
        item: TitleValueModel.Value<EDocListDataListItem>
    ) {
        (binding as ItemEdocumentsListBinding).apply {
            container.setOnClickListener { item.value?.let(item.clickListener) }
            // The row's fields are filled only when the entry carries a model; the divider below
            // is set either way.
            item.value?.let { model ->
                title.text = model.title
                title.setTextColor(
                    title.context.getColor(
                        if (model.isRequireAction()) R.color.text_green
                        else R.color.ternary_text
                    )
                )
                // A missing date writes an empty string, so a recycled row does not keep its old
                // date.
                date.text = model.date?.let { DateFormatter.convertDateWithTime(it) } ?: ""
                isNew.setText(model.leftTag)
                status.setStatus(model.status())
                status.setText(model.rightTag)

                // Views are reused, so each bind resets the title to collapsed with the down arrow
                // before the layout listener decides what to show.
                title.maxLines = 3
                details.setImageResource(R.drawable.ic_triangle_down_gray)
                (title.tag as? View.OnLayoutChangeListener)?.let { title.removeOnLayoutChangeListener(it) }
                // The previous bind's listener is kept in the title's tag and removed above, so
                // listeners don't pile up on a reused view. After each layout the arrow shows only
                // when the title has more than three lines, and the fade shows only while the
                // title is also collapsed.
                val layoutListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                    details.visibility =
                        if (title.lineCount > 3) View.VISIBLE else View.INVISIBLE
                    titleGradient.visibility =
                        if (title.lineCount > 3 && title.maxLines == 3) View.VISIBLE else View.INVISIBLE
                    // The arrow switches between three lines and 32 lines, the expanded limit, and
                    // swaps the fade and the arrow icon to match.
                    details.setOnClickListener {
                        if (title.maxLines == 3) {
                            title.maxLines = 32
                            titleGradient.visibility = View.INVISIBLE
                            details.setImageResource(R.drawable.ic_triangle_up_gray)
                        } else {
                            title.maxLines = 3
                            titleGradient.visibility = View.VISIBLE
                            details.setImageResource(R.drawable.ic_triangle_down_gray)
                        }
                    }
                }
                title.tag = layoutListener
                title.addOnLayoutChangeListener(layoutListener)

                container.setOnClickListener { item.clickListener(model) }
            }

            // The divider hides when the next entry has type 0; on the last entry it shows only if
            // that entry has type 0. With types [0, 1, 1, 0], position 1 shows it and position 2
            // hides it.
            line.visibility =
                if (position < list.size - 1) {
                    if (list.getOrNull(position + 1)?.type == 0) View.INVISIBLE
                    else View.VISIBLE
                } else if (list[position].type != 0) View.INVISIBLE
                else View.VISIBLE
        }
    }

    override fun updateValueItem(
        binding: ViewBinding,
        holder: RecyclerView.ViewHolder,
        position: Int,
        item: TitleValueModel.Value<EDocListDataListItem>
    ) {
    }
}
