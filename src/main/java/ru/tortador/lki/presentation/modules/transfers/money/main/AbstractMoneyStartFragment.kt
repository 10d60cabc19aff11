package ru.tortador.lki.presentation.modules.transfers.money.main

import org.koin.androidx.viewmodel.ext.android.activityViewModel

import ru.tortador.lki.presentation.modules.AbstractFragment

/**
 * Every accessor reads or writes the view-model model selected by flowId, so reassigning flowId
 * redirects all of them to the other direction.
 */
abstract class AbstractMoneyStartFragment : AbstractFragment() {
    /**
     * Activity-scoped, so the selections are shared by every fragment of the same activity.
     */
    protected val vm: MoneyViewModel by activityViewModel()

    protected var flowId = MoneyTransferDirection.BANK_TO_BROKER

    /**
     * Pushes the current flowId into the view model; call this after changing flowId.
     */
    protected fun setMoneyFlow() {
        vm.setTransferState(flowId)
    }

    protected fun getCurrencyList() = model().currencyList
    private fun model() = vm.getModel(flowId)

    protected fun getFromList() = model().fromAccounts
    protected fun getBufferList() = model().toAccounts

    protected fun getCurrencyIndex() = model().currencyIndex
    protected fun setCurrencyIndex(newIndex: Int) {
        model().currencyIndex = newIndex
    }

    protected fun getFromIndex() = model().fromIndex
    protected fun setFromIndex(newIndex: Int) {
        model().fromIndex = newIndex
    }

    protected fun getToIndex() = model().toIndex
    protected fun setToIndex(newIndex: Int) {
        model().toIndex = newIndex
    }

    protected fun getSavedTotal() = model().savedTotal

    protected fun getSavedFormattedTotal() = model().savedFormattedTotal

    protected fun clearTotal() {
        model().clearSavedTotal()
    }
}
