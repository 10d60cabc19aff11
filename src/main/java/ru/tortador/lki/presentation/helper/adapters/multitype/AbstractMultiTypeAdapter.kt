package ru.tortador.lki.presentation.helper.adapters.multitype

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * Универсальный мультитиповой адаптер на основе ListAdapter
 *
 * Поддерживает любое количество типов элементов с валидацией
 * и обновлениями через DiffUtil.
 *
 * ## Преимущества над обычными адаптерами:
 *
 * - ✅ **Автоматический DiffUtil** - умные обновления списка
 * - ✅ **Типобезопасность** - compile-time проверки через Generic
 * - ✅ **Отладка** - встроенная валидация и статистика
 * - ✅ **Жизненный цикл** - правильная обработка View события
 *
 * ## Быстрый старт:
 *
 * ```kotlin
 * // 1. Создаем адаптер с sealed interface
 * val adapter = object : AbstractMultiTypeAdapter<MainScreenAdapterItem>() {}.apply {
 *     registerDelegate(PRODUCT_CATEGORY, categoryDelegate)
 *     registerDelegate(CONTENT_ITEM, contentDelegate)
 * }
 *
 * // 2. Обновляем данные асинхронно
 * adapter.submitList(newItems)
 * ```
 *
 * @param T тип sealed interface элементов, наследует MultiTypeItem
 */
abstract class AbstractMultiTypeAdapter<T : MultiTypeItem> :
    ListAdapter<T, RecyclerView.ViewHolder>(MultiDiffCallback()) {

    /** Счетчик вызовов onBindViewHolder - используется для отладки производительности */
    private var bindingCount: Long = 0

    /** Реестр всех зарегистрированных делегатов по типам элементов */
    private val delegateRegistry = MultiTypeDelegateRegistry<T>()

    /**
     * Флаг первой загрузки данных - влияет на поведение submitList
     * При первой загрузке используем двойную загрузку
     */
    private var isFirstLoad = true

    /**
     * Регистрирует делегат для указанного типа элементов
     *
     * @param type числовой идентификатор типа (должен быть уникальным)
     * @param delegate делегат для обработки элементов данного типа
     */
    fun <ITEM : T> registerDelegate(
        type: Int,
        delegate: AbstractMultiTypeDelegate<ITEM, *>
    ) {
        // The type key must equal the type reported by the items this delegate handles, because
        // view type lookup and bind lookup both go by item.type.
        delegateRegistry.registerDelegate(type, delegate)
    }

    /**
     * Удаляет делегат для указанного типа элементов
     */
    fun unregisterDelegate(type: Int): Boolean = delegateRegistry.unregisterDelegate(type)

    /**
     * Проверяет наличие зарегистрированного делегата для типа
     */
    fun hasDelegate(type: Int): Boolean = delegateRegistry.hasDelegate(type)

    /**
     * Возвращает множество зарегистрированных типов
     */
    fun getRegisteredTypes(): Set<Int> = delegateRegistry.getRegisteredTypes()

    /**
     * Проверяет, зарегистрирован ли хоть один делегат
     */
    fun isDelegateRegistryEmpty(): Boolean = delegateRegistry.isEmpty()

    /**
     * Возвращает тип View для заданной позиции
     *
     * @param position позиция элемента в списке
     * @return числовой тип элемента в указанной позиции
     * @throws IndexOutOfBoundsException если позиция вне диапазона
     */
    override fun getItemViewType(position: Int): Int = getItemSafe(position)?.type
        ?: throw IndexOutOfBoundsException(
            "Позиция $position вне диапазона [0, ${itemCount})"
        )

    /**
     * Создает новый ViewHolder для указанного типа
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = delegateRegistry.requireDelegate(viewType)
        .createViewHolder(parent)

    /**
     * Привязывает данные к ViewHolder для указанной позиции
     *
     * @param holder ViewHolder для привязки данных
     * @param position позиция элемента в списке
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Увеличиваем счетчик вызовов для отладки производительности
        bindingCount++

        // Получаем элемент и соответствующий делегат
        val item = getItem(position)
        // The registry erases the item type, so this cast is unchecked. An item that does not fit
        // the delegate fails only later, inside the delegate's bind.
        @Suppress("UNCHECKED_CAST")
        val delegate = delegateRegistry.requireDelegate(item.type) as AbstractMultiTypeDelegate<T, *>

        // Делегируем привязку специализированному методу
        delegate.bindViewHolder(holder, item, position)
    }

    /**
     * Привязывает данные к ViewHolder с payloads для эффективных обновлений
     *
     * @param holder ViewHolder для привязки данных
     * @param position позиция элемента в списке
     * @param payloads данные для частичного обновления
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // This override does not call the two-argument one, so each bind raises the counter
        // exactly once. A full rebind also arrives here, with an empty payload list.
        bindingCount++

        val item = getItem(position)
        // This is the same unchecked cast as in the full bind. The delegate decides what an empty
        // payload list means.
        @Suppress("UNCHECKED_CAST")
        val delegate = delegateRegistry.requireDelegate(item.type) as AbstractMultiTypeDelegate<T, *>

        // Делегируем частичное обновление с payloads
        delegate.bindViewHolder(holder, item, position, payloads)
    }

    /**
     * Вызывается когда ViewHolder переиспользуется для другого элемента
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // The base call always runs first. The delegate hook follows whenever a delegate is
        // registered for the holder's view type.
        super.onViewRecycled(holder)

        // Уведомляем делегат об освобождении ViewHolder
        // The delegate is chosen from the holder's own view type, so it matches the holder even
        // after its item was removed or replaced.
        val delegate = delegateRegistry.getDelegate(holder.itemViewType) as? AbstractMultiTypeDelegate<*, *>
        (delegate as? AbstractMultiTypeDelegate<T, MultiTypeViewHolder<T, *>>)?.onViewRecycled(holder)
    }

    /**
     * Вызывается когда ViewHolder привязывается к окну
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)

        // This looks up the item at the holder's position, so without a current position the
        // attach hook is skipped.
        val item = getItemByHolder(holder)
        if (item != null) {
            val delegate = delegateRegistry.getDelegate(item.type) as? AbstractMultiTypeDelegate<*, *>
            (delegate as? AbstractMultiTypeDelegate<T, MultiTypeViewHolder<T, *>>)?.onViewAttachedToWindow(holder)
        }
    }

    /**
     * Вызывается когда ViewHolder отвязывается от окна
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)

        // Detach picks the delegate from the holder's own view type, so it also runs after the
        // holder's item was removed.
        val delegate = delegateRegistry.getDelegate(holder.itemViewType) as? AbstractMultiTypeDelegate<*, *>
        (delegate as? AbstractMultiTypeDelegate<T, MultiTypeViewHolder<T, *>>)?.onViewDetachedFromWindow(holder)
    }

    /**
     * Переопределяем submitList для обработки первой загрузки данных
     *
     * При первой загрузке данных выполняем дополнительную двойную загрузку
     *
     * @param list новый список элементов
     */
    override fun submitList(list: List<T>?) {
        // При первой загрузке данных делаем дополнительную двойную загрузку
        if (isFirstLoad && !list.isNullOrEmpty()) {
            // Первый вызов с null - это сбрасывает состояние адаптера
            super.submitList(null)
            // Второй вызов с реальными данными
            super.submitList(list)
            // Принудительное обновление всех элементов
            notifyDataSetChanged()
            // Only a non-empty list clears the flag. A null or empty list leaves it set, so the
            // first real data still goes through the null-then-list reset and the full refresh.
            isFirstLoad = false
        } else {
            // Later lists go through the normal asynchronous diff of ListAdapter.
            super.submitList(list)
        }
    }

    /**
     * Переопределяем submitList с commitCallback для первой загрузки
     */
    override fun submitList(list: List<T>?, commitCallback: Runnable?) {
        // При первой загрузке данных делаем дополнительную двойную загрузку
        if (isFirstLoad && !list.isNullOrEmpty()) {

            // Первый вызов с null - это сбрасывает состояние адаптера
            super.submitList(null)

            // Второй вызов с реальными данными, после применения - полное обновление
            super.submitList(list) {
                // After the null submit the current list is empty, so this list is applied without
                // a background diff and the callback follows at once. The full refresh always runs
                // before the caller's callback.
                notifyDataSetChanged()
                commitCallback?.run()
            }
            // The flag is cleared at submit time, not in the callback, so a second submit made
            // before the commit already takes the normal path.
            isFirstLoad = false
        } else {
            super.submitList(list, commitCallback)
        }
    }

    /**
     * Принудительно сбрасывает флаг первой загрузки для нового сценария
     *
     * Полезно когда экран переиспользуется с новыми данными
     * и нужно повторить логику двойной загрузки
     */
    protected fun resetFirstLoadFlag() {
        // The next non-empty submitList will again clear the list and force a full refresh.
        isFirstLoad = true
    }

    // ==================== УТИЛИТЫ ДЛЯ РАБОТЫ С ДАННЫМИ ====================

    /**
     * Безопасное получение элемента по позиции
     *
     * Возвращает null если позиция вне допустимого диапазона
     * что предотвращает IndexOutOfBoundsException
     *
     * @param position позиция элемента
     * @return элемент или null
     */
    fun getItemSafe(position: Int): T? = when (position >= 0 && position < itemCount) {
        // The range check comes first, so a negative or too-large position returns null without
        // calling getItem. getItemViewType turns that null into its own exception naming the valid
        // range.
        true -> try {
            getItem(position)
        } catch (@Suppress("SwallowedException") e: IndexOutOfBoundsException) {
            // Возвращаем null если произошла ошибка (что не должно случиться)
            null
        }
        else -> null
    }

    /**
     * Находит позицию элемента по его ID
     *
     * Полезно для анимированного обновления конкретного элемента
     * без полного обновления списка
     *
     * @param id уникальный идентификатор элемента
     * @return позиция элемента или -1 если не найден
     */
    fun findPositionById(id: String): Int =
        currentList.indexOfFirst { it.id == id }

    /**
     * Находит элемент по его ID
     *
     * @param id уникальный идентификатор элемента
     * @return найденный элемент или null
     */
    fun findItemById(id: String): T? = currentList.find { it.id == id }


    /**
     * Находит все элементы с указанным ID (для дебаг проверок)
     *
     * В нормальном состоянии должен быть только один элемент с каждым ID,
     * но эта функция полезна для выявления проблем с данными
     *
     * @param id уникальный идентификатор для поиска
     * @return список всех найденных элементов с данным ID
     */
    fun findAllItemsById(id: String): List<T> = currentList.filter { it.id == id }

    /**
     * Получает элемент по ViewHolder
     *
     * Использует текущую позицию ViewHolder в адаптере
     * для получения соответствующего элемента списка
     *
     * @param holder ViewHolder для которого нужно получить элемент
     * @return соответствующий элемент или null
     */
    private fun getItemByHolder(holder: RecyclerView.ViewHolder): T? {
        // adapterPosition takes pending updates into account. It is NO_POSITION (-1) for removed
        // items and while a notifyDataSetChanged is pending, such as right after the first load.
        // In that state the attach hook above is skipped.
        val position = holder.adapterPosition
        return when (position != RecyclerView.NO_POSITION && position < itemCount) {
            true -> getItemSafe(position)
            else -> null
        }
    }

    // ==================== УТИЛИТЫ ДЛЯ РАБОТЫ С ТИПАМИ ====================

    /**
     * Фильтрует элементы по указанному типу
     *
     * @param type числовой тип для фильтрации
     * @return список элементов указанного типа
     */
    fun getItemsByType(type: Int): List<T> =
        currentList.filter { it.type == type }

    /**
     * Проверяет наличие элементов указанного типа в списке
     *
     * @param type числовой тип для проверки
     * @return true если элементы такого типа есть в списке
     */
    fun hasItemsOfType(type: Int): Boolean =
        currentList.any { it.type == type }

    /**
     * Подсчитывает количество элементов указанного типа
     *
     * @param type числовой тип для подсчета
     * @return количество элементов такого типа в списке
     */
    fun countItemsOfType(type: Int): Int =
        currentList.count { it.type == type }

    /**
     * Возвращает статистику по типам элементов в списке
     *
     * Группирует все элементы по их типам и подсчитывает количество
     * Полезно для отладки и понимания структуры данных
     *
     * @return Map<Int, Int> где ключ - тип, значение - количество
     */
    fun getTypeStatistics(): Map<Int, Int> =
        currentList.groupingBy { it.type }.eachCount()

    // ==================== УТИЛИТЫ ДЛЯ ВАЛИДАЦИИ и ДЕБАГА ====================

    /**
     * Выполняет комплексную валидацию текущего состояния адаптера
     *
     * Проверяет:
     * - Наличие делегатов для всех типов элементов
     * - Валидность структуры каждого элемента
     * - Отсутствие дублирующихся ID
     *
     * @return список всех обнаруженных проблем
     */
    fun validateCurrentList(): List<String> {
        val errors = mutableListOf<String>()

        // Получаем снимок текущих данных
        val items = currentList

        // Positions in the messages refer to this snapshot of the list.
        items.forEachIndexed { index, item ->
            // Проверяем наличие делегата для типа элемента
            if (!delegateRegistry.hasDelegate(item.type)) {
                errors.add("Позиция $index: нет делегата для типа ${item.type}")
            }

            // Валидируем структуру каждого элемента
            if (!delegateRegistry.validateItem(item)) {
                errors.add("Позиция $index: элемент не проходит валидацию делегата")
            }

            // Проверяем на дублирующиеся ID
            val duplicateCount = currentList.count { it.id == item.id }
            // Each copy is reported at its own position. For example, ids a, b, a give errors at 0
            // and 2, both saying 2 times. The inner count makes this check quadratic in the list
            // size.
            if (duplicateCount > 1) {
                errors.add("Позиция $index: дублирующийся ID '${item.id}' (найдено $duplicateCount раз)")
            }
        }

        return errors
    }

    /**
     * Сбрасывает счетчик привязок для отладки производительности
     *
     * Полезно в начале тестовых сценариев чтобы получить чистые метрики
     */
    fun resetBindingCount() {
        bindingCount = 0L
    }

    /**
     * Возвращает текущий счетчик вызовов onBindViewHolder
     *
     * Увеличивается каждый раз когда адаптер привязывает данные к View
     * Помогает оценить производительность и выявить лишние re-bind-ы
     *
     * @return количество вызовов с момента создания или последнего сброса
     */
    internal fun getBindingCount(): Long = bindingCount

    /**
     * Принудительно уведомляет адаптер о возможных изменениях для всех view определенного типа
     *
     * Полезно когда внутреннее состояние делегата изменилось
     * но нужно обновить отображение без полного notifyDataSetChanged
     *
     * @param type тип элементов для которых нужно обновить отображение
     */
    fun notifyItemsOfTypeChanged(type: Int) {
        // Each matching position gets its own change notification with no payload. A type with no
        // items in the list notifies nothing.
        currentList.forEachIndexed { index, item ->
            if (item.type == type) {
                notifyItemChanged(index)
            }
        }
    }

    /**
     * Полностью очищает адаптер и все связанные ресурсы
     *
     * Очищает делегаты, сбрасывает счетчики и обнуляет список
     * Полезно при переиспользовании адаптера для других данных
     */
    fun release() {
        // Очищаем все делегаты
        delegateRegistry.clear()

        // Сбрасываем внутренние счетчики
        bindingCount = 0
        // The flag is set again, and the null list submitted below keeps it set, so the next
        // non-empty list repeats the first-load reset. Delegates are cleared before that, so they
        // must be registered again before new items are bound; null empties the list at once,
        // without a background diff, so no old item is bound without its delegate.
        resetFirstLoadFlag()

        // Очищаем список данных (сразу, без фонового diff)
        submitList(null)
    }
}
