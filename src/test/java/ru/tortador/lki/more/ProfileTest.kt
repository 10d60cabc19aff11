/*
 * Opens the profile from the More tab and checks the agreements list filled from the stub, then
 * picks an avatar in its dialog. The choice is checked twice: as the index saved in preferences,
 * and as the drawable resource the More tab shows after the user goes back.
 */
package ru.tortador.lki.more

import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.tortador.lki.AppHost
import ru.tortador.lki.R
import ru.tortador.lki.presentation.modules.more.profile.ProfileFragment
import ru.tortador.lki.util.preferences.BrokerPreferences

@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    @Before
    fun setUp() = AppHost.boot()

    @After
    fun tearDown() = AppHost.shutdown()

    @Test
    fun profileShowsTheAgreementsAndKeepsTheChosenAvatar() {
        val activity = AppHost.openMore()
        AppHost.waitUntil { activity.findViewById<TextView>(R.id.profileUsername).text.isNotEmpty() }
        AppHost.click(activity.findViewById(R.id.moreInfo))
        AppHost.waitUntil { AppHost.screen(activity) is ProfileFragment }
        val agreements = activity.findViewById<RecyclerView>(R.id.agreementRV)
        // Waits for both rows, so the checks never read a half-filled list; the stub is expected
        // to hold two agreements for this client.
        AppHost.waitUntil { agreements.childCount == 2 }
        assertEquals("БД-00125/21", agreements.getChildAt(0).findViewById<TextView>(R.id.agreementNumber).text.toString())
        assertEquals("Код клиента: 00125", agreements.getChildAt(0).findViewById<TextView>(R.id.clientCode).text.toString())

        AppHost.click(activity.findViewById(R.id.userAvatar))
        val dialog = activity.supportFragmentManager.findFragmentByTag("AVATAR_DIALOG") as DialogFragment
        // One press of rightButton followed by btnOk saves avatar index 1, which the More tab
        // draws as avatar_mask_2.
        AppHost.click(dialog.requireView().findViewById(R.id.rightButton))
        AppHost.click(dialog.requireView().findViewById(R.id.btnOk))

        assertEquals(1, BrokerPreferences(RuntimeEnvironment.getApplication()).personal.loadAvatar())
        // The first ImageButton among the toolbar's children is clicked as its back button, which
        // returns to the More tab.
        AppHost.click(activity.findViewById<Toolbar>(R.id.toolbar).children.filterIsInstance<ImageButton>().first())
        AppHost.waitUntil { activity.findViewById<ImageView>(R.id.moreAvatar)?.isShown == true }
        // createdFromResId, from Robolectric's drawable shadow, tells which resource the drawable
        // was loaded from.
        assertEquals(R.drawable.avatar_mask_2, shadowOf(activity.findViewById<ImageView>(R.id.moreAvatar).drawable).createdFromResId)
    }
}
