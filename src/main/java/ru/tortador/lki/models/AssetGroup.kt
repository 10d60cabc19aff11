/*
 * Turns portfolio groups into one flat list of rows, where each row is either a group header or an
 * asset, told apart by viewType. mapFromPortfolioGroup emits a GROUP row for each group, copying
 * its collapsed state, and then, for expanded groups, one ASSET row per child built by
 * mapFromAsset. Each asset row carries its parent group's id and its position within that group.
 */
package ru.tortador.lki.models

import ru.tortador.lki.models.portfolio.ChildAsset
import ru.tortador.lki.models.portfolio.ParentAssetsGroup

class AssetGroup {
    /**
     * One class serves both row kinds, so the fields of the other kind stay null.
     */
    data class AssetGroupItem(
        var viewType: Int = ViewType.GROUP,
        val groupId: String? = null,
        //group
        val type: String? = null,
        val title: String? = null,
        val subTitle: String? = null,
        val total: ValueSymbol? = null,
        val profitPercent: ValueSymbol? = null,
        val percent: ValueSymbol? = null,
        val assets: ArrayList<ChildAsset>? = null,
        // asset
        val id: String? = null,
        val instrumentId: String? = null,
        val name: String? = null,
        val assetType: String? = null,
        val icon: String? = null,
        val inFavorites: Boolean? = true,
        val cost: ValueSymbol? = null,
        val price: ValueSymbol? = null,
        val quantity: ValueSymbol? = null,
        val profit: ValueSymbol? = null,
        val blockedAmount: ValueSymbol? = null,
        val index: Int? = null
        ) {
        /**
         * Declared in the body rather than the constructor, so it is left out of equals, hashCode
         * and copy.
         */
        var isCollapsed: Boolean = false

        fun isFutures() = type == "Futures"

        fun isOtc() = type == "Otc"

        fun isMoney() = type == "Money"

        fun isAssetFutures() = assetType == "Futures"

        /**
         * Both "Otc" and "OtcMoney" count as OTC.
         */
        fun isAssetOtc() =
            assetType == "Otc" || assetType == "OtcMoney"

        /**
         * Group rows built by mapFromPortfolioGroup never set profit, so this is false for them
         * and true for asset rows only when both values are present.
         */
        fun isIncomeShown() = profit != null && profitPercent != null
    }

    object ViewType {
        const val GROUP = 0
        const val ASSET = 1
    }
}

fun mapFromPortfolioGroup(groups: ArrayList<ParentAssetsGroup>): ArrayList<AssetGroup.AssetGroupItem> {
    val result = arrayListOf<AssetGroup.AssetGroupItem>()
    for (item in groups) {
        // The header keeps its full child list even when those children also follow as rows.
        result.add(AssetGroup.AssetGroupItem(
            viewType = AssetGroup.ViewType.GROUP,
            groupId = item.id,
            type = item.type,
            title = item.title,
            subTitle = item.subTitle,
            total = item.total,
            profitPercent = item.profitPercent,
            percent = item.percent,
            assets = item.assets
        ).apply {
            isCollapsed = item.isCollapsed
        })
        // Child assets are listed only under an expanded group
        if (!item.isCollapsed) {
            // Index restarts per group, so a group with three children gives rows indexed 0, 1 and
            // 2.
            item.assets.forEachIndexed { index, child ->
                result.add(mapFromAsset(item.id, index, child))
            }
        }
    }
    return result
}

/**
 * The asset's kind goes into assetType and type stays null, so the isAsset checks apply to these
 * rows rather than isFutures, isOtc or isMoney.
 */
fun mapFromAsset(groupId: String?, index: Int?, asset: ChildAsset): AssetGroup.AssetGroupItem {
    return AssetGroup.AssetGroupItem(
        viewType = AssetGroup.ViewType.ASSET,
        groupId = groupId,
        profitPercent = asset.profitPercent,
        id = asset.id,
        instrumentId = asset.instrumentId,
        name = asset.name,
        assetType = asset.type,
        icon = asset.icon,
        inFavorites = asset.inFavorites,
        cost = asset.cost,
        price = asset.price,
        quantity = asset.quantity,
        profit = asset.profit,
        blockedAmount = asset.blockedAmount,
        index = index
    )
}
