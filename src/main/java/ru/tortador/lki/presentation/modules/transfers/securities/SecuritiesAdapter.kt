/*
 * Supplies the pages of the securities screen to a ViewPager2: credit, withdraw and history, in
 * that order, matching the tab labels in SecuritiesFragment.
 */
package ru.tortador.lki.presentation.modules.transfers.securities

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import ru.tortador.lki.presentation.modules.transfers.securities.credit.CreditSecuritiesFragment
import ru.tortador.lki.presentation.modules.transfers.securities.history.HistorySecuritiesFragment
import ru.tortador.lki.presentation.modules.transfers.securities.withdraw.WithdrawSecuritiesFragment

private const val NUM_TABS = 3

class SecuritiesAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount() = NUM_TABS

    /**
     * Positions outside 0..2 fall back to the history page; with an item count of three the pager
     * does not request them.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> CreditSecuritiesFragment()
            1 -> WithdrawSecuritiesFragment()
            2 -> HistorySecuritiesFragment()
            else -> HistorySecuritiesFragment()
        }
    }
}
