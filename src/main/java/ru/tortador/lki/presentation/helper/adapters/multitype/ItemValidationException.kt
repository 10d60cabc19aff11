package ru.tortador.lki.presentation.helper.adapters.multitype

/**
 * Исключение выбрасывается при обнаружении ошибок валидации элементов в адаптере.
 * Содержит список ошибок валидации для детального анализа проблем.
 * 
 * @param errors Список описаний ошибок валидации элементов
 * @param cause Исходное исключение (опционально)
 */
class ItemValidationException(
    val errors: List<String>,
    cause: Throwable? = null
) : IllegalStateException(
    "Обнаружены ошибки валидации элементов:\n${errors.joinToString("\n")}",
    cause
)
