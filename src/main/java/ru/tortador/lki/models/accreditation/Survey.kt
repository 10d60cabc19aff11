/*
 * A survey as received: code, message, id and question groups, all nullable.
 */
package ru.tortador.lki.models.accreditation

data class Survey(
    val code: Int?,
    val message: String?,
    val id: Int?,
    val groups: ArrayList<SurveyGroup>?
)
