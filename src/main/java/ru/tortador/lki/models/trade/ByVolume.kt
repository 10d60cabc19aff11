/*
 * Describes an optional volume bound pair for filtering; the transient flags hold selection state
 * and display text only.
 */
package ru.tortador.lki.models.trade

data class ByVolume(
    val minVolume: String? = null,
    val maxVolume: String? = null,
    @Transient
    var isSelect: Boolean = true,
    @Transient
    var text: String = ""
) {
    /**
     * Counts as filled when either bound is set, so a one-sided range still qualifies.
     */
    fun isFilledRange(): Boolean = minVolume != null || maxVolume != null
}
