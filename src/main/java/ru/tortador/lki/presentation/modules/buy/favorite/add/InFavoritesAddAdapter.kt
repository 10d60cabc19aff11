/*
 * Shows favorite folders as checkbox rows and reports whether any folder is selected. Each row
 * shows the folder name and draws its checkbox icon from the folder's isCheck flag. A tap calls
 * the folder's check(), redraws the icon and passes to onCheck whether checkList() is non-empty.
 * The selection is kept in the Favorite objects of the list, so checkList reads it straight from
 * there.
 */
package ru.tortador.lki.presentation.modules.buy.favorite.add

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.tortador.lki.R
import ru.tortador.lki.databinding.ItemCheckBoxBinding
import ru.tortador.lki.models.profile.Favorite

/**
 * Адаптер папок избранного.
 */
class InFavoritesAddAdapter(
        val list: ArrayList<Favorite>,
        val onCheck: ((Boolean) -> Unit)
) : RecyclerView.Adapter<InFavoritesAddAdapter.InFavoritesAddViewHolder>() {

    inner class InFavoritesAddViewHolder(val binding: ItemCheckBoxBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(favorite: Favorite) = with(binding) {
            title.text = favorite.name
            // The icon is set on every bind because row holders are reused for other folders.
            check(favorite)
            container.setOnClickListener {
                favorite.check()
                // Redrawn after check() so the icon follows the updated isCheck value.
                check(favorite)
                // Scans the whole list on each tap; onCheck gets true when at least one folder is
                // checked.
                onCheck(checkList().isNotEmpty())
            }
        }

        /**
         * Установка галки чекбокса.
         */
        private fun check(favorite: Favorite) = with(binding) {
            checkbox.setImageResource(
                    if (favorite.isCheck)
                        R.drawable.ic_checkbox_checked
                    else
                        R.drawable.ic_checkbox_unchecked
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InFavoritesAddViewHolder =
            InFavoritesAddViewHolder(
                    ItemCheckBoxBinding
                            .inflate(LayoutInflater.from(parent.context), parent, false)
            )

    override fun onBindViewHolder(holder: InFavoritesAddViewHolder, position: Int) =
            holder.bind(list[position])

    override fun getItemCount() = list.size

    /**
     * Избранное, в которое будет добавляться новый фильтр.
     */
    fun checkList(): List<Favorite> = list.filter { it.isCheck }
}
