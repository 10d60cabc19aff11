/*
 * Base for money-transfer start screens that share the activity-scoped MoneyViewModel. Each list,
 * index and total is read from or written to vm.getModel(flowId), so flowId picks which
 * per-direction model they touch.
 */
package ru.tortador.lki.presentation.modules.transfers.money.main

import org.koin.androidx.viewmodel.ext.android.activityViewModel

import ru.tortador.lki.presentation.modules.AbstractFragment

abstract class AbstractMoneyStartFragment : AbstractFragment() {
    /**
     * Scoped to the activity, so sibling fragments see the same state.
     */
    protected val vm: MoneyViewModel by activityViewModel()

    /**
     * Changing this switches the model used by every property below on their next access.
     */
    protected var flowId = MoneyTransferDirection.BANK_TO_BROKER

    protected fun setMoneyFlow() {
        // This is the only place the fragment's direction reaches the view model.
        vm.transferState = flowId
    }

    protected val currencyList get() = model().currencyList
    /**
     * The model is looked up again on every access and is never cached.
     */
    private fun model() = vm.getModel(flowId)

    protected val fromList get() = model().fromAccounts
    protected val bufferList get() = model().toAccounts

    protected var currencyIndex: Int
        get() = model().currencyIndex
        set(newIndex) {
            model().currencyIndex = newIndex
        }

    protected var fromIndex: Int
        get() = model().fromIndex
        set(newIndex) {
            model().fromIndex = newIndex
        }

    protected var toIndex: Int
        get() = model().toIndex
        set(newIndex) {
            model().toIndex = newIndex
        }

    protected val savedTotal get() = model().savedTotal

    protected val savedFormattedTotal get() = model().savedFormattedTotal

    protected fun clearTotal() {
        model().clearSavedTotal()
    }
}
