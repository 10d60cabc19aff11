package ru.tortador.lki.more

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.tabs.TabLayout
import org.robolectric.shadows.ShadowDialog
import ru.tortador.lki.AppHost
import ru.tortador.lki.R
import ru.tortador.lki.presentation.modules.main.MainActivity

/** The More tab's tests: its settings tab, its dialogs, the screen shown. */
object MoreHost {

    /** Opens the settings tab of the More tab. */
    fun openSettings(activity: MainActivity) {
        activity.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        AppHost.waitUntil { activity.findViewById<View>(R.id.theme)?.isShown == true }
    }

    /** Confirms the two-button dialog the screen shows. */
    fun confirm() = AppHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive))

    /** The fragment shown by the main nav host. */
    fun current(activity: FragmentActivity): Fragment =
        activity.supportFragmentManager.findFragmentById(R.id.mainNavHost)!!.childFragmentManager.primaryNavigationFragment!!
}
