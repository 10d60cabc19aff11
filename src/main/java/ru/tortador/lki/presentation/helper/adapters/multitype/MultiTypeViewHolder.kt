package ru.tortador.lki.presentation.helper.adapters.multitype

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * Базовый класс для ViewHolder'ов в мульти-типной системе
 */
abstract class MultiTypeViewHolder<T : MultiTypeItem, VB : ViewBinding>(
    protected val binding: VB
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * These stay null and NO_POSITION until the first bind and again after recycling. isBound
     * needs both to be set.
     */
    private var boundItem: T? = null
    private var boundPosition: Int = RecyclerView.NO_POSITION

    /**
     * Текущий привязанный элемент
     */
    protected val currentItem: T?
        get() = boundItem

    /**
     * Текущая позиция привязанного элемента
     */
    protected val currentPosition: Int
        get() = boundPosition

    /**
     * Привязывает данные к ViewHolder'у
     */
    fun bindInternal(item: T, position: Int) {
        // The item is stored before bind() so subclasses can read currentItem and currentPosition
        // inside bind.
        boundItem = item
        boundPosition = position
        bind(item, position)
    }

    /**
     * Привязывает данные с поддержкой payload
     */
    fun bindInternal(item: T, position: Int, payloads: List<Any>) {
        boundItem = item
        boundPosition = position
        
        // Empty payloads mean a full rebind, not a partial update.
        if (payloads.isEmpty()) {
            bind(item, position)
        } else {
            bind(item, position, payloads)
        }
    }

    /**
     * Привязывает данные к ViewHolder'у (переопределяется в наследниках)
     */
    protected abstract fun bind(item: T, position: Int)

    /**
     * Привязывает данные с поддержкой payload (опционально переопределяется)
     */
    protected open fun bind(item: T, position: Int, payloads: List<Any>) {
        // By default payloads are ignored and a full bind runs, so subclasses that don't override
        // this still render correctly.
        bind(item, position)
    }

    /**
     * Метод вызывается при переработке ViewHolder'а для очистки ресурсов
     */
    open fun onViewRecycled() {
        // Clearing these drops the reference to the old item and makes isBound return false.
        // Overrides should call super.
        boundItem = null
        boundPosition = RecyclerView.NO_POSITION
    }

    /**
     * Метод вызывается когда ViewHolder присоединяется к окну
     */
    open fun onViewAttachedToWindow() {
        // По умолчанию ничего не делаем
    }

    /**
     * Метод вызывается когда ViewHolder отсоединяется от окна
     */
    open fun onViewDetachedFromWindow() {
        // По умолчанию ничего не делаем
    }

    /**
     * Проверяет, привязан ли ViewHolder к элементу
     */
    protected fun isBound(): Boolean = boundItem != null && boundPosition != RecyclerView.NO_POSITION

    /**
     * Безопасно получает текущий элемент
     */
    protected fun getCurrentItemSafe(): T? = boundItem

    /**
     * Безопасно получает текущую позицию
     */
    protected fun getCurrentPositionSafe(): Int = boundPosition
}
