/*
 * Extension functions on AbstractMultiTypeAdapter that read its currentList and itemCount to find,
 * group and slice items by type or id, send per-position change notifications, and scroll a
 * RecyclerView to a matching item. submitListSafely checks a list against the registered delegates
 * before handing it to submitList. The reporting helpers build on getTypeStatistics,
 * getRegisteredTypes and getBindingCount: getDebugInfo reuses getPerformanceStats, and
 * createSnapshot captures the same figures so two snapshots can be diffed with compareTo. Nothing
 * is cached here, so every call reads the adapter's state at that moment.
 */
package ru.tortador.lki.presentation.helper.adapters.multitype

import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max
import kotlin.math.min

/**
 * Extension функции для AbstractMultiTypeAdapter
 * Обеспечивают удобные операции и диагностику
 */

// ==================== РЕГИСТРАЦИЯ ДЕЛЕГАТОВ ====================

/**
 * Массовая регистрация делегатов
 * Упрощает настройку адаптера с множественными делегатами
 */
@Suppress("UNCHECKED_CAST")
fun <T : MultiTypeItem> AbstractMultiTypeAdapter<T>.registerDelegates(
    delegates: Map<Int, AbstractMultiTypeDelegate<out T, *>>
) {
    delegates.forEach { (type, delegate) ->
        try {
            // The unchecked cast lets a delegate for a narrower item subtype be registered as one
            // for T. Any exception from registerDelegate is wrapped with the type in its message,
            // which stops the loop, while delegates registered earlier in the iteration stay
            // registered.
            registerDelegate(type, delegate as AbstractMultiTypeDelegate<T, *>)
        } catch (e: Exception) {
            throw DelegateRegistrationException("Ошибка при регистрации делегата для типа $type", e)
        }
    }
}

// ==================== ОБНОВЛЕНИЕ ЭЛЕМЕНТОВ ====================

/**
 * Обновляет элементы по предикату
 * Позволяет точечно обновлять только нужные элементы
 */
fun <T : MultiTypeItem> AbstractMultiTypeAdapter<T>.notifyItemsChanged(predicate: (T) -> Boolean) {
    currentList.forEachIndexed { index, item ->
        if (predicate(item)) {
            // Each match gets its own notifyItemChanged call, so three matches produce three
            // separate change events rather than one range event.
            notifyItemChanged(index)
        }
    }
}

/**
 * Обновляет элементы с определенным ID
 * Возвращает количество обновленных элементов
 */
fun <T : MultiTypeItem> AbstractMultiTypeAdapter<T>.notifyItemsChangedById(ids: Set<String>): Int {
    var updatedCount = 0
    // The count is of positions notified, not of distinct ids. Two items sharing id "a" both
    // rebind and add 2, and ids absent from the list add nothing.
    currentList.forEachIndexed { index, item ->
        if (ids.contains(item.id)) {
            notifyItemChanged(index)
            updatedCount++
        }
    }
    return updatedCount
}

// ==================== РАБОТА С ДИАПАЗОНАМИ ====================

/**
 * Получает элементы в указанном диапазоне позиций
 * Безопасно обрабатывает границы массива
 */
fun <T : MultiTypeItem> AbstractMultiTypeAdapter<T>.getItemsInRange(
    startPosition: Int,
    endPosition: Int
): List<T> {
    // A negative start or a reversed range yields an empty list, while an end past the list is
    // clamped below.
    if (startPosition > endPosition || startPosition < 0) return emptyList()

    val safeStart = max(0, startPosition)
    // Example: with 5 items, the range 3..10 becomes 3..4. With 0 items, safeEnd is -1, so the
    // range 0..-1 is empty.
    val safeEnd = min(itemCount - 1, endPosition)

    // mapNotNull drops any position for which getItemSafe returns null.
    return (safeStart..safeEnd).mapNotNull { position ->
        getItemSafe(position)
    }
}

/**
 * Группирует элементы по типам
 */
fun <T : MultiTypeItem> AbstractMultiTypeAdapter<T>.groupItemsByType(): Map<Int, List<T>> {
    // groupBy keeps the types in order of first appearance and keeps list order within each group.
    return currentList.groupBy { it.type }
}

// ==================== ПОИСК ЭЛЕМЕНТОВ ====================

/**
 * Находит позиции элементов по предикату
 */
fun <T : MultiTypeItem> AbstractMultiTypeAdapter<T>.findPositions(predicate: (T) -> Boolean): List<Int> {
    return currentList.indices.filter { position ->
        predicate(currentList[position])
    }
}

/**
 * Проверяет, является ли элемент первым своего типа
 */
fun <T : MultiTypeItem> AbstractMultiTypeAdapter<T>.isFirstOfType(position: Int): Boolean {
    val item = getItemSafe(position) ?: return false
    // Only items before the position are scanned. Example: types [1, 2, 1] at position 2 give
    // false, because type 1 already occurs at 0.
    return currentList.take(position).none { it.type == item.type }
}

/**
 * Проверяет, является ли элемент последним своего типа
 */
fun <T : MultiTypeItem> AbstractMultiTypeAdapter<T>.isLastOfType(position: Int): Boolean {
    val item = getItemSafe(position) ?: return false
    // Only items after the position are scanned, so for types [1, 2, 1] position 0 gives false.
    return currentList.drop(position + 1).none { it.type == item.type }
}

// ==================== АНАЛИЗ КОНТЕКСТА ====================

/**
 * Получает соседние элементы для контекстного анализа
 */
fun <T : MultiTypeItem> AbstractMultiTypeAdapter<T>.getNeighbors(position: Int): Pair<T?, T?> {
    // At position 0 previous is null, and at the last position next is null, so callers can treat
    // a list edge as a missing neighbour.
    val previous = if (position > 0) getItemSafe(position - 1) else null
    val next = if (position < itemCount - 1) getItemSafe(position + 1) else null
    return Pair(previous, next)
}

/**
 * Получает полный контекст элемента (предыдущий, текущий, следующий)
 */
fun <T : MultiTypeItem> AbstractMultiTypeAdapter<T>.getItemContext(position: Int): Triple<T?, T?, T?> {
    // current is looked up on its own, so the triple can hold neighbours even when getItemSafe
    // returns null for the position itself.
    val current = getItemSafe(position)
    val (previous, next) = getNeighbors(position)
    return Triple(previous, current, next)
}

// ==================== НАВИГАЦИЯ ====================

/**
 * Скроллит к элементу с указанным ID
 * Автоматически находит позицию и скроллит к ней
 */
fun <T : MultiTypeItem> AbstractMultiTypeAdapter<T>.scrollToItemById(
    recyclerView: RecyclerView,
    id: String,
    smooth: Boolean = true
): Boolean {
    val position = findPositionById(id)
    // true is returned only when findPositionById found a position. The scroll itself is left to
    // the RecyclerView and its layout manager.
    if (position != RecyclerView.NO_POSITION) {
        if (smooth) {
            recyclerView.smoothScrollToPosition(position)
        } else {
            recyclerView.scrollToPosition(position)
        }
        return true
    }
    return false
}

// ==================== БЕЗОПАСНЫЕ ОПЕРАЦИИ ====================

/**
 * Безопасно обновляет список с валидацией
 */
fun <T : MultiTypeItem> AbstractMultiTypeAdapter<T>.submitListSafely(
    newList: List<T>?,
    validateDuplicates: Boolean = false
) {
    // Валидируем новый список перед отправкой
    newList?.let { list ->
        val validationErrors = mutableListOf<String>()

        // All problems are collected before anything is thrown, so the exception lists every
        // invalid position at once.
        list.forEachIndexed { index, item ->
            if (!hasDelegate(item.type)) {
                validationErrors.add("Позиция $index: нет делегата для типа ${item.type}")
            }

            if (validateDuplicates) {
                // Each item rescans the whole list, which makes the check quadratic. Every
                // occurrence of a repeated id adds its own error, e.g. "a" at 0 and at 3 gives two
                // messages.
                val duplicateCount = list.count { it.id == item.id }
                if (duplicateCount > 1) {
                    validationErrors.add("Позиция $index: дублирующийся ID '${item.id}'")
                }
            }
        }

        // When any error exists, submitList is never reached and the adapter keeps its old list. A
        // null newList skips validation and goes straight to submitList.
        if (validationErrors.isNotEmpty()) {
            throw ItemValidationException(validationErrors)
        }
    }

    // Если валидация прошла, отправляем список
    submitList(newList)
}

// ==================== МОНИТОРИНГ И ДИАГНОСТИКА ====================

/**
 * Получает информацию о производительности адаптера
 */
fun <T : MultiTypeItem> AbstractMultiTypeAdapter<T>.getPerformanceStats(): Map<String, Any> {
    // avgBindingsPerItem divides bindings by itemCount, e.g. 30 bindings over 10 items gives 3.0.
    // An empty adapter gets 0.0 instead of a division by zero.
    return mapOf(
        "itemCount" to itemCount,
        "registeredDelegates" to getRegisteredTypes().size,
        "typeDistribution" to getTypeStatistics(),
        "bindingCount" to getBindingCount(),
        "avgBindingsPerItem" to if (itemCount > 0) getBindingCount().toDouble() / itemCount else 0.0
    )
}

/**
 * Формирует подробную информацию об адаптере для отладки
 */
fun <T : MultiTypeItem> AbstractMultiTypeAdapter<T>.getDebugInfo(): String {
    val stats = getPerformanceStats()
    // Type statistics are read a second time here rather than taken from stats, so both reads
    // describe the adapter at nearly the same moment.
    val typeStats = getTypeStatistics()

    return buildString {
        appendLine("=== MultiType Adapter Debug Info ===")
        appendLine("Общая информация:")
        appendLine("  - Количество элементов: ${stats["itemCount"]}")
        appendLine("  - Зарегистрированных делегатов: ${stats["registeredDelegates"]}")
        appendLine("  - Всего биндингов: ${stats["bindingCount"]}")
        // String.format uses the default locale, so the decimal separator may be a comma.
        appendLine("  - Среднее биндингов на элемент: ${"%.2f".format(stats["avgBindingsPerItem"])}")
        appendLine("")

        appendLine("Распределение по типам:")
        if (typeStats.isEmpty()) {
            appendLine("  - Список пуст")
        } else {
            // toSortedMap lists types in ascending order. Each percentage is count*100/itemCount,
            // e.g. 3 of 8 items gives 37.5.
            typeStats.toSortedMap().forEach { (type, count) ->
                val percentage = "%.1f".format(count * 100.0 / itemCount)
                appendLine("  - Тип $type: $count элементов (${percentage}%)")
            }
        }
        appendLine("")

        appendLine("Зарегистрированные типы: ${getRegisteredTypes().sorted()}")

        // Добавляем информацию о валидации, если есть проблемы
        val validationResult = validateCurrentList()
        // The warning section is appended only when validateCurrentList reports something.
        if (validationResult.isNotEmpty()) {
            appendLine("")
            appendLine("⚠️ Ошибки валидации:")
            validationResult.forEach { error ->
                appendLine("  - $error")
            }
        }
    }
}

// ==================== ДОПОЛНИТЕЛЬНЫЕ ФУНКЦИИ ====================

/**
 * Скроллит к первому элементу указанного типа
 */
fun <T : MultiTypeItem> AbstractMultiTypeAdapter<T>.scrollToFirstOfType(
    recyclerView: RecyclerView,
    type: Int,
    smooth: Boolean = true
): Boolean {
    // indexOfFirst returns -1 when nothing matches, which equals RecyclerView.NO_POSITION, so the
    // not-found test works.
    val index = currentList.indexOfFirst { it.type == type }
    return if (index != RecyclerView.NO_POSITION) {
        if (smooth) {
            recyclerView.smoothScrollToPosition(index)
        } else {
            recyclerView.scrollToPosition(index)
        }
        true
    } else {
        false
    }
}

/**
 * Найти диапазон позиций, занимаемых элементами указанного типа
 */
fun <T : MultiTypeItem> AbstractMultiTypeAdapter<T>.getTypeRange(type: Int): IntRange? {
    // The range spans the first to the last occurrence, so it can enclose other types. For types
    // [1, 2, 1] and type 1 it is 0..2. It is null when the type is absent.
    val firstIndex = findPositions { it.type == type }.firstOrNull()
    val lastIndex = findPositions { it.type == type }.lastOrNull()

    return if (firstIndex != null && lastIndex != null) {
        firstIndex..lastIndex
    } else {
        null
    }
}

/**
 * Массовое обновление элементов по списку позиций
 */
fun <T : MultiTypeItem> AbstractMultiTypeAdapter<T>.notifyItemsChanged(
    positions: List<Int>,
    payload: Any? = null
) {
    positions.forEach { position ->
        if (position in 0 until itemCount) {
            // A non-null payload is passed through for a partial rebind via onBindViewHolder with
            // payloads, and null falls back to a full rebind.
            if (payload != null) {
                notifyItemChanged(position, payload)
            } else {
                notifyItemChanged(position)
            }
        }
    }
}

// ==================== УТИЛИТЫ ДЛЯ СРАВНЕНИЯ ====================

/**
 * Создает снимок текущего состояния адаптера для сравнения
 */
fun <T : MultiTypeItem> AbstractMultiTypeAdapter<T>.createSnapshot(): AdapterSnapshot<T> {
    return AdapterSnapshot(
        items = currentList.toList(),
        typeStatistics = getTypeStatistics(),
        registeredTypes = getRegisteredTypes(),
        bindingCount = getBindingCount()
    )
}

/**
 * Сравнивает два снимка адаптера
 */
fun <T : MultiTypeItem> AdapterSnapshot<T>.compareTo(other: AdapterSnapshot<T>): String {
    // Every diff is other minus the receiver, so the receiver is treated as the earlier snapshot
    // and positive numbers mean growth. The result is a report string, not an ordering.
    return buildString {
        appendLine("=== Сравнение снимков адаптера ===")

        // Сравниваем количество элементов
        val itemDiff = other.items.size - this@compareTo.items.size
        // A zero change prints as "+0" because the sign test uses >=.
        appendLine("Изменение количества элементов: ${if (itemDiff >= 0) "+" else ""}$itemDiff")

        // Сравниваем зарегистрированные типы
        val newTypes = other.registeredTypes - this@compareTo.registeredTypes
        val removedTypes = this@compareTo.registeredTypes - other.registeredTypes

        if (newTypes.isNotEmpty()) {
            appendLine("Добавленные типы: ${newTypes.sorted()}")
        }
        if (removedTypes.isNotEmpty()) {
            appendLine("Удаленные типы: ${removedTypes.sorted()}")
        }

        // Сравниваем статистику типов
        appendLine("Изменения в распределении типов:")
        // The union of both key sets is used, with a missing type counted as 0. Only types whose
        // count changed are printed.
        val allTypes = (this@compareTo.typeStatistics.keys + other.typeStatistics.keys).sorted()
        allTypes.forEach { type ->
            val oldCount = this@compareTo.typeStatistics[type] ?: 0
            val newCount = other.typeStatistics[type] ?: 0
            val diff = newCount - oldCount
            if (diff != 0) {
                appendLine("  Тип $type: ${if (diff >= 0) "+" else ""}$diff")
            }
        }

        // Сравниваем количество биндингов
        val bindingDiff = other.bindingCount - this@compareTo.bindingCount
        appendLine("Изменение количества биндингов: ${if (bindingDiff >= 0) "+" else ""}$bindingDiff")

        // Reported as the plain difference of the two timestamps, labelled in milliseconds.
        appendLine("Временной интервал: ${other.timestamp - this@compareTo.timestamp}ms")
    }
}
