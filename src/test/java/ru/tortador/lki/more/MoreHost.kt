package ru.tortador.lki.more

import android.view.View
import com.google.android.material.tabs.TabLayout
import org.robolectric.shadows.ShadowDialog
import ru.tortador.lki.AppHost
import ru.tortador.lki.R
import ru.tortador.lki.presentation.modules.main.MainActivity

/** The More tab's tests: its settings tab and its dialogs. */
object MoreHost {

    /** Opens the settings tab of the More tab. */
    fun openSettings(activity: MainActivity) {
        activity.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        AppHost.waitUntil { activity.findViewById<View>(R.id.theme)?.isShown == true }
    }

    /** Confirms the two-button dialog the screen shows. */
    fun confirm() = AppHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive))
}
