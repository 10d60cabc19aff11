/*
 * Checks that the Transfers menu shows the securities entry only while the stub's
 * securitiesTransferEnabled flag is on, and that money transfers stay reachable when it is off.
 */
package ru.tortador.lki.transfers

import android.view.View
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.tortador.lki.AppHost
import ru.tortador.lki.R

@RunWith(RobolectricTestRunner::class)
class TransfersMenuTest {

    @Before
    fun setUp() = AppHost.boot()

    @After
    fun tearDown() = AppHost.shutdown()

    @Test
    fun menuOffersSecuritiesWhenTheFeatureIsOn() {
        val activity = TransfersHost.openTransfers()
        AppHost.waitUntil { activity.findViewById<View>(R.id.btnSecurities).isShown }

        AppHost.click(activity, R.id.btnSecurities)
        AppHost.waitUntil { AppHost.destination(activity) == R.id.securitiesFragment }
    }

    @Test
    fun menuHidesSecuritiesWhenTheFeatureIsOff() {
        // The flag is set before the app opens, so the features request made on opening gets the
        // off answer.
        TransfersHost.area.securitiesTransferEnabled = false
        val activity = TransfersHost.openTransfers()
        AppHost.waitUntil { AppHost.stub.requests.any { it.path.endsWith("Transfer/Features") } }
        // time for the answer to arrive
        val asked = System.currentTimeMillis()
        // This compares wall-clock time, so the condition turns true only once more than 500 ms
        // have really passed since the request was seen.
        AppHost.waitUntil { System.currentTimeMillis() - asked > 500 }
        assertFalse(activity.findViewById<View>(R.id.btnSecurities).isShown)

        AppHost.click(activity, R.id.btcMoneyTransfers)
        // With no wait, the money screen is expected as the destination right after the click.
        assertEquals(R.id.moneyStartFragment, AppHost.destination(activity))
    }
}
