/*
 * Supplies ViewPager2 with two tab pages. The first page is the offer list and the second is offer
 * history. FragmentStateAdapter creates each fragment on demand and keeps its saved state under
 * the given fragment manager and lifecycle.
 */
package ru.tortador.lki.presentation.modules.more.action.offer.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import ru.tortador.lki.presentation.modules.more.action.offer.OfferHistoryListFragment
import ru.tortador.lki.presentation.modules.more.action.offer.OfferListFragment

/**
 * Must match the pages handled in createFragment.
 */
private const val NUM_TABS = 2

class OfferMainTabAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount() = NUM_TABS

    override fun createFragment(position: Int): Fragment {
        // Any position other than 0 yields the history page.
        return when (position) {
            0 -> {
                OfferListFragment()
            }
            else -> {
                OfferHistoryListFragment()
            }
        }
    }
}
