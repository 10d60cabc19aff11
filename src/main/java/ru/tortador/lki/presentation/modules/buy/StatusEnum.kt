/*
 * Maps order status ids to enum values, each paired with a color resource id for display. from
 * returns Error for null or unknown ids, so Error also stands for any unrecognised status.
 */
package ru.tortador.lki.presentation.modules.buy

import ru.tortador.lki.R

enum class StatusEnum(
    val id: String,
    val color: Int
) {
    Pending("Pending", R.color.purple),
    Active("Active", R.color.orange),
    InternalNew("InternalNew", R.color.darkest_green),
    PartiallyExecuted("PartiallyExecuted", R.color.dark_gray),
    Cancelled("Cancelled", R.color.red),
    Executed("Executed", R.color.text_green),
    Error("Error", R.color.error_chip)
    ;

    fun isActive() = this == Active

    companion object{
        fun from(text: String?) = entries.find { it.id == text } ?: Error
    }
}
