/*
 * Maps market side labels to Buy or Sell; from returns Buy for null or unmatched text.
 */
package ru.tortador.lki.presentation.modules.buy

enum class MarketSideEnum(val id:String) {
    Buy("Покупка"),
    Sell("Продажа")
    ;

    fun isBuy() = this == Buy

    companion object {
        fun from(text: String?) = values().find { it.id == text } ?: Buy
    }
}
