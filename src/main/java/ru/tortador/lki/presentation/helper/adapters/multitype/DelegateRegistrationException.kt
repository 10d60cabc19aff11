package ru.tortador.lki.presentation.helper.adapters.multitype

/**
 * Исключение выбрасывается при попытке зарегистрировать делегат с некорректными параметрами.
 * 
 * @param message Описание ошибки регистрации
 * @param cause Исходное исключение (опционально)
 */
class DelegateRegistrationException(
    message: String,
    cause: Throwable? = null
) : IllegalArgumentException(message, cause)
