/*
 * Order sources with display titles; find returns a list, empty when no title matches exactly.
 */
package ru.tortador.lki.models.trade

enum class OrderSource(val title: String) {

    Sinv("Свои инвестиции"),
    Quik("QUIK"),
    Voice("Голос");

    companion object {
        fun find(title: String) = entries.filter { it.title == title }
    }
}
