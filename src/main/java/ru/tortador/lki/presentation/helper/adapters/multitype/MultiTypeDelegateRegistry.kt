/*
 * Keeps a map from item type to its drawing delegate, plus a second map that marks each registered
 * type as present. Registering, unregistering and clearing update both maps together.
 * `hasDelegate` and `validateConfiguration` answer from the marker map, while the lookup methods
 * read the delegate map.
 */
package ru.tortador.lki.presentation.helper.adapters.multitype

import java.util.concurrent.ConcurrentHashMap

/**
 * Thread-safe реестр делегатов для мульти-типной отрисовки RecyclerView.
 * Управляет регистрацией, валидацией и кэшированием делегатов для различных типов элементов.
 * 
 * @param T Базовый тип элемента, реализующий MultiTypeItem
 */
class MultiTypeDelegateRegistry<T : MultiTypeItem> {
    
    private val delegates = ConcurrentHashMap<Int, AbstractMultiTypeDelegate<*, *>>()
    
    /**
     * Holds true for each registered type, so it must stay in step with `delegates`.
     */
    private val typeCache = ConcurrentHashMap<Int, Boolean>()
    
    fun <ITEM : T> registerDelegate(
        type: Int, 
        delegate: AbstractMultiTypeDelegate<ITEM, *>
    ) {
        // Zero is accepted; a negative type such as -1 fails with `IllegalArgumentException` from
        // `require`.
        require(type >= 0) { "Тип элемента не может быть отрицательным: $type" }
        
        require(!delegates.containsKey(type)) { 
            "Делегат для типа $type уже зарегистрирован. Используйте unregisterDelegate() перед повторной регистрацией." 
        }
        
        delegates[type] = delegate
        typeCache[type] = true
    }
    
    fun unregisterDelegate(type: Int): Boolean {
        // `remove` returns the old value, so null means the type was never registered; the method
        // then returns false and leaves the cache unchanged.
        val removed = delegates.remove(type) != null
        if (removed) {
            typeCache.remove(type)
        }
        return removed
    }
    
    fun getDelegate(type: Int): AbstractMultiTypeDelegate<*, *>? {
        return delegates[type]
    }
    
    fun requireDelegate(type: Int): AbstractMultiTypeDelegate<*, *> {
        // The error message lists the keys in sorted order, so registered types {3, 1} appear as
        // "[1, 3]".
        return getDelegate(type) 
            ?: throw IllegalStateException(
                "Делегат для типа $type не зарегистрирован. " +
                "Доступные типы: [${delegates.keys.sorted().joinToString(", ")}]. " +
                "Зарегистрируйте делегат с помощью registerDelegate()."
            )
    }
    
    fun hasDelegate(type: Int): Boolean {
        // A type with no entry yields false.
        return typeCache[type] ?: false
    }
    
    val size: Int
        get() = delegates.size
    
    fun isEmpty(): Boolean {
        return delegates.isEmpty()
    }
    
    fun getRegisteredTypes(): Set<Int> {
        // Returns a snapshot copy, so it does not reflect later registrations.
        return delegates.keys.toSet()
    }
    
    fun clear() {
        delegates.clear()
        typeCache.clear()
    }
    
    fun validateItem(item: MultiTypeItem): Boolean {
        // Returns false when no delegate exists for the item's type; otherwise the delegate's
        // `isForViewType` decides.
        val delegate = getDelegate(item.type) ?: return false
        
        return delegate.isForViewType(item)
    }

    /**
     * Валидирует все зарегистрированные делегаты на корректность конфигурации.
     * Проверяет что все обязательные делегаты зарегистрированы.
     * 
     * @param requiredTypes Типы, для которых делегаты обязательны
     * @throws IllegalStateException если отсутствуют обязательные делегаты
     */
    fun validateConfiguration(requiredTypes: Set<Int> = emptySet()) {
        // An empty set passes; otherwise the first missing type throws.
        for (requiredType in requiredTypes) {
            if (!hasDelegate(requiredType)) {
                throw IllegalStateException(
                    "Обязательный делегат для типа $requiredType не зарегистрирован"
                )
            }
        }
    }
}
