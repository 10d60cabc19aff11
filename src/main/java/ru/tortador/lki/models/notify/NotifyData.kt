/*
 * Holds two non-null strings, edm and more.
 */
package ru.tortador.lki.models.notify

class NotifyData(
    val edm: String,
    val more: String
)
