/*
 * A request body that carries a single push token string.
 */
package ru.tortador.lki.models.login

class SendPushTokenBody(private val pushToken: String)
