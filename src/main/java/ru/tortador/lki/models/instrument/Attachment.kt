/*
 * An attachment's required id paired with an optional label.
 */
package ru.tortador.lki.models.instrument

class Attachment(
    val id: String,
    val label: String?
)
