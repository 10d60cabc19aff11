/*
 * Tests the securities withdraw form on tab 1. It covers a withdrawal within the holding, one
 * above it that the stub refuses, and a submit with empty required fields. The shared withdraw
 * helper searches Gazprom shares and checks the holding and deponent number that the search fills
 * in. It then fills the form with the given quantity, confirms the sheet and enters the PIN. The
 * snackbars list is taken between the confirmation and the PIN, and the refusal test looks for its
 * message there.
 */
package ru.tortador.lki.transfers

import android.view.View
import android.widget.TextView
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.tortador.lki.AppHost
import ru.tortador.lki.R
import ru.tortador.lki.presentation.modules.main.MainActivity
import ru.tortador.lki.transfers.TransfersHost.field
import ru.tortador.lki.transfers.TransfersHost.pick

@RunWith(RobolectricTestRunner::class)
class SecuritiesWithdrawTest {

    /** The snackbars shown from the PIN on. */
    private var snackbars: List<String> = emptyList()

    @Before
    fun setUp() = AppHost.boot()

    @After
    fun tearDown() = AppHost.shutdown()

    /** Withdraw tab: Gazprom shares found among the holdings, [quantity] of them to a depository; PIN. */
    private fun withdraw(quantity: String): MainActivity {
        val activity = TransfersHost.openSecurities()
        TransfersHost.tab(activity, 1)
        TransfersHost.search(activity, TransfersHost.page(activity, 1), "газ", "Газпром ао")
        val form = TransfersHost.page(activity, 1)
        AppHost.waitUntil { field(form, R.id.text_document_number).text() == "0001-ДД" }
        // The search fills in the 40 shares held, so "5" stays within the holding and "100"
        // exceeds it.
        assertEquals("40", field(form, R.id.text_asset_quantity).text())
        assertEquals("T0001-01", field(form, R.id.spinner_deponent_number).text())

        pick(form, R.id.spinner_contract, "Брокерский договор 0001-БД")
        field(form, R.id.text_asset_quantity).setText(quantity)
        pick(form, R.id.spinner_deponent_storages, "НКО АО НРД")
        field(form, R.id.text_contragent_depo_number).setText("ML0123456789")
        // the form comes back from the search with this field blank (restored view state)
        field(form, R.id.spinner_contragent_account_type).setText("Владельца")
        field(form, R.id.text_depositary_name).setText("АО Регистратор")
        pick(form, R.id.spinner_depositary_storages, "ПАО СПБ Банк")
        field(form, R.id.text_depositary_nd_number).setText("12345678")
        field(form, R.id.text_depositary_section).setText("123456")
        field(form, R.id.text_depositary_nd_id).setText("12345")
        field(form, R.id.date_depositary_date).setText("02.06.2025")
        field(form, R.id.date_depositary_date_2).setText("04.06.2025")
        // Unlike the credit form, this one also gets the additional information field.
        field(form, R.id.text_additional_information).setText("Перевод в другой депозитарий")
        form.findViewById<View>(R.id.next).performClick()

        val dialog = TransfersHost.dialog(activity, 1)
        // The sheet repeats the typed quantity with a unit suffix; for example, "5" is shown as "5
        // шт.".
        assertEquals("$quantity шт.", dialog.requireView().findViewById<TextView>(R.id.quantity).text)
        dialog.requireView().findViewById<View>(R.id.next).performClick()
        // The list is taken here, after the sheet is confirmed and before the PIN, and stored for
        // the refusal test.
        snackbars = AppHost.snackbars(activity)
        TransfersHost.enterPin(activity, R.id.withdrawSecuritiesPinCodeFragment)
        return activity
    }

    @Test
    fun withdrawOfHeldSecuritiesIsSubmittedAfterPin() {
        val activity = withdraw("5")

        AppHost.waitUntil { activity.findViewById<TextView>(R.id.number)?.text?.startsWith("№") == true }
        val operation = TransfersHost.state.operations.last()
        assertEquals("№" + operation.item.id, activity.findViewById<TextView>(R.id.number).text)
        assertEquals("Out", operation.item.direction)
        // 40 held minus 5 withdrawn leaves 35 in the stub's Gazprom position.
        assertEquals(BigDecimal(35), TransfersHost.state.positions.first { it.instrument.name == "Газпром ао" }.quantity)
    }

    @Test
    fun refusedWithdrawShowsTheMessageAndReturnsToTheForm() {
        val activity = withdraw("100")

        // After the refusal the app returns to the securities form instead of a result screen.
        AppHost.waitUntil { AppHost.destination(activity) == R.id.securitiesFragment }
        AppHost.waitUntil { "Недостаточно ценных бумаг: доступно 40 шт." in snackbars }
        // The stub's operation count is expected at one after the refusal.
        assertEquals(1, TransfersHost.state.operations.size)
    }

    @Test
    fun emptyRequiredFieldsAreMarkedAndNothingIsConfirmed() {
        val activity = TransfersHost.openSecurities()
        TransfersHost.tab(activity, 1)
        val form = TransfersHost.page(activity, 1)
        // No search and no input happen here, only the wait for the prefilled document number, so
        // the quantity stays empty.
        AppHost.waitUntil { field(form, R.id.text_document_number).text() == "0001-ДД" }

        form.findViewById<View>(R.id.next).performClick()
        AppHost.waitUntil { true }

        val quantity = field(form, R.id.text_asset_quantity)
        assertTrue(quantity.isErrorState())
        // The empty quantity field shows the "field not filled" text in its description view.
        assertEquals("Поле не заполнено", quantity.findViewById<TextView>(R.id.description).text)
        // No child fragment in tab f1 means the confirmation sheet, which TransfersHost.dialog
        // looks for there, was never added.
        val tab = AppHost.screen(activity).childFragmentManager.findFragmentByTag("f1")!!
        assertTrue(tab.childFragmentManager.fragments.isEmpty())
    }
}
