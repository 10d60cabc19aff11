/*
 * Supplies a ViewPager2 with a fixed number of pages. FragmentStateAdapter reads the count from
 * getItemCount and calls createFragment for each position it needs.
 */
package ru.tortador.lki.presentation.modules.trade.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import ru.tortador.lki.presentation.modules.trade.TradePurchaseFragment
import ru.tortador.lki.presentation.modules.trade.TradeSellFragment

internal const val NUM_TABS = 2

class TradeAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {
    override fun getItemCount(): Int {
        return NUM_TABS
    }
    override fun createFragment(position: Int): Fragment {
        // Only position 0 gives the purchase page. Every other position gives the sell page, so
        // raising NUM_TABS would only add more sell pages.
        return if (position == 0) TradePurchaseFragment() else TradeSellFragment()
    }
}
