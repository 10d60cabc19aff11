package ru.tortador.lki.presentation.helper.adapters.multitype

/**
 * Immutable снимок состояния адаптера для отладки и тестирования.
 *
 * Содержит информацию о текущем состоянии для анализа
 * производительности и корректности отображения.
 *
 * @param T тип sealed interface элементов списка, наследующий MultiTypeItem
 * @property items Полный список элементов в адаптере
 * @property typeStatistics Статистика распределения элементов по типам
 * @property registeredTypes Множество всех зарегистрированных типов делегатов
 * @property bindingCount Общее количество операций привязки данных
 * @property timestamp Время создания снимка для отслеживания изменений
 */
data class AdapterSnapshot<T : MultiTypeItem>(
    val items: List<T>,
    val typeStatistics: Map<Int, Int>,
    val registeredTypes: Set<Int>,
    val bindingCount: Long,
    val timestamp: Long = System.currentTimeMillis()
)
