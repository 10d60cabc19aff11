/*
 * Opens access from Settings on the More tab, locks one device and then all of them, and checks
 * the stub's device records, the lock icons and the journal tab. devices reads the stub profile on
 * each use, so assertions see the server's state after each click. Records with DEVICE_ID are left
 * out of the lock checks.
 */
package ru.tortador.lki.more

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.tortador.lki.AppHost
import ru.tortador.lki.R
import ru.tortador.lki.presentation.modules.main.MainActivity
import ru.tortador.lki.stub.MoreArea

/** Devices with access to the account, locking them, and the journal of these events. */
@RunWith(RobolectricTestRunner::class)
class AccessTest {

    @Before
    fun setUp() = AppHost.boot()

    @After
    fun tearDown() = AppHost.shutdown()

    private val devices get() = AppHost.stub.area<MoreArea>().profiles.getValue(AppHost.PHONE).devices

    private fun openDevices(): Pair<MainActivity, RecyclerView> {
        val activity = AppHost.openMore()
        MoreHost.openSettings(activity)
        AppHost.click(activity.findViewById(R.id.access))
        lateinit var list: RecyclerView
        // The list is captured inside the wait, since the view appears only after navigation; the
        // wait is for two rows.
        AppHost.waitUntil { activity.findViewById<RecyclerView>(R.id.devicesRV)?.also { list = it }?.childCount == 2 }
        return activity to list
    }

    /**
     * The lock state is read from the drawable resource that the icon was set from.
     */
    private fun lockIcon(list: RecyclerView, position: Int) =
        shadowOf(list.getChildAt(position).findViewById<ImageView>(R.id.blockIcon).drawable).createdFromResId

    @Test
    fun devicesAreLockedOneOrAllAndTheJournalShowsIt() {
        val (activity, list) = openDevices()
        assertEquals("iPhone 13", list.getChildAt(0).findViewById<TextView>(R.id.deviceTitle).text.toString())

        AppHost.click(list.getChildAt(0).findViewById(R.id.blockIcon))
        AppHost.waitUntil { lockIcon(list, 0) == R.drawable.ic_device_closed }
        // Sorted by id, only the first of the two devices is locked after a single click.
        assertEquals(listOf(true, false), devices.filter { it.id != AppHost.DEVICE_ID }.sortedBy { it.id }.map { it.locked })

        AppHost.click(activity.findViewById(R.id.blockContainer))
        AppHost.waitUntil { activity.findViewById<TextView>(R.id.blockTitle).text == "Разблокировать все" }
        assertTrue(devices.filter { it.id != AppHost.DEVICE_ID }.all { it.locked })
        assertEquals(R.drawable.ic_device_closed, lockIcon(list, 1))

        activity.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        lateinit var journal: RecyclerView
        // Waits for at least one row; the ?: 0 covers a list not yet on screen.
        AppHost.waitUntil { activity.findViewById<RecyclerView>(R.id.journalRV)?.also { journal = it }?.childCount ?: 0 > 0 }
        assertEquals(1, journal.itemDecorationCount)
        assertTrue(journal.getChildAt(0).findViewById<TextView>(R.id.dateTitle).text.isNotEmpty())
        // Row 0 is a date header, matching the one item decoration, and rows 1 and 2 are the two
        // lock events, one per action.
        val titles = (1..2).map { journal.getChildAt(it).findViewById<TextView>(R.id.eventTitle).text.toString() }
        assertEquals(listOf("Блокировка устройств", "Блокировка устройств"), titles)
    }

    @Test
    fun aRefusedLockShowsTheServersMessage() {
        val (activity, list) = openDevices()
        // Removing the device from the stub after the list is shown makes the lock request name a
        // device the server no longer has, so the server's refusal message must appear.
        devices.removeIf { it.id == "ios-51c9" }

        AppHost.click(list.getChildAt(0).findViewById(R.id.blockIcon))

        AppHost.waitUntil { AppHost.shownText(activity, "Устройство не найдено") != null }
    }
}
