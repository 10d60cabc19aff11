/*
 * Loads the client's test categories, loads the questions of the selected test, stores the chosen
 * answers and submits them for checking, and reports each step through its own LiveData as Loading
 * and then the response. getTestsList fills testsList. The caller then sets selectedTestCode
 * before getQuestionsList flattens that survey into questionsList. saveChosenAnswer and
 * clearAnswers change questionsList in place, and checkTestAnswers builds the request from it. The
 * lists and flags are plain fields with no locking.
 */
package ru.tortador.lki.presentation.modules.more.action.accreditation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ru.tortador.lki.api.ErrorHandler
import ru.tortador.lki.models.BrokerResponse
import ru.tortador.lki.models.accreditation.ClientCategories
import ru.tortador.lki.models.accreditation.GetClientCategoriesResponse
import ru.tortador.lki.models.accreditation.GetSurveyResponse
import ru.tortador.lki.models.accreditation.SaveSurveyBody
import ru.tortador.lki.models.accreditation.SurveyQuestion
import ru.tortador.lki.presentation.modules.OpenViewModel
import ru.tortador.lki.repository.AccreditationRepository
import ru.tortador.lki.util.Resource

class NekvalTestViewModel(
    private val accreditationRepository: AccreditationRepository,
    private val errorHandler: ErrorHandler
) : OpenViewModel() {

    var selectedTestCode = 0
    var selectedTestIndex = 0
    var isTestCompleted = false
    var isTestCompletedBefore = false
    val tests = MutableLiveData<Resource<out BrokerResponse>>()
    val questions = MutableLiveData<Resource<out BrokerResponse>>()
    val testResult = MutableLiveData<Resource<out BrokerResponse>>()
    var testCompletedBeforeDate = ""
    val testsList = ArrayList<ClientCategories>()
    val questionsList = ArrayList<SurveyQuestion>()
    var currentTestName = ""
    var textSuccess = ""

    fun getTestsList() = viewModelScope.launch {
        tests.postValue(Resource.Loading())
        errorHandler.handle({
            accreditationRepository.getClientCategories()
        }) { response ->
            if (response is Resource.Success) updateTests(response.data)
            // The response is posted whether or not it succeeded, and only after testsList has
            // been refilled, so observers reading the list on Success see the new data.
            tests.postValue(response)
        }
    }

    fun getQuestionsList() = viewModelScope.launch {
        errorHandler.handle({
            questions.postValue(Resource.Loading())
            accreditationRepository.getSurvey(selectedTestCode)
        }) { response ->
            if (response is Resource.Success) updateQuestions(response.data)
            questions.postValue(response)
        }
    }

    fun checkTestAnswers() = viewModelScope.launch {
        errorHandler.handle({
            testResult.postValue(Resource.Loading())
            accreditationRepository.saveSurvey(prepareSaveSurveyBody())
        }) { response ->
            if (response is Resource.Success) {
                // The flags change only on Success with non-null nested data; otherwise
                // isTestCompleted and textSuccess keep their earlier values.
                response.data?.data?.let { savedSurvey ->
                    isTestCompleted = savedSurvey.isSuccess ?: false
                    textSuccess = savedSurvey.message ?: ""
                }
            }
            testResult.postValue(response)
        }
    }

    fun saveChosenAnswer(questionIndex: Int, chosenAnswerId: Int) {
        // An index out of range is ignored rather than throwing.
        questionsList.getOrNull(questionIndex)?.let { it.chosenAnswerId = chosenAnswerId }
    }

    private fun prepareSaveSurveyBody() = SaveSurveyBody().also { it.prepareSaveSurveyBody(questionsList) }

    fun clearAnswers() {
        // Every question goes back to 0, the same value used here to reset an answer.
        questionsList.forEach { it.chosenAnswerId = 0 }
    }

    fun setCurrentTest(testIndex: Int) {
        isTestCompletedBefore = true
        // The flag is set true even when testIndex matches no test.
        testCompletedBeforeDate = testsList.getOrNull(testIndex)?.result?.date.toString()
    }

    fun deleteSavedTest() {

    }

    private fun updateTests(response: GetClientCategoriesResponse?) {
        // Clearing first keeps repeated loads from piling up duplicate entries.
        testsList.clear()
        response?.data?.categories?.forEach { testsList.add(it) }
    }

    private fun updateQuestions(response: GetSurveyResponse?) {
        questionsList.clear()
        response?.data?.groups?.forEach { group ->
            group.questions?.sortBy { it.order }
            group.questions?.forEach { question ->
                question.surveyId = response.data?.id ?: 0
                question.groupId = group.id ?: 0
                question.answers?.sortBy { it.order }
                questionsList.add(question)
            }
        }
    }
}
