/*
 * Supplies the four pages of a ViewPager2 money-transfer screen. Pages 0 to 2 each create a
 * MoneyStartFragment given the id of one transfer direction, and every other position creates the
 * history page.
 */
package ru.tortador.lki.presentation.modules.transfers.money.main.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import ru.tortador.lki.presentation.modules.transfers.money.history.MoneyHistoryFragment
import ru.tortador.lki.presentation.modules.transfers.money.main.MoneyStartFragment
import ru.tortador.lki.presentation.modules.transfers.money.main.MoneyTransferDirection

/**
 * Must match the cases in createFragment, which makes index 3 the history page.
 */
private const val NUM_TABS = 4

class MoneyTransfersAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = NUM_TABS

    /**
     * Positions 0 to 2 map to directions in the order bank to broker, broker to bank, broker to
     * broker.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> MoneyStartFragment.newInstance(MoneyTransferDirection.BANK_TO_BROKER.id)
            1 -> MoneyStartFragment.newInstance(MoneyTransferDirection.BROKER_TO_BANK.id)
            2 -> MoneyStartFragment.newInstance(MoneyTransferDirection.BROKER_TO_BROKER.id)
            else -> MoneyHistoryFragment()
        }
    }
}
