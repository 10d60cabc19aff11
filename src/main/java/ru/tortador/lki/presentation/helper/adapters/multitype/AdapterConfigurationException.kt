package ru.tortador.lki.presentation.helper.adapters.multitype

/**
 * Исключение конфигурации адаптера.
 *
 * Предназначено для ошибок связанных с конфигурацией адаптера:
 * отсутствие делегатов, неправильная регистрация типов, и т.д.
 */
class AdapterConfigurationException(
    message: String,
    cause: Throwable? = null
) : IllegalStateException(message, cause)
