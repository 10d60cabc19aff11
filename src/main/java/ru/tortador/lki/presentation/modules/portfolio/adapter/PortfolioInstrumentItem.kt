/*
 * Holds one portfolio instrument row for a multi-type list, with every field optional and the type
 * fixed to TYPE_INSTRUMENT. Helper methods classify the asset type string and check whether both
 * profit values are present.
 */
package ru.tortador.lki.presentation.modules.portfolio.adapter

import ru.tortador.lki.models.ValueSymbol
import ru.tortador.lki.presentation.helper.adapters.multitype.MultiTypeItem

data class PortfolioInstrumentItem(
    override val id: String,
    val name: String? = null,
    val assetType: String? = null,
    val icon: String? = null,
    val inFavorites: Boolean? = true,
    val cost: ValueSymbol? = null,
    val price: ValueSymbol? = null,
    val quantity: ValueSymbol? = null,
    val profit: ValueSymbol? = null,
    val profitPercent: ValueSymbol? = null,
    val blockedAmount: ValueSymbol? = null,
    val index: Int? = null
) : MultiTypeItem {
    override val type: Int = TYPE_INSTRUMENT

    fun isAssetFutures(): Boolean {
        return assetType == "Futures"
    }

    fun isAssetOtc(): Boolean {
        // Both "Otc" and "OtcMoney" count as OTC; the match is exact and case-sensitive, and a
        // null type gives false.
        return assetType == "Otc" ||
                assetType == "OtcMoney"
    }

    fun isIncomeShown(): Boolean {
        return profit != null && profitPercent != null
    }

}
