package ru.tortador.lki.presentation.helper.adapters.multitype

/**
 * Базовый интерфейс для элементов в мульти-типном RecyclerView
 */
interface MultiTypeItem {

    /**
     * Уникальный идентификатор элемента
     */
    val id: String

    /**
     * Тип элемента для определения делегата отрисовки
     */
    val type: Int

    /**
     * Флаг поддержки payload для частичного обновления
     * По умолчанию true
     */
    fun supportsPayloads(): Boolean = true
}
