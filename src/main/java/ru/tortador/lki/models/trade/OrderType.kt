/*
 * Order types with display titles; find returns a list, empty when none match.
 */
package ru.tortador.lki.models.trade

enum class OrderType(val title: String) {

    Limit("Лимитные"),
    Market("Рыночные"),
    Po("Размещения");

    companion object {
        fun find(title: String) = entries.filter { it.title == title }
    }
}
