/*
 * Holds a server error body. parse returns an empty BrokerError when the body cannot be read or
 * parsed as JSON.
 */
package ru.tortador.lki.models

import com.google.gson.Gson

import okhttp3.ResponseBody

class BrokerError(
    val errorCode: String? = null,
    val errorMessage: String? = null,
    val errorDetails: List<KeyValueModel> = listOf()
) {

    fun exceptionMessage() =
        errorMessage ?: "Сервер вернул текст ошибки не по формату"

    fun lockoutEndDateTime(): String? {
        // The key must match exactly, and the result is null when no detail has that key.
        return errorDetails.firstOrNull { it?.key == "lockoutenddatetime" }?.value
    }

    companion object {
        fun parse(errorBody: ResponseBody): BrokerError {
            return try {
                Gson().fromJson(errorBody.string(), BrokerError::class.java)
            } catch (ex: Exception) {
                BrokerError()
            }
        }
    }

}
