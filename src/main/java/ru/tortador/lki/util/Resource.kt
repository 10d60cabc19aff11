/*
 * Wraps a request outcome as Success, Loading or Error, each carrying optional data, an HTTP-like
 * code and a ResourceError. Error messages come from a BrokerError when one is present and
 * otherwise from a plain app message.
 */
package ru.tortador.lki.util

import ru.tortador.lki.models.BrokerError

sealed class Resource<T>(
    val data: T? = null,
    val error: ResourceError = ResourceError(),
    val code: Int? = null,
) {
    /**
     * Success always reports code 200.
     */
    class Success<T>(data: T?) : Resource<T>(data, code = 200)

    class Loading<T> : Resource<T>()

    class Error<T> : Resource<T> {
        constructor(
            error: ResourceError,
            code: Int? = null,
            data: T? = null
        ) : super(
            data = data,
            error = error,
            code = code
        )

        constructor(
            brokerError: BrokerError,
            code: Int? = null,
        ) : this(
            error = ResourceError(brokerError = brokerError),
            code = code
        )

        constructor(
            message: String,
            code: Int? = null
        ) : this(
            error = ResourceError(appError = message),
            code = code
        )

        fun message() = error.message()
        fun lockoutEndDateTime() = error.lockoutEndDateTime()
    }

    /**
     * Without arguments, the message is the default Russian text and errorCode is "-1".
     */
    class ResourceError(
        private val appError: String = "Ошибка не установлена",
        private val brokerError: BrokerError? = null
    ) {
        fun errorCode(): String = brokerError?.errorCode ?: "-1"

        /**
         * The broker's message takes priority over appError whenever brokerError is set.
         */
        fun message(): String = brokerError?.exceptionMessage() ?: appError
        fun lockoutEndDateTime(): String? = brokerError?.lockoutEndDateTime()
    }

    fun logText(): String = when (this) {
        is Success -> "$code"
        is Error -> "Ошибка: $code - ${message()}"
        is Loading -> "Загрузка..."
    }
}
