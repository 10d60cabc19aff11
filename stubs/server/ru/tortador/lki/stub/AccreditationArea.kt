// Part of the plain stand-in broker server for tests and the launcher.
package ru.tortador.lki.stub

import java.time.Duration
import java.time.Instant
import java.util.concurrent.ConcurrentHashMap
import ru.tortador.lki.models.CountersData
import ru.tortador.lki.models.CountersResponse
import ru.tortador.lki.models.accreditation.CategoryResults
import ru.tortador.lki.models.accreditation.ClientCategories
import ru.tortador.lki.models.accreditation.ClientCategoriesData
import ru.tortador.lki.models.accreditation.GetClientCategoriesResponse
import ru.tortador.lki.models.accreditation.GetSurveyResponse
import ru.tortador.lki.models.accreditation.SaveSurveyResponse
import ru.tortador.lki.models.accreditation.SavedSurvey
import ru.tortador.lki.models.accreditation.Survey
import ru.tortador.lki.models.accreditation.SurveyAnswer
import ru.tortador.lki.models.accreditation.SurveyGroup
import ru.tortador.lki.models.accreditation.SurveyQuestion

/**
 * The tests for non-qualified investors: one survey per instrument category, with a
 * self-assessment group (any answer) and a knowledge group (one right answer per question). A
 * saved survey is scored: the category is passed when every knowledge answer is right.
 */
class AccreditationArea : StubArea {

    /** [right] is the index of the right answer; null for a self-assessment question. */
    class Question(val text: String, val answers: List<String>, val right: Int?)

    class Category(val code: Int, val name: String, val description: String, val questions: List<Question>)

    val categories = listOf(
        Category(
            1, "Необеспеченные сделки", "Сделки с плечом и короткие позиции",
            listOf(
                Question("Совершали ли вы необеспеченные сделки?", listOf("Да", "Нет"), null),
                Question("Что произойдёт при снижении уровня маржи ниже минимального?", listOf("Ничего", "Брокер может закрыть позиции клиента", "Брокер вернёт комиссию"), 1),
                Question("Может ли убыток по короткой позиции превысить вложенные средства?", listOf("Нет", "Да"), 1),
            ),
        ),
        Category(
            7, "Структурные облигации", "Облигации с доходом, зависящим от событий",
            listOf(
                Question("Знакомы ли вы со структурными облигациями?", listOf("Да", "Нет"), null),
                Question("Гарантирован ли возврат номинала структурной облигации?", listOf("Да, всегда", "Нет, если это не предусмотрено условиями выпуска"), 1),
                Question("От чего зависит доход по структурной облигации?", listOf("Только от ставки ЦБ", "От наступления событий, указанных в условиях выпуска"), 1),
            ),
        ),
        Category(
            10, "Иностранные акции", "Акции иностранных эмитентов",
            listOf(
                Question("Покупали ли вы иностранные акции?", listOf("Да", "Нет"), null),
                Question("Может ли доступ к иностранным акциям быть ограничен?", listOf("Нет", "Да"), 1),
            ),
        ),
    )

    /** Results by client phone, then by category code. */
    private val results = ConcurrentHashMap<String, MutableMap<Int, CategoryResults>>()

    fun results(phone: String): MutableMap<Int, CategoryResults> = results.getOrPut(phone) {
        // the demo client passed the foreign shares test earlier
        ConcurrentHashMap(mapOf(10 to CategoryResults(true, ReportArea.isoInstant(Instant.now().minus(Duration.ofDays(90))))))
    }

    override fun register(routes: Routes) {
        routes.get("api/v1/Accreditation/Accreditation/ClientCategoriesWithResult") { call ->
            val results = results(call.client!!.phone)
            json(GetClientCategoriesResponse(ClientCategoriesData(ArrayList(categories.map {
                ClientCategories(it.code.toString(), it.name, it.description, results[it.code])
            }))))
        }

        routes.get("api/v1/Accreditation/Accreditation/GetSurvey") { call ->
            val category = categories.firstOrNull { it.code.toString() == call.query["CategoryCode"] }
                ?: return@get brokerError(404, "Тест не найден")
            json(GetSurveyResponse(survey(category)))
        }

        routes.post("api/v1/Accreditation/Accreditation/SaveSurvey") { call ->
            val result = call.json.getAsJsonObject("surveyResult")
            val category = categories.firstOrNull { it.code == result?.get("id")?.asInt }
                ?: return@post brokerError(404, "Тест не найден")
            // question id -> chosen answer id
            val chosen = result.getAsJsonArray("groups").flatMap { it.asJsonObject.getAsJsonArray("questions") }
                .associate { q -> q.asJsonObject.get("id").asInt to q.asJsonObject.getAsJsonArray("answers").firstOrNull()?.takeIf { !it.isJsonNull }?.asInt }
            val answers = category.questions.mapIndexed { i, q ->
                val answer = chosen[questionId(category, i)]?.let { id -> q.answers.indices.firstOrNull { answerId(category, i, it) == id } }
                    ?: return@post brokerError(400, "Ответьте на все вопросы теста")
                q to answer
            }
            val passed = answers.all { (q, answer) -> q.right == null || q.right == answer }
            val date = ReportArea.isoInstant(Instant.now())
            results(call.client!!.phone)[category.code] = CategoryResults(passed, date)
            val message = if (passed) "Вам доступны сделки с инструментами категории «${category.name}»" else "Тест не пройден. Вы можете пройти его ещё раз"
            json(SaveSurveyResponse(SavedSurvey(passed, message, date)))
        }

        routes.get("api/v1/Accreditation/Accreditation/Counters") { call ->
            val results = results(call.client!!.phone).values
            json(CountersResponse(CountersData(categories.size, results.count { it.isSuccess == true }, results.count { it.isSuccess == false })))
        }
    }

    /** The survey id is the category code; ids of questions and answers are derived from it. */
    private fun survey(category: Category): Survey {
        fun questions(self: Boolean) = ArrayList(category.questions.withIndex().filter { (it.value.right == null) == self }.map { (i, q) ->
            SurveyQuestion(questionId(category, i), q.text, i, "Single", ArrayList(q.answers.mapIndexed { a, text ->
                SurveyAnswer(answerId(category, i, a), text, a, false, "Option")
            }))
        })
        return Survey(
            category.code, null, category.code,
            arrayListOf(
                SurveyGroup(1, "Самооценка", null, questions(true)),
                SurveyGroup(2, "Знания", null, questions(false)),
            ),
        )
    }

    private fun questionId(category: Category, index: Int) = category.code * 100 + index + 1

    private fun answerId(category: Category, question: Int, answer: Int) = category.code * 1000 + (question + 1) * 10 + answer + 1
}
