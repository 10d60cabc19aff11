/*
 * Binds chips into a horizontal RecyclerView using the two item kinds of AbstractTitleAdapter:
 * title items become an image that fires the settings listener, and value items become chip views.
 * Selection is not stored here. Each bind reads the shared selectChip property, so the owner must
 * change that property and then rebind the list to move the highlight. Delete clicks go to
 * deleteClickListener, and chip clicks go to the item's own clickListener.
 */
package ru.tortador.lki.presentation.views.layout.squidview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KMutableProperty0
import ru.tortador.lki.R
import ru.tortador.lki.databinding.ImageViewBinding
import ru.tortador.lki.databinding.ViewChipBinding
import ru.tortador.lki.presentation.helper.adapters.AbstractTitleAdapter
import ru.tortador.lki.presentation.helper.adapters.TitleValueModel
import ru.tortador.lki.util.DP

/**
 * # Квадик [ViewChipBinding]
 * Адаптер занимается отображением чипов на экране.
 */
class SquidChipAdapter(
    private val ctx: Context,
    private val selectChip: KMutableProperty0<SquidChip?>, // выбранный чип
    private val settingsClickListener: View.OnClickListener, // настройка списка
    private val deleteClickListener: ((SquidChip) -> Unit)?, // удаление избранного
) :
    AbstractTitleAdapter<SquidChip>(arrayListOf()) {
    override fun getTitleBinding(parent: ViewGroup): ViewBinding {
        return ImageViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun getValueBinding(parent: ViewGroup): ViewBinding {
        return ViewChipBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun bindTitleItem(
        binding: ViewBinding,
        holder: RecyclerView.ViewHolder,
        position: Int,
        item: TitleValueModel.Title<SquidChip>
    ) {
        // The cast assumes title items always get the binding made in getTitleBinding; any other
        // binding throws ClassCastException.
        val squidBinding = binding as ImageViewBinding

        // клик на настройку Избранного
        squidBinding.image.setOnClickListener(settingsClickListener)
    }

    override fun bindValueItem(
        binding: ViewBinding,
        holder: RecyclerView.ViewHolder,
        position: Int,
        item: TitleValueModel.Value<SquidChip>
    ) {
        (binding as ViewChipBinding).apply {
            // A value item with a null chip is left unbound, so a recycled view keeps whatever a
            // previous item set on it.
            val chip = item.value ?: return
            title.text = chip.name

            // Логотип звезда
            if(chip.isShowStar) {
                icon.setImageResource(R.drawable.ic_black_star)
                // Both branches set visibility because recycled views may still show the star from
                // an earlier chip.
                icon.visibility = View.VISIBLE
            }
            else icon.visibility = View.GONE

            // логотип удаления
            if(chip.isRemovable) {
                delete.visibility = View.VISIBLE
                // The listener captures this chip; if deleteClickListener is null, the click does
                // nothing.
                delete.setOnClickListener {
                    deleteClickListener?.invoke(chip)
                }
            }
            else delete.visibility = View.GONE

            // если этот чип выбран, то выделяем его
            if (chip.id == selectChip.get()?.id) {
                // Chips are matched by id, not by instance, so a new object with the same id is
                // still highlighted. With no selection the id is null and no chip matches.
                chipLayout.elevation = 0f
                chipLayout.setBackground(AppCompatResources.getDrawable(ctx, R.drawable.shape_gray_100))
            } else {
                // Unselected chips are raised by 4dp converted to pixels; for example, at density
                // 2.0 this gives an elevation of 8px.
                val margins: Int = DP(4f).toPx(ctx).toInt()
                chipLayout.elevation = margins.toFloat()
                chipLayout.setBackground(AppCompatResources.getDrawable(ctx, R.drawable.shape_white_100))
            }

            // выделение
            chipLayout.setOnClickListener {
                item.clickListener.invoke(chip)
            }
        }
    }

    override fun updateValueItem(
        binding: ViewBinding,
        holder: RecyclerView.ViewHolder,
        position: Int,
        item: TitleValueModel.Value<SquidChip>
    ) {

    }
}
