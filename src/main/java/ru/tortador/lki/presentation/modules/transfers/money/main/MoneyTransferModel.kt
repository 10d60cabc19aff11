/*
 * Holds the state of one transfer in progress: the account lists for each side, the selected
 * indices into them and the amount the user saved. Screens fill the lists, move the indices and
 * store savedTotal, and getBody turns the current selection into the order request.
 */
package ru.tortador.lki.presentation.modules.transfers.money.main

import java.math.BigDecimal
import ru.tortador.lki.models.CurrencyList
import ru.tortador.lki.models.MoneyTransferAccount
import ru.tortador.lki.models.MoneyTransferCreateOrderBody

class MoneyTransferModel(
    val direction: MoneyTransferDirection,
) {
    var currencyIndex = 0
    var fromIndex = 0
    var toIndex = 0
    val currencyList = arrayListOf<String>()
    val fromAccounts = arrayListOf<MoneyTransferAccount>()
    val toAccounts = arrayListOf<MoneyTransferAccount>()
    var savedTotal: BigDecimal = BigDecimal(0)
    var savedFormattedTotal: String = ""

    fun clearSavedTotal() {
        savedTotal = BigDecimal(0)
        savedFormattedTotal = ""
    }

    /**
     * Resets the selection and the amount, but keeps the loaded lists and currencyIndex.
     */
    fun clearSavedData() {
        fromIndex = 0
        toIndex = 0
        clearSavedTotal()
    }

    /**
     * With residualSwitchFlag set, amount is null and isEntireBalance is true, so the whole
     * balance is requested instead of savedTotal.
     */
    fun getBody(residualSwitchFlag: Boolean = false): MoneyTransferCreateOrderBody {
        return MoneyTransferCreateOrderBody(
            fromAccountNumberId = fromAccount()?.accountNumberId,
            toAccountNumberId = toAccount()?.accountNumberId,
            amount = if(residualSwitchFlag) null else savedTotal,
            direction = direction.id,
            isEntireBalance = residualSwitchFlag
        )
    }

    /**
     * Indices are not checked when set, so these return null when an index is out of range, for
     * example index 0 of an empty list.
     */
    fun fromAccount() = fromAccounts.getOrNull(fromIndex)
    fun toAccount() = toAccounts.getOrNull(toIndex)

    fun updateFromAccounts(newAccounts: List<MoneyTransferAccount>){
        fromAccounts.clear()
        fromAccounts.addAll(newAccounts)
    }

    fun updateToAccounts(newAccounts: List<MoneyTransferAccount>) {
        toAccounts.clear()
        toAccounts.addAll(newAccounts)
    }

    fun updateCurrencies(map: HashMap<String, CurrencyList>) {
        currencyList.clear()
        // Keeps one symbol per distinct source-account currency, in the order of fromAccounts.
        currencyList.addAll(fromAccounts.map { map[it.currency]?.symbol.toString() }.distinct())
    }

    fun isTotalZero(): Boolean {
        // BigDecimal equality also compares scale, so BigDecimal("0.00") does not count as zero
        // here.
        return savedTotal == BigDecimal(0)
    }
}
