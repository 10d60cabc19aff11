/*
 * A saved question: its id and a list of chosen answer ids, which may hold null.
 */
package ru.tortador.lki.models.accreditation

class SavedSurveyQuestion(
    val id: Int,
    val answers: ArrayList<Int?>
)
