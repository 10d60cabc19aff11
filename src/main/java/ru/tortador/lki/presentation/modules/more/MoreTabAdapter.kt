/*
 * Supplies a ViewPager2 with the two pages of the More screen, creating a new MoreActionsFragment
 * for position 0 and a MoreSettingsFragment for any other position.
 */
package ru.tortador.lki.presentation.modules.more

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import ru.tortador.lki.presentation.modules.more.action.MoreActionsFragment
import ru.tortador.lki.presentation.modules.more.settings.MoreSettingsFragment

/**
 * Must match the branches in createFragment, because every position other than 0 falls through to
 * the settings page.
 */
private const val NUM_TABS = 2

class MoreTabAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int {
        return NUM_TABS
    }

    override fun createFragment(position: Int): Fragment {
        return if (position == 0) MoreActionsFragment() else MoreSettingsFragment()
    }
}
