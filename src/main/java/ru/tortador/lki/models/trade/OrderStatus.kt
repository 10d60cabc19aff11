/*
 * Order statuses with display titles; find returns every entry whose title equals the argument, as
 * a list that is empty when none match.
 */
package ru.tortador.lki.models.trade

enum class OrderStatus(val title: String) {

    Active("Активные"),
    Cancelled("Отмененные"),
    Error("Ошибка"),
    Executed("Исполненные"),
    PartiallyExecuted("Част. исполненные");

    companion object {
        fun find(title: String) = entries.filter { it.title == title }
    }
}
