/*
 * Models one survey question with its optional answer list.
 */
package ru.tortador.lki.models.accreditation

data class SurveyQuestion(
    val id: Int?,
    val text: String?,
    val order: Int?,
    val mode: String?,
    val answers: ArrayList<SurveyAnswer>?
) {
    /**
     * These body properties default to zero and stay out of the data class's equals, hashCode,
     * copy and toString.
     */
    var surveyId: Int = 0
    var groupId: Int = 0
    var chosenAnswerId: Int = 0
}
