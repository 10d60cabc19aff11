/*
 * Declares two parameterless click callbacks, one for the time period and one for the account
 * currency.
 */
package ru.tortador.lki.presentation.modules.briefcase.adapters

interface BriefcaseAccountsAdapterCallback {
    fun onTimePeriodClickCallback()
    fun onAccountCurrencyClickCallback()
}
