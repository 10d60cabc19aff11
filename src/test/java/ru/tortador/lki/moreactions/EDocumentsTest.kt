/*
 * Follows an electronic document from the More tab through opening, saving or viewing, and signing
 * it with an SMS code, against the stub's EDocumentsArea. toSign picks the document, and the tests
 * assert on its status in the stub as the screens change it. enterCode fills the five code cells,
 * and the helpers awaitText and started from the same package wait for texts and for started
 * intents.
 */
package ru.tortador.lki.moreactions

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.tortador.lki.AppHost
import ru.tortador.lki.AppHost.PHONE
import ru.tortador.lki.AppHost.click
import ru.tortador.lki.AppHost.clickText
import ru.tortador.lki.AppHost.openMore
import ru.tortador.lki.AppHost.shown
import ru.tortador.lki.R
import ru.tortador.lki.presentation.views.sms.SmsViewRedesign
import ru.tortador.lki.stub.EDocumentsArea

@RunWith(RobolectricTestRunner::class)
class EDocumentsTest {

    /**
     * Looked up from the stub on every access, for the fixed PHONE client.
     */
    private val docs get() = AppHost.stub.area<EDocumentsArea>().docs(PHONE)

    /**
     * The first signable document that is neither SIGNED nor WITHDRAWN. The search runs again on
     * every access, so it finds the same document while its status stays VIEWED or READ.
     */
    private val toSign get() = docs.first { it.isSignable && it.status != EDocumentsArea.SIGNED && it.status != EDocumentsArea.WITHDRAWN }

    @Before
    fun setUp() = AppHost.boot()

    @After
    fun tearDown() = AppHost.shutdown()

    @Test
    fun documentIsOpenedDownloadedAndMarkedRead() {
        val activity = openMore()
        click(activity, R.id.edocuments)
        clickText(activity, toSign.title)
        awaitText(activity, toSign.description)
        // Opening the document only marks it VIEWED in the stub, and signing stays disabled until
        // it has been read.
        assertFalse(shown(activity, R.id.btnSign)!!.isEnabled)
        assertEquals(EDocumentsArea.VIEWED, toSign.status)

        click(activity, R.id.btnOpen)
        // Opening first asks where to save the PDF, which is named after the document's title with
        // a .pdf extension.
        val save = started(activity, Intent.ACTION_CREATE_DOCUMENT)
        assertEquals("${toSign.title}.pdf", save.getStringExtra(Intent.EXTRA_TITLE))
        // the save is cancelled: the app opens the file in a viewer; back from it, the document is read
        shadowOf(activity).receiveResult(save, Activity.RESULT_CANCELED, null)
        val viewer = started(activity, Intent.ACTION_VIEW)
        shadowOf(activity).receiveResult(viewer, Activity.RESULT_OK, null)

        AppHost.waitUntil { shown(activity, R.id.btnSign)?.isEnabled == true }
        assertEquals(EDocumentsArea.READ, toSign.status)
    }

    @Test
    fun documentIsSignedByCodeAndAWrongCodeIsRefused() {
        // Set to READ in the stub before the screen opens, so the sign button is enabled without
        // going through the download.
        val doc = toSign.apply { status = EDocumentsArea.READ }
        val activity = openMore()
        click(activity, R.id.edocuments)
        clickText(activity, doc.title)
        AppHost.waitUntil { shown(activity, R.id.btnSign)?.isEnabled == true }
        click(activity, R.id.btnSign)

        // the code sent for this document (the login's code is the phone's last one until then), once
        // the app has had it sent (its timer runs)
        AppHost.waitUntil { doc.signCode != null && (shown(activity, R.id.time) as? TextView)?.text?.isNotEmpty() == true }
        val code = doc.signCode!!
        // Sends any code except the real one: 00000, or 11111 when the real code happens to be
        // 00000.
        enterCode(activity, if (code == "00000") "11111" else "00000")
        awaitText(activity, "Неверный код. Осталось попыток: 2")
        // The refused code leaves the document READ, and two attempts are left.
        assertEquals(EDocumentsArea.READ, doc.status)

        enterCode(activity, code)
        awaitText(activity, "Документ подписан")
        assertEquals(EDocumentsArea.SIGNED, doc.status)
        click(activity, R.id.btnOk)
        awaitText(activity, "Подписан простой электронной подписью")
    }

    /** Types the SMS code into its cells and continues. */
    private fun enterCode(activity: Activity, code: String) {
        AppHost.waitUntil { shown(activity, R.id.smsContainer) != null }
        val cells = listOf(R.id.smsItem1, R.id.smsItem2, R.id.smsItem3, R.id.smsItem4, R.id.smsItem5)
        val sms = shown(activity, R.id.smsContainer) as SmsViewRedesign
        // Typing starts only after the first cell is empty, so the digits of an earlier attempt
        // are not mixed with the new ones.
        AppHost.waitUntil { sms.findViewById<View>(R.id.smsItem1).findViewById<EditText>(R.id.input).text.isEmpty() }
        // Each digit goes into its own cell in order; cells has five entries, so the codes used
        // here must have at most five digits.
        code.forEachIndexed { i, digit -> sms.findViewById<View>(cells[i]).findViewById<EditText>(R.id.input).setText(digit.toString()) }
        click(activity, R.id.continueButton)
    }
}
