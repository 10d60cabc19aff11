/*
 * Pairs each instrument type with a display title and finds types by title.
 */
package ru.tortador.lki.models.trade

enum class InstrumentType(val title: String) {
    Equity("Акции"),
    Bond("Облигации"),
    Mif("Фонды"),
    Eurobond("Еврооблигации"),
    ETF("ETF"),
    FxSpot("Валюта"),
    Futures("Фьючерсы");

    companion object {
        /**
         * Exact title match; an unknown title yields an empty list.
         */
        fun find(title: String): List<InstrumentType> = entries.filter { it.title == title }
    }
}
