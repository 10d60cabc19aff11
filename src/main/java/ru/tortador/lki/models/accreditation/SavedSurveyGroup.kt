/*
 * A saved group: its id and the answered questions that belong to it.
 */
package ru.tortador.lki.models.accreditation

class SavedSurveyGroup(
    val id: Int,
    val questions: ArrayList<SavedSurveyQuestion>
)
