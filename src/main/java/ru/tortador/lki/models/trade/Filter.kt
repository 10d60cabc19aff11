/*
 * Collects every trade filter criterion and answers the selection and label queries a filter
 * screen needs. Date and volume are held as nested objects; the other criteria are lists of enum
 * values. Each check reads the current field values on every call, so changing a field is
 * reflected at once. getSelectedFilterCount totals the active criteria for a badge.
 */
package ru.tortador.lki.models.trade

data class Filter(
    var byDate: ByDate = ByDate(),
    var byVolume: ByVolume? = null,
    var byStatus: List<OrderStatus> = emptyList(),
    var byOperation: List<OperationType> = emptyList(),
    var byType: List<OrderType> = emptyList(),
    var byInstrumentType: List<InstrumentType> = emptyList(),
    var bySource: List<OrderSource> = emptyList()
) {
    /**
     * A selected range takes priority, so no period is reported as selected while a range is
     * selected.
     */
    fun isSelectDatePeriod(value: DatePeriod): Boolean = byDate.period == value && !isSelectDateRange()
    fun isFilledDateRange(): Boolean = byDate.range?.isFilledRange() ?: false
    /**
     * isSelect defaults to true, so any present range counts as selected even if both dates are
     * null.
     */
    fun isSelectDateRange(): Boolean = byDate.range?.isSelect ?: false
    /**
     * The fallback prompt is used only when no range exists; an existing range returns its own
     * text, whatever it holds.
     */
    fun textDateRange(): String {
        val range = byDate.range
        if (range != null) return range.text
        return "Выбрать период"
    }
    fun resetDate() {
        byDate.reset()
    }

    fun isFilledVolumeRange(): Boolean = byVolume?.isFilledRange() ?: false
    fun isSelectVolumeRange(): Boolean = byVolume?.isSelect ?: false
    fun textVolumeRange(): String {
        val volume = byVolume
        if (volume != null) return volume.text
        return "Выбрать диапазон заявки"
    }
    fun resetVolume() { byVolume = null }

    fun isSelectOrderStatus(value: OrderStatus): Boolean = byStatus.contains(value)
    fun isSelectOperationType(value: OperationType): Boolean = byOperation.contains(value)
    fun isSelectOrderType(value: OrderType): Boolean = byType.contains(value)
    fun isSelectInstrumentType(value: InstrumentType): Boolean = byInstrumentType.contains(value)
    fun isSelectOrderSource(value: OrderSource): Boolean = bySource.contains(value)
    /**
     * Example: two statuses, two order types with the same title, and a Month period with no range
     * give 2 + 1 + 1 = 4. A present byVolume adds one more, because isSelect defaults to true.
     */
    fun getSelectedFilterCount(): Int {
        // order types sharing a title count once
        var count = (byStatus.size + byOperation.size + bySource.size + byInstrumentType.size) +
                byType.distinctBy { type -> type.title }.size
        if (byVolume?.isSelect == true) count += 1
        // A range adds one only when it is both filled and selected. Otherwise a set period adds
        // one, so date never adds more than one.
        if (byDate.range?.isFilledRange() == true && byDate.range?.isSelect == true) count += 1
        else if (byDate.period != null) count += 1
        return count
    }
}
