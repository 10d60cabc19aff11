/*
 * Outcome of saving a survey: a success flag, a message and a date, all nullable.
 */
package ru.tortador.lki.models.accreditation

data class SavedSurvey(
    val isSuccess: Boolean?,
    val message: String?,
    val date: String?
)
