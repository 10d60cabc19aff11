/*
 * Checks the qualification tests reached from the More tab: passing one, failing and retaking one,
 * and reopening one already passed. answer picks an answer by its text and continues, and confirm
 * presses the positive button of the last dialog. Results are checked both on screen and in the
 * stub's results map for PHONE, and passing one changes the progress shown on the More tab.
 */
package ru.tortador.lki.moreactions

import android.app.Activity
import android.view.View
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import ru.tortador.lki.AppHost
import ru.tortador.lki.AppHost.PHONE
import ru.tortador.lki.AppHost.click
import ru.tortador.lki.AppHost.clickText
import ru.tortador.lki.AppHost.openMore
import ru.tortador.lki.AppHost.shown
import ru.tortador.lki.R
import ru.tortador.lki.stub.AccreditationArea

@RunWith(RobolectricTestRunner::class)
class QualificationTestTest {

    private val accreditation get() = AppHost.stub.area<AccreditationArea>()

    @Before
    fun setUp() = AppHost.boot()

    @After
    fun tearDown() = AppHost.shutdown()

    @Test
    fun rightAnswersPassTheTestAndCountInProgress() {
        val activity = openMore()
        // The stub starts with one of the three tests passed.
        awaitText(activity, "Пройден 1 тест из 3")
        click(activity, R.id.nekvalTest)
        clickText(activity, "Необеспеченные сделки")

        answer(activity, "Да")
        answer(activity, "Брокер может закрыть позиции клиента")
        answer(activity, "Да")
        confirm()

        awaitText(activity, "Тест пройден")
        awaitText(activity, "Вам доступны сделки с инструментами категории «Необеспеченные сделки»")
        // The stub records this test's result under key 1 as a success.
        assertEquals(true, accreditation.results(PHONE)[1]?.isSuccess)

        click(activity, R.id.btnClose)
        AppHost.waitUntil { AppHost.destination(activity) == R.id.nekvalTestListFragment }
        back(activity)
        // Back on the More tab, the progress rises from one passed test to two.
        awaitText(activity, "Пройдено 2 теста из 3")
    }

    @Test
    fun aWrongAnswerFailsTheTestAndItCanBeRetaken() {
        val activity = openMore()
        click(activity, R.id.nekvalTest)
        clickText(activity, "Структурные облигации")

        answer(activity, "Нет")
        answer(activity, "Да, всегда")
        answer(activity, "От наступления событий, указанных в условиях выпуска")
        confirm()

        awaitText(activity, "Тест не пройден")
        // A failed result is stored too, here under key 7, with isSuccess false.
        assertEquals(false, accreditation.results(PHONE)[7]?.isSuccess)
        click(activity, R.id.btnRestart)
        awaitText(activity, "Знакомы ли вы со структурными облигациями?")
    }

    @Test
    fun aPassedTestOpensItsResult() {
        val activity = openMore()
        click(activity, R.id.nekvalTest)
        clickText(activity, "Иностранные акции")

        // This test is already passed in the stub, so it opens straight on its result, which shows
        // a completion date and no restart button.
        awaitText(activity, "Тест пройден")
        AppHost.waitUntil { shown(activity, R.id.completionDate) != null }
        assertEquals(null, shown(activity, R.id.btnRestart))
    }

    /** Picks an answer of the question shown and continues. */
    private fun answer(activity: Activity, text: String) {
        clickText(activity, text)
        click(activity, R.id.continueButton)
    }

    /** Confirms sending the answers in the app's dialog. */
    private fun confirm() {
        // Waits until the latest dialog is actually showing, since the one Robolectric recorded
        // may not be open yet or may not exist.
        AppHost.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnPositive).performClick()
    }
}
