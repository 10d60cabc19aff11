/*
 * Turns answered SurveyQuestion items into SavedSurveyGroup entries held in the private
 * surveyResult. Each saved question keeps one chosen answer id, and a null id becomes 0.
 */
package ru.tortador.lki.models.accreditation

class SaveSurveyBody(
    private var surveyResult: SurveyResult = SurveyResult()
) {

    // Groups the answered questions by groupId and stores them in surveyResult
    fun prepareSaveSurveyBody(questionsList: ArrayList<SurveyQuestion>) {
        // Sorts the caller's list in place; sortBy is stable, so questions keep their order within
        // a group.
        if(questionsList.size > 1)
            questionsList.sortBy { it.groupId }
        var questions: ArrayList<SavedSurveyQuestion> = arrayListOf()
        val groups: ArrayList<SavedSurveyGroup> = arrayListOf()
        var currentGroupId = questionsList.firstOrNull()?.groupId ?: 0
        // Each question joins the open group, and a new groupId closes that group first. The last
        // item always closes its group, so groupIds 1,2,2 give 1:[q1] and 2:[q2,q3].
        questionsList.forEachIndexed { i, it ->
            val saveSurvey = SavedSurveyQuestion(it.id ?: 0, arrayListOf(it.chosenAnswerId))
            if (i == questionsList.size - 1) {
                if (it.groupId != currentGroupId) {
                    groups.add(SavedSurveyGroup(currentGroupId, questions))
                    questions = arrayListOf()
                }
                questions.add(saveSurvey)
                groups.add(SavedSurveyGroup(it.groupId, questions))
            } else {
                if (it.groupId == currentGroupId)
                    questions.add(saveSurvey)
                else{
                    groups.add(SavedSurveyGroup(currentGroupId, questions))
                    currentGroupId = it.groupId
                    questions = arrayListOf()
                    questions.add(saveSurvey)
                }
            }
        }
        with(surveyResult) {
            // The survey id comes from the first question after sorting; an empty list leaves id 0
            // and no groups.
            id = questionsList.firstOrNull()?.surveyId ?: 0
            this.groups = groups
        }
    }
}
