/*
 * Checks the offers screen reached from the More tab: submitting an instruction, refusing one that
 * asks for too many units, and hiding the entry while the toggle is off. The toggle is turned on
 * in the BrokerPreferences that Koin provides, before the tab opens. Results are checked in the
 * stub's offer state for PHONE as well as in the texts on screen.
 */
package ru.tortador.lki.moreactions

import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import ru.tortador.lki.AppHost
import ru.tortador.lki.AppHost.PHONE
import ru.tortador.lki.AppHost.click
import ru.tortador.lki.AppHost.clickText
import ru.tortador.lki.AppHost.openMore
import ru.tortador.lki.AppHost.shown
import ru.tortador.lki.AppHost.type
import ru.tortador.lki.R
import ru.tortador.lki.stub.OfferArea
import ru.tortador.lki.util.DecimalFormatter
import ru.tortador.lki.util.preferences.BrokerPreferences

@RunWith(RobolectricTestRunner::class)
class OffersTest {

    private val offers get() = AppHost.stub.area<OfferArea>()

    @Before
    fun setUp() = AppHost.boot()

    @After
    fun tearDown() = AppHost.shutdown()

    /**
     * Offers appear only when this toggle is on, and it must be saved before openMore so that the
     * More tab reads it.
     */
    private fun showOffers() = get<BrokerPreferences>(BrokerPreferences::class.java).toggling.saveTogglingShowOffer(true)

    @Test
    fun anInstructionIsSubmittedAndShownInHistory() {
        showOffers()
        val offer = offers.actions.first()
        val activity = openMore()
        // The More tab counts two active offers from the stub.
        awaitText(activity, "Активных: 2")
        click(activity, R.id.offer)
        clickText(activity, offer.name)

        awaitText(activity, offer.isin)
        // Opening the offer reports it to the stub as viewed.
        AppHost.waitUntil { offer.id in offers.state(PHONE).viewed }
        click(activity, R.id.btn)
        awaitText(activity, "Доступно: 40 шт.")
        type(activity, R.id.input, "10")
        // Ten units give an amount of 10 000, that is 1 000 per unit in the stub. The expected
        // text uses the app's own formatter with two decimals, so it matches the screen's grouping
        // and separator.
        awaitText(activity, DecimalFormatter.formatWithDot(BigDecimal(10_000), 2) + " ₽")
        click(activity, R.id.btn)
        AppHost.waitUntil { AppHost.destination(activity) == R.id.offerCheckPinFragment }
        AppHost.enterPin(activity, AppHost.DEMO_PIN)

        awaitText(activity, "Поручение отправлено")
        // Exactly one instruction must have reached the stub, with the typed quantity and the
        // chosen account.
        val instruction = offers.state(PHONE).instructions.single()
        assertEquals(10L, instruction.quantity)
        assertEquals("Брокерский счёт 10045", instruction.account)

        click(activity, R.id.btnHistory)
        AppHost.waitUntil { AppHost.destination(activity) == R.id.offerMainFragment }
        clickText(activity, "Брокерский счёт 10045")
        AppHost.waitUntil { AppHost.destination(activity) == R.id.offerHistoryDetailFragment }
        awaitText(activity, "Сумма: 10 000.00 ₽")
    }

    @Test
    fun aQuantityOverTheLimitIsRefused() {
        showOffers()
        val offer = offers.actions.first()
        val activity = openMore()
        click(activity, R.id.offer)
        clickText(activity, offer.name)
        click(activity, R.id.btn)
        awaitText(activity, "Доступно: 40 шт.")
        // 50 is more than the 40 available, so the form shows its warning.
        type(activity, R.id.input, "50")
        awaitText(activity, "Количество больше доступного")
        // The form still goes on to PIN confirmation; the refusal comes after it, and the stub
        // stores no instruction.
        click(activity, R.id.btn)
        AppHost.waitUntil { AppHost.destination(activity) == R.id.offerCheckPinFragment }
        AppHost.enterPin(activity, AppHost.DEMO_PIN)

        awaitText(activity, "Поручение не отправлено")
        assertTrue(offers.state(PHONE).instructions.isEmpty())
    }

    @Test
    fun offersAreHiddenUnlessTheToggleShowsThem() {
        val activity = openMore()
        // shown returns null when the view is not on screen, which here means the offers entry is
        // hidden.
        assertNull(shown(activity, R.id.offer))
    }
}
