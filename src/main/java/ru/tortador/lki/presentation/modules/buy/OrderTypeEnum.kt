/*
 * Maps order type labels to Market or Limit; from returns Market for null or any unmatched text.
 */
package ru.tortador.lki.presentation.modules.buy

enum class OrderTypeEnum(val id:String) {
    Market("Рыночная"),
    Limit("Лимитная")
    ;

    fun isMarket() = this == Market
    fun isLimit() = this == Limit

    companion object {
        fun from(text: String?) = values().find { it.id == text } ?: Market
    }
}
