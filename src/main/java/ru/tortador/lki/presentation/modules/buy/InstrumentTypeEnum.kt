/*
 * Maps instrument type id strings to enum values and offers predicates over them. from returns
 * None for null or unknown text.
 */
package ru.tortador.lki.presentation.modules.buy

enum class InstrumentTypeEnum(val id:String) {
    None("None"),
    Bond("Bond"),
    FxSpot("FxSpot"),
    Equity("Equity"),
    Etf("Etf"),
    Futures("Futures"),
    Index("Index"),
    Mif("Mif"),
    Gcc("Gcc"),
    PoBond("PoBond"),
    PoEquity("PoEquity"),
    BbBond("BbBond"),
    ;

    fun isBond() = this == Bond
    fun isFx() = this == FxSpot
    fun isEquity() = this == Equity
    fun isFutures() = this == Futures
    fun isBbBond() = this == BbBond
    fun isIndex() = this == Index
    /**
     * BbBond counts as primary here as well as matching isBbBond.
     */
    fun isPrimary() = this == PoBond || this == PoEquity || this == BbBond

    companion object {
        fun from(text: String?) = values().find { it.id == text } ?: None
    }

    fun isNotNone() = this != None
}
