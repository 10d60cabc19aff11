/*
 * Turns portfolio asset groups and stories from the model layer into items for a multi-type list.
 * For each group, mapFromPortfolioGroup emits a header that carries every asset, then some asset
 * rows, then a collapse row, always in that order. mapFromAsset builds each row and records the
 * asset's position within its group. The TYPE_ constants tag each item kind. Stories are mapped
 * separately: missing text becomes an empty string and only the first image is used.
 */
package ru.tortador.lki.presentation.modules.portfolio.adapter

import ru.tortador.lki.models.portfolio.ChildAsset
import ru.tortador.lki.models.portfolio.ParentAssetsGroup
import ru.tortador.lki.models.stories.Story
import ru.tortador.lki.presentation.helper.adapters.multitype.MultiTypeItem
import ru.tortador.lki.util.FullUrlBuilder

const val TYPE_STORIES = 0
const val TYPE_HEADER = 1
const val TYPE_INSTRUMENT = 2
const val TYPE_COLLAPSE = 3

/**
 * When isFirstLoad is true, every group is treated as collapsed, whatever parent.isCollapsed
 * holds.
 */
fun mapFromPortfolioGroup(groups: ArrayList<ParentAssetsGroup>, isFirstLoad: Boolean): ArrayList<MultiTypeItem> {
    val items = arrayListOf<MultiTypeItem>()

    groups.forEach { parent ->
        // 1. Добавляем заголовок
        val header = PortfolioHeaderItem(
            id = parent.id ?: "",
            groupType = parent.type,
            title = parent.title,
            subTitle = parent.subTitle,
            total = parent.total,
            profitPercent = parent.profitPercent,
            percent = parent.percent,
            items = mapFromAssetList(parent.assets),
            isCollapsed = isFirstLoad || parent.isCollapsed
        )
        items.add(header)

        // 2. Добавляем либо 3 первых актива, либо все (если не свернуто)
        val shouldShowAll = isFirstLoad || parent.isCollapsed

        // Collapsed groups show at most three rows, so five assets give rows 0 to 2 and two assets
        // give both.
        if (shouldShowAll) {
            val countToShow = minOf(3, parent.assets.size)
            (0 until countToShow).forEach { index ->
                items.add(mapFromAsset(index, parent.assets[index]))
            }
        } else {
            // Expanded groups add every asset, and each index matches its position in
            // parent.assets.
            parent.assets.forEachIndexed { index, asset ->
                items.add(mapFromAsset(index, asset))
            }
        }

        // 3. Добавляем кнопку "Свернуть" (видна, если активов больше 3-х)
        items.add(
            PortfolioCollapseItem(
                id = parent.id ?: "",
                isCollapsable = parent.assets.size > 3,
                isCollapsed = shouldShowAll
            )
        )
    }

    return items
}

/**
 * A missing instrumentId becomes an empty id, and index is stored as given, so it can be null.
 */
fun mapFromAsset(index: Int?, asset: ChildAsset) = PortfolioInstrumentItem(
    id = asset.instrumentId ?: "",
    name = asset.name,
    assetType = asset.type,
    icon = asset.icon,
    price = asset.price,
    inFavorites = asset.inFavorites,
    quantity = asset.quantity,
    profit = asset.profit,
    blockedAmount = asset.blockedAmount,
    cost = asset.cost,
    profitPercent = asset.profitPercent,
    index = index
)

/**
 * A null asset list yields an empty list rather than null, so the header always gets a list.
 */
private fun mapFromAssetList(assets: List<ChildAsset>?): ArrayList<PortfolioInstrumentItem> {
    return assets?.mapIndexed { index, asset ->
        mapFromAsset(
            index = index,
            asset = asset
        )
    }?.let { ArrayList(it) } ?: arrayListOf()
}

// Story mapping

private fun mapFromStory(story: Story) = StoryItem(
    id = story.id ?: 0,
    title = story.title ?: "",
    titleTextColor = story.titleTextColor ?: "",
    description = story.description ?: "",
    descriptionTextColor = story.descriptionTextColor ?: "",
    imageUrl = FullUrlBuilder.buildCMS(story.image?.getOrNull(0)?.url ?: ""),
    buttonTitle = story.buttonTitle,
    buttonUrl = story.buttonLink,
    previewTitle = story.previewTitle,
    previewTitleTextColor = story.previewTitleTextColor
)

fun mapStories(storyList: List<Story>?): ArrayList<StoryItem> {
    return storyList?.map { mapFromStory(it) }?.let { ArrayList(it) } ?: arrayListOf()
}
