/*
 * Drives the securities credit form on tab 0 of the Securities screen from asset search to the
 * recorded operation. The steps are the asset search, filling the required fields, confirming in
 * the sheet, entering the PIN and checking the operation the stub stores. field and pick from
 * TransfersHost reach the form's BrokerEditText and BrokerSpinner views. pick reads Robolectric's
 * latest popup menu, so each pick has to follow its own icon click.
 */
package ru.tortador.lki.transfers

import android.view.View
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.tortador.lki.AppHost
import ru.tortador.lki.R
import ru.tortador.lki.presentation.views.edittext.BrokerEditText
import ru.tortador.lki.transfers.TransfersHost.field
import ru.tortador.lki.transfers.TransfersHost.pick

@RunWith(RobolectricTestRunner::class)
class SecuritiesCreditTest {

    @Before
    fun setUp() = AppHost.boot()

    @After
    fun tearDown() = AppHost.shutdown()

    @Test
    fun creditOfFoundSecuritiesIsSubmittedAfterPin() {
        val activity = TransfersHost.openSecurities()
        TransfersHost.search(activity, TransfersHost.page(activity, 0), "сбер", "Сбербанк ао")
        val form = TransfersHost.page(activity, 0)
        // The document number shows that the form is back and filled after the search; the ISIN
        // then comes from the picked asset.
        AppHost.waitUntil { field(form, R.id.text_document_number).text() == "0001-ДД" }
        assertEquals("RU0009029540", field(form, R.id.text_asset_isin).text())

        // pick throws NoSuchElementException if no popup item has exactly this title.
        pick(form, R.id.spinner_contract, "Брокерский договор 0001-БД")
        field(form, R.id.text_asset_quantity).setText("10")
        pick(form, R.id.spinner_deponent_storages, "НКО АО НРД")
        field(form, R.id.text_contragent_depo_number).setText("ML0123456789")
        // the form comes back from the search with this field blank (restored view state)
        field(form, R.id.spinner_contragent_account_type).setText("Владельца")
        field(form, R.id.text_depositary_name).setText("АО Регистратор")
        pick(form, R.id.spinner_depositary_storages, "НКО АО НРД")
        field(form, R.id.text_depositary_nd_number).setText("ML0123456789")
        field(form, R.id.text_depositary_section).setText("00000000000000000")
        field(form, R.id.text_depositary_nd_id).setText("MC0123456789")
        field(form, R.id.date_depositary_date).setText("02.06.2025")
        field(form, R.id.date_depositary_date_2).setText("04.06.2025")
        // Next opens the confirmation sheet as a DialogFragment in the tab fragment's child
        // fragment manager, where TransfersHost.dialog finds it.
        form.findViewById<View>(R.id.next).performClick()

        val dialog = TransfersHost.dialog(activity, 0)
        assertEquals("Сбербанк ао", dialog.requireView().findViewById<TextView>(R.id.name).text)
        dialog.requireView().findViewById<View>(R.id.next).performClick()
        TransfersHost.enterPin(activity, R.id.creditSecuritiesPinCodeFragment)

        // The result screen's number gets its № prefix once the operation exists, and it must
        // match the id of the stub's last operation.
        AppHost.waitUntil { activity.findViewById<TextView>(R.id.number)?.text?.startsWith("№") == true }
        val operation = TransfersHost.state.operations.last()
        assertEquals("№" + operation.item.id, activity.findViewById<TextView>(R.id.number).text)
        assertEquals("In", operation.item.direction)
        // The quantity is compared as the string "10", so a value stored as "10.00" would fail.
        assertEquals("10", operation.item.quantity.value)
    }
}
