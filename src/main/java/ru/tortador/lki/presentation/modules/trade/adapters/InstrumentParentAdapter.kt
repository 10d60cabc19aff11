/*
 * Supplies the two pages of the trade screen to a ViewPager2. The page count comes from NUM_TABS.
 */
package ru.tortador.lki.presentation.modules.trade.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import ru.tortador.lki.presentation.modules.instrument.InstrumentChildFragment
import ru.tortador.lki.presentation.modules.orderBook.OrderBookFragment

/**
 * Адаптер для фрагментов InstrumentChildFragment и OrderBookFragment
 */
class InstrumentParentAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun createFragment(position: Int): Fragment {
        // Only position 0 yields InstrumentChildFragment; every other position yields a new
        // OrderBookFragment.
        return if (position == 0) {
            InstrumentChildFragment()
        } else {
            OrderBookFragment()
        }
    }

    override fun getItemCount(): Int {
        return NUM_TABS
    }
}
