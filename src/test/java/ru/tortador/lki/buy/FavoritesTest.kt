/*
 * Exercises favourite folders against the broker stub's quotes area, which starts with one folder:
 * adding an instrument through a row's swipe action, creating a folder with a name clash and then
 * a free name, and renaming and deleting the selected folder. Tests seed that folder in the stub
 * before opening the tab, then check both the screen and the stub's folder list after each step.
 */
package ru.tortador.lki.buy

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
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

/** Job 15: favourite folders (create, rename, delete) and adding an instrument to a folder. */
@RunWith(RobolectricTestRunner::class)
class FavoritesTest {

    @Before
    fun setUp() = AppHost.boot()

    @After
    fun tearDown() = AppHost.shutdown()

    @Test
    fun swipeButtonAddsTheInstrumentToCheckedFolders() {
        val activity = BuyHost.openBuyTab()
        BuyHost.openMarket(activity, "Акции", "Сбербанк")
        // The quotes list lives in the first child fragment of the current destination.
        val list = AppHost.screen(activity).childFragmentManager.fragments.first().requireView()
            .findViewById<RecyclerView>(R.id.recycler)
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.name).text == "Сбербанк" }

        // "more" swipes the row open over its favourite button, which is drawn, then tapped.
        row.findViewById<View>(R.id.more).performClick()
        // A second of clock lets the row's swipe-open animation finish before anything is
        // measured.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The bitmap is thrown away: only the drawing pass matters here.
        list.draw(Canvas(Bitmap.createBitmap(list.width, list.height, Bitmap.Config.ARGB_8888)))
        // Down time and event time are the same instant, so this is a lone ACTION_UP.
        val now = SystemClock.uptimeMillis()
        // 10 px inside the row's right edge and at its vertical middle, in the list's coordinates
        // since row.top and row.bottom are relative to the list: a row from 200 to 320 is hit at y
        // 260.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, row.right - 10f, (row.top + row.bottom) / 2f, 0))

        // runCatching is needed because BuyHost.dialog throws until a dialog is showing; the wait
        // ends once the folder sheet lists Мои бумаги.
        AppHost.waitUntil { runCatching { AppHost.texts(BuyHost.root(BuyHost.dialog(activity))) }.getOrNull()?.contains("Мои бумаги") == true }
        val dialog = BuyHost.root(BuyHost.dialog(activity))
        AppHost.clickText(dialog, "Мои бумаги")
        // Tapped directly, without the click debounce, so the folder just ticked is what gets
        // added.
        dialog.findViewById<View>(R.id.btnAdd).performClick()

        // The confirmation comes as an alert dialog, read through Robolectric's latest dialog; the
        // lookup throws until there is one, hence runCatching.
        AppHost.waitUntil { runCatching { AppHost.texts(BuyHost.alertRoot()) }.getOrNull()?.contains("Бумага успешно добавлена в папки: Мои бумаги.") == true }
        // The stub stores the instrument by its id sber, and it is the only one in the only
        // folder.
        assertEquals(setOf("sber"), BuyHost.quotes.folders.single().instruments)
    }

    @Test
    fun folderIsCreatedUnderAFreeName() {
        // Seeding gazp gives the favourites list a row, which openFavourites waits for.
        BuyHost.quotes.folders.single().instruments.add("gazp")
        val activity = openFavourites()
        assertTrue(AppHost.shownTexts(activity).contains("Мои бумаги"))

        openMenu(activity, "Создать папку")
        AppHost.waitUntil { AppHost.destination(activity) == R.id.folderAddFragment }
        // The name differs from the existing folder only in case, and the test expects the clash
        // message with the screen still on folderAddFragment.
        AppHost.type(activity.findViewById(R.id.nameView), "мои бумаги")
        activity.findViewById<View>(R.id.btcConfirm).performClick()
        AppHost.waitUntil { AppHost.shownTexts(activity).contains("Папка с таким названием уже есть") }
        assertEquals(R.id.folderAddFragment, AppHost.destination(activity))

        // A free name returns to the quotes, and the stub appends the new folder after the
        // existing one.
        AppHost.type(activity.findViewById(R.id.nameView), "Дивиденды")
        activity.findViewById<View>(R.id.btcConfirm).performClick()
        AppHost.waitUntil { AppHost.destination(activity) == R.id.buyFilterQuotesFragment && AppHost.shownTexts(activity).contains("Дивиденды") }
        assertEquals(listOf("Мои бумаги", "Дивиденды"), BuyHost.quotes.folders.map { it.name })
    }

    @Test
    fun selectedFolderIsRenamedThenDeleted() {
        BuyHost.quotes.folders.single().instruments.add("gazp")
        val activity = openFavourites()

        // Renames the folder Избранное currently shows, the only one the stub has.
        openMenu(activity, "Переименовать папку")
        AppHost.waitUntil { AppHost.destination(activity) == R.id.folderAddFragment }
        AppHost.type(activity.findViewById(R.id.nameView), "Газ")
        activity.findViewById<View>(R.id.btcConfirm).performClick()
        AppHost.waitUntil { AppHost.destination(activity) == R.id.buyFilterQuotesFragment && AppHost.shownTexts(activity).contains("Газ") }
        assertEquals("Газ", BuyHost.quotes.folders.single().name)

        openMenu(activity, "Удалить папку")
        // The delete confirmation names the folder by its new name.
        assertTrue(AppHost.texts(BuyHost.alertRoot()).contains("Удалить папку «Газ»?"))
        BuyHost.alertRoot().findViewById<View>(R.id.btnPositive).performClick()
        // The stand-in keeps one folder: a new, empty default one replaces the deleted.
        AppHost.waitUntil { BuyHost.quotes.folders.single().instruments.isEmpty() && AppHost.shownTexts(activity).contains("Мои бумаги") }
    }

    /**
     * Opens Избранное from the Buy tab and waits until the seeded Газпром row is shown.
     */
    private fun openFavourites() = BuyHost.openBuyTab().also { activity ->
        AppHost.clickText(activity, "Избранное")
        AppHost.waitUntil { AppHost.destination(activity) == R.id.buyFilterQuotesFragment && AppHost.shownTexts(activity).contains("Газпром") }
    }

    /**
     * The settings button opens a menu sheet; the first idle shows it, the second runs whatever
     * the chosen item starts.
     */
    private fun openMenu(activity: androidx.fragment.app.FragmentActivity, item: String) {
        activity.findViewById<View>(R.id.settings).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        AppHost.clickText(BuyHost.root(BuyHost.dialog(activity)), item)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
