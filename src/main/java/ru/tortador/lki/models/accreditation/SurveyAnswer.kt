/*
 * One answer option with id, text, order, group-final flag and type.
 */
package ru.tortador.lki.models.accreditation

data class SurveyAnswer(
    val id: Int?,
    val text: String?,
    val order: Int?,
    val isFinalForGroup: Boolean?,
    val type: String?
)
