/*
 * Holds one agreement's number, margin and risk-coverage values, and its codes; every field may be
 * null.
 */
package ru.tortador.lki.models.login

import ru.tortador.lki.models.ValueSymbol

data class Agreement(
        val number: String?,
        val initialMargin: ValueSymbol?,
        val minimumMargin: ValueSymbol?,
        val standardRiskCoverage1: ValueSymbol?,
        val standardRiskCoverage2: ValueSymbol?,
        val codes: List<String>?)
