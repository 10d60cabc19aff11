/*
 * Plain mutable holder for an agreement's name, number and date, all kept as text.
 */
package ru.tortador.lki.models.securities

class Document(
    var agreementName: String = "",
    var agreementNumber: String = "",
    var agreementDate: String = ""
)
