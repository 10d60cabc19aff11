/*
 * Pairs buy and sell with display titles and finds them by exact title.
 */
package ru.tortador.lki.models.trade

enum class OperationType(val title: String) {
    Buy("Покупка"),
    Sell("Продажа");

    companion object {
        fun find(title: String): List<OperationType> = entries.filter { it.title == title }
    }
}
