package ru.tortador.lki.models.accreditation

/**
 * The answers sent on save: the survey id and its groups of answered questions.
 */
class SurveyResult(
    var id: Int = 0,
    var groups: ArrayList<SavedSurveyGroup> = arrayListOf()
)
