/*
 * A survey group with id, name, description and questions, all nullable.
 */
package ru.tortador.lki.models.accreditation

data class SurveyGroup(
    val id: Int?,
    val name: String?,
    val description: String?,
    val questions: ArrayList<SurveyQuestion>?
)
