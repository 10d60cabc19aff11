/*
 * Result of a submitted transfer: its number, creation time and name stamp.
 */
package ru.tortador.lki.models.securities.transfer

class SubmitSecuritiesTransferData(
    val number: String = "",
    val createdAt: String = "",
    val nameStamp: String = ""
)
