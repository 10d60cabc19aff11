package ru.tortador.lki.presentation.modules.more.settings.access.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import ru.tortador.lki.presentation.modules.more.settings.access.DevicesFragment
import ru.tortador.lki.presentation.modules.more.settings.access.JournalFragment

private const val NUM_TABS = 2

class AccessAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * Two pages, so ViewPager2 only asks for positions 0 and 1.
     */
    override fun getItemCount(): Int = NUM_TABS

    override fun createFragment(position: Int): Fragment {
        // Position 0 is the devices page and 1 the journal; any other position falls back to the
        // devices page.
        return when (position) {
            0 -> DevicesFragment()
            1 -> JournalFragment()
            else -> DevicesFragment()
        }
    }

}
