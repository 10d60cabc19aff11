/*
 * Runs a suspending Retrofit call and delivers every outcome to a callback as one Resource. handle
 * checks connectivity first, then passes the Response to handleResponse, which looks at the HTTP
 * status and the parsed error body. Any throwable raised along the way goes to getErrorMessage,
 * which picks a Russian user message by exception type and falls back to keyword matching on the
 * exception text. Both paths use the status table in message.
 */
package ru.tortador.lki.api

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response
import ru.tortador.lki.models.BrokerError
import ru.tortador.lki.models.BrokerResponse
import ru.tortador.lki.util.Resource
import java.io.EOFException
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InterruptedIOException
import java.net.BindException
import java.net.ConnectException
import java.net.MalformedURLException
import java.net.NoRouteToHostException
import java.net.ProtocolException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import javax.net.ssl.SSLException
import javax.net.ssl.SSLHandshakeException

class ErrorHandler(
    val app: Application,
) {

    /**
     * The call is passed as a lambda, so it runs only after a connection is reported; handler is
     * invoked once per call with either Success or Error.
     */
    suspend fun <T : BrokerResponse> handle(
        response: suspend () -> Response<T>,
        handler: (Resource<T>) -> Unit,
    ) {
        // Despite its name, this value can also be a Success from handleResponse. Failures from
        // the call itself and from parsing the error body both end up in the catch.
        val errorResource = try {
            if (!hasInternetConnection()) {
                Resource.Error("Отсутствует подключение к интернету")
            } else {
                handleResponse(response())
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            Resource.Error(getErrorMessage(e)) // Передаем сообщение
        }
        // This runs outside the try, so an exception thrown by the handler reaches the caller
        // instead of becoming an Error.
        handler(errorResource)
    }

    private fun getErrorMessage(throwable: Throwable): String {
        // Branches are tested top to bottom, so subclasses must stay above their parents.
        // SSLHandshakeException comes before SSLException, SocketTimeoutException before
        // InterruptedIOException, JsonSyntaxException before JsonParseException, and every
        // IOException subtype before the plain IOException branch.
        return when (throwable) {
            // --- Сетевые ошибки ---
            is SSLHandshakeException -> "Ошибка SSL-сертификата сервера"
            is SSLException -> "Ошибка безопасного соединения"
            is ConnectException -> "Сервер недоступен. Попробуйте позже"
            is UnknownHostException -> "Сервер не найден. Проверьте интернет"
            is NoRouteToHostException -> "Нет связи с сервером"
            is BindException -> "Не удается установить соединение"
            is SocketTimeoutException -> "Превышено время ожидания ответа"
            is InterruptedIOException -> "Операция прервана по таймауту"
            is EOFException -> "Соединение разорвано сервером"
            // --- Протокол и данные ---
            is ProtocolException -> "Ошибка HTTP-протокола"
            is MalformedURLException -> "Некорректный адрес сервера"
            is FileNotFoundException -> "Ресурс не найден на сервере"
            is HttpException -> getHttpErrorMessage(throwable.code())
            is JsonSyntaxException -> "Ошибка обработки данных с сервера"
            is JsonParseException -> "Некорректный формат ответа сервера"
            // --- Общие ошибки ---
            is IOException -> "Ошибка сети. Проверьте подключение"
            is OutOfMemoryError -> "Недостаточно памяти для операции"
            is CancellationException -> "Операция отменена"
            // --- Fallback ---
            else -> analyzeErrorMessage(throwable.message)
        }
    }

    private fun getHttpErrorMessage(code: Int): String = message(code)

    /**
     * Matching ignores case, and the first keyword found wins: a message such as "Connection
     * timeout" gets the timeout text, not the connection one.
     */
    private fun analyzeErrorMessage(message: String?): String =
        when {
            message == null -> "Неизвестная ошибка"
            message.contains("timeout", ignoreCase = true) -> "Превышено время ожидания"
            message.contains("connection", ignoreCase = true) -> "Проблема с подключением"
            message.contains("network", ignoreCase = true) -> "Сетевая ошибка"
            message.contains("server", ignoreCase = true) -> "Ошибка сервера"
            message.contains("certificate", ignoreCase = true) -> "Проблема с сертификатом"
            message.contains("host", ignoreCase = true) -> "Сервер недоступен"
            message.contains("json", ignoreCase = true) -> "Ошибка формата данных"
            else -> "Непредвиденная ошибка: $message"
        }

    /**
     * Reports only whether the active network advertises Wi-Fi, cellular or Ethernet transport; it
     * does not check that the network really reaches the internet. Any other transport, or no
     * active network, counts as offline.
     */
    private fun hasInternetConnection(): Boolean {
        val connectivityManager = app.getSystemService(
            Context.CONNECTIVITY_SERVICE
        ) as ConnectivityManager

        val activeNetwork = connectivityManager.activeNetwork ?: return false
        val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false

        // Проверяем разные типы транспорта
        return when {
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
            else -> false
        }
    }

    /**
     * A successful status wraps the body even when it is null. On failure, the server's error body
     * is used when it parses to a non-empty errorMessage; otherwise the generic text for the
     * status code is used. For example, a 404 with no message gives "Данные не найдены" with code
     * 404.
     */
    private fun <T : BrokerResponse> handleResponse(response: Response<T>): Resource<T> {
        var data: T? = response.body()
        val code: Int = response.code()
        val errorBody: ResponseBody? = response.errorBody()
        return if (response.isSuccessful) {
            return Resource.Success(data)
        } else {
            if (errorBody != null) {
                val error: BrokerError = BrokerError.parse(errorBody)
                val msg: String? = error.errorMessage
                if (msg.isNullOrEmpty()) {
                    return Resource.Error(message(code), code)
                } else {
                    return Resource.Error(error, code)
                }
            } else {
                return Resource.Error(message(code), code)
            }
        }
    }

    /**
     * Unlisted codes fall through to a generic text that includes the number, so 418 becomes
     * "Ошибка сервера (418)".
     */
    private fun message(code: Int): String =
        when (code) {
            400 -> "Некорректный запрос"
            401 -> "Ошибка авторизации"
            403 -> "Доступ запрещен"
            404 -> "Данные не найдены"
            408 -> "Время ожидания истекло"
            409 -> "Конфликт данных"
            422 -> "Некорректные данные"
            429 -> "Слишком много запросов"
            500 -> "Внутренняя ошибка сервера"
            502 -> "Сервер недоступен"
            503 -> "Сервис временно недоступен"
            504 -> "Время ожидания сервера"
            else -> "Ошибка сервера ($code)"
        }
}
