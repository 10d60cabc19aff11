/*
 * Result fields of a securities submission: a number, a creation value and a name stamp, all held
 * as text.
 */
package ru.tortador.lki.models.securities

class SubmitSecuritiesData(
    val number: String = "",
    val createdAt: String = "",
    val nameStamp: String = ""
)
