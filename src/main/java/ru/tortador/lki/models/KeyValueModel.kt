/*
 * A pair of nullable strings, a key and its value.
 */
package ru.tortador.lki.models

class KeyValueModel(
    val key: String?,
    val value: String?
)
