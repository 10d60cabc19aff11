package ru.tortador.lki.presentation.helper.adapters.multitype

/**
 * Исключение выбрасывается когда для типа элемента не найден зарегистрированный делегат.
 * 
 * @param type Отсутствующий тип элемента
 * @param availableTypes Список доступных зарегистрированных типов
 * @param cause Исходное исключение (опционально)
 */
class DelegateNotFoundException(
    val type: Int,
    val availableTypes: Set<Int> = emptySet(),
    cause: Throwable? = null
) : IllegalStateException(

    buildMessage(type, availableTypes),
    cause
) {
    companion object {
        /**
         * This lives in the companion because it runs while the superclass arguments are built,
         * before the instance exists. Types are sorted, so {3, 1} is always listed as 1, 3.
         */
        private fun buildMessage(type: Int, availableTypes: Set<Int>): String =

            "Делегат для типа $type не найден (${
                if (availableTypes.isEmpty()) {
                    "нет зарегистрированных делегатов"
                } else {
                    "доступные типы: ${availableTypes.sorted().joinToString(", ")}"
                }
            })"
    }
}
