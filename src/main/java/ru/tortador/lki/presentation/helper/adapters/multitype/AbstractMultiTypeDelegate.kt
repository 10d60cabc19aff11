package ru.tortador.lki.presentation.helper.adapters.multitype

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Абстрактный делегат для обработки элементов определенного типа
 *
 * Каждый делегат отвечает за одну "разновидность" элементов в списке.
 * Например, для каталога это могут быть: ProductCategory, ProductContent, Ad.
 *
 * ### Основные принципы:
 *
 * #### 1. Типобезопасность
 * Generic параметры обеспечивают compile-time проверку типов.
 * Мы гарантируем, что данные и ViewHolder работают с одинаковыми типами.
 *
 * #### 2. Изоляция ответственности
 * Каждый делегат знает только свой тип элементов и не зависит от других.
 * Это упрощает тестирование и изменение логики.
 *
 * ### Связи с другими компонентами:
 *
 * ```
 * MultiTypeAdapter (Manager) →
 * Registry (Routing) →
 * Delegate (Logic) →
 * ViewHolder (Data + UI)
 * ```
 *
 * @param T sealed interface тип элемента списка (наследуется от MultiTypeItem)
 * @param VH ViewHolder тип для этого делегата (должен наследоваться от MultiTypeViewHolder)
 */
abstract class AbstractMultiTypeDelegate<T: MultiTypeItem, VH: MultiTypeViewHolder<T, *>> {

    /**
     * Создает новый ViewHolder для элементов данного типа
     *
     * Вызывается адаптером при создании новых View.
     * Здесь мы раздуваем layout и создаем соответствующий ViewHolder.
     *
     * Важно: возвращаемый ViewHolder наследует MultiTypeViewHolder<T, *>
     *
     * ### Пример:
     * ```kotlin
     * override fun createViewHolder(parent: ViewGroup): ProductCategoryViewHolder {
     *     val binding = ItemProductCategoryBinding.inflate(
     *         LayoutInflater.from(parent.context), parent, false
     *     )
     *     return ProductCategoryViewHolder(binding)
     * }
     * ```
     *
     * ### Производительность:
     * Этот метод вызывается только когда View Pool исчерпан,
     * поэтому оптимизации здесь не критичны.
     *
     * @param parent контейнер куда будет добавлен новый View
     * @return ViewHolder готовый к использованию
     */
    abstract fun createViewHolder(parent: ViewGroup): VH

    /**
     * Привязывает данные к ViewHolder при изменении содержимого элемента
     *
     * Приводит holder к MultiTypeViewHolder и вызывает его bindInternal.
     *
     * ### Частые случаи вызова:
     * - При прокрутке (переиспользование View)
     * - При изменении данных (notifyItemChanged)
     * - При первоначальной загрузке
     * - При изменении конфигурации (поворот экрана)
     *
     * @param holder ViewHolder который нужно обновить
     * @param item данные для отображения
     * @param position позиция элемента в списке
     * @throws IllegalStateException если ViewHolder несовместим с делегатом
     */
    internal fun bindViewHolder(holder: RecyclerView.ViewHolder, item: T, position: Int) {
        // The catch covers both the cast and bindInternal. A ClassCastException raised while
        // binding is therefore also reported as an incompatible holder, with the original kept as
        // the cause.
        try {
            // Generics are erased, so this cast only checks that the holder is a
            // MultiTypeViewHolder. A mismatched item type shows up later, inside bindInternal.
            @Suppress("UNCHECKED_CAST")
            val typedHolder = holder as MultiTypeViewHolder<T, *>
            typedHolder.bindInternal(item, position)
        } catch (@Suppress("SwallowedException") e: ClassCastException) {
            throw IllegalStateException(
                "ViewHolder ${holder::class.simpleName} несовместим с делегатом ${this::class.simpleName}",
                e
            )
        }
    }

    /**
     * Вызывает частичное привязывание данных к ViewHolder
     *
     * Передает в bindInternal ViewHolder-а элемент вместе с нагрузками (payloads).
     *
     * ### Частые случаи вызова:
     * - При изменении данных (notifyItemChanged)
     *
     * @param holder ViewHolder который нужно обновить
     * @param item данные для отображения
     * @param position позиция элемента в списке
     * @param payloads список изменений
     * @throws IllegalStateException если ViewHolder несовместим с делегатом
     */
    internal fun bindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: T,
        position: Int,
        payloads: List<Any>
    ) {
        // This uses the same wrapping as the full bind. Payloads are passed through unchanged and
        // may be empty when RecyclerView asks for a full rebind.
        try {
            @Suppress("UNCHECKED_CAST")
            val typedHolder = holder as MultiTypeViewHolder<T, *>
            typedHolder.bindInternal(item, position, payloads)
        } catch (@Suppress("SwallowedException") e: ClassCastException) {
            throw IllegalStateException(
                "ViewHolder ${holder::class.simpleName} несовместим с делегатом ${this::class.simpleName}",
                e
            )
        }
    }

    /**
     * Вызывается когда ViewHolder готовится к переиспользованию
     *
     * View больше не показывается на экране и может быть
     * переиспользован для другого элемента. Здесь можно сбросить анимации,
     * таймеры и другие временные состояния.
     *
     * @param holder ViewHolder который будет переиспользован
     */
    internal fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as? MultiTypeViewHolder<*, *>)?.onViewRecycled()
    }

    /**
     * Вызывается когда View прикреплен к окну отрисовки
     *
     * Полезно для запуска анимаций, подключения обработчиков,
     * подписки на события (event bus, observers и т.д.).
     *
     * Вызывается при:
     * - Первом появлении элемента в RecyclerView
     * - Возврате элемента в видимую область
     *
     * @param holder ViewHolder который стал видимым
     */
    internal fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        (holder as? MultiTypeViewHolder<*, *>)?.onViewAttachedToWindow()
    }

    /**
     * Вызывается когда View открепляется от окна отрисовки
     *
     * Важно для очистки ресурсов: отписка от observers,
     * остановка анимаций, освобождение ссылок.
     *
     * @param holder ViewHolder который стал невидимым
     */
    internal fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        (holder as? MultiTypeViewHolder<*, *>)?.onViewDetachedFromWindow()
    }

    /**
     * Возвращает true если делегат обрабатывает указанный элемент
     *
     * ### Пример:
     * ```kotlin
     * override fun isForViewType(item: MultiTypeItem): Boolean {
     *     return item is ProductCategoryAdapterItem &&
     *            item.type == ProductAdapter.ITEM_TYPE_PRODUCT_CATEGORY
     * }
     * ```
     *
     * @param item элемент для проверки
     * @return true если этот делегат должен обработать элемент
     */
    abstract fun isForViewType(item: MultiTypeItem): Boolean

    /**
     * Проверяет совместимость ViewHolder с этим делегатом
     *
     * Внутренний метод валидации для безопасного приведения типов.
     *
     * @param holder ViewHolder для проверки
     * @return true если ViewHolder совместим с этим делегатом
     */
    protected fun isCompatibleViewHolder(holder: RecyclerView.ViewHolder): Boolean {
        // Because of erasure this returns true for any MultiTypeViewHolder, whatever item type it
        // was written for. It returns false only for holders of other classes.
        return try {
            @Suppress("UNCHECKED_CAST")
            holder as MultiTypeViewHolder<T, *>
            true
        } catch (e: ClassCastException) {
            false
        }
    }
}
