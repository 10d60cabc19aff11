/*
 * Maps a transfer direction id to its title, colour, icon and arrow resources for the history
 * card. from matches "In" and "Out" exactly and sends null or any other value to ERROR.
 */
package ru.tortador.lki.presentation.modules.transfers.securities.history

import ru.tortador.lki.R

enum class TransferDirection(val id: String, val title: String, val color: Int, val icon: Int, val arrow: Int) {
    OUT("Out", "Вывод", R.color.text_blue, R.drawable.ic_blue_rounded_minus, R.drawable.ic_arrow_right_blue),
    IN("In", "Зачисление", R.color.text_green, R.drawable.ic_green_rounded_plus, R.drawable.ic_arrow_left_green),
    ERROR("Error", "Ошибка", R.color.error_red, R.drawable.ic_incorrect_token, R.drawable.ic_bell);

    companion object {
        fun from(id: String?) = when(id) {
            IN.id -> IN
            OUT.id -> OUT
            else -> ERROR
        }
    }
}
