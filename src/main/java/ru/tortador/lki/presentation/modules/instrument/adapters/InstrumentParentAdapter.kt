/*
 * Supplies the two pages of a ViewPager2: position 0 is InstrumentChildFragment and every other
 * position is OrderBookFragment. NUM_TABS must grow along with the when branches if a page is
 * added.
 */
package ru.tortador.lki.presentation.modules.instrument.adapters

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import ru.tortador.lki.presentation.modules.AbstractFragment
import ru.tortador.lki.presentation.modules.instrument.InstrumentChildFragment
import ru.tortador.lki.presentation.modules.orderBook.OrderBookFragment

/**
 * Single source of the page count reported by getItemCount.
 */
internal const val NUM_TABS = 2

class InstrumentParentAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int {
        return NUM_TABS
    }

    override fun createFragment(position: Int): AbstractFragment {
        return when (position) {
            0 -> InstrumentChildFragment()
            else -> OrderBookFragment()
        }
    }
}
