/*
 * Groups a non-null list of ChildAsset entries under a title with nullable total and percent
 * values.
 */
package ru.tortador.lki.models.portfolio

import java.util.ArrayList

import ru.tortador.lki.models.ValueSymbol

data class ParentAssetsGroup(
    val id: String?,
    val type: String?,
    val title: String?,
    val subTitle: String?,
    val total: ValueSymbol?,
    val profitPercent: ValueSymbol?,
    val percent: ValueSymbol?,
    val assets: ArrayList<ChildAsset>
){
    /**
     * Declared in the body, so it is excluded from equals, hashCode and copy, and it starts false.
     */
    var isCollapsed = false
}
