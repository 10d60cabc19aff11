/*
 * Callbacks a report row's button sends to its host: retry, download, or show error.
 */
package ru.tortador.lki.presentation.modules.more.action.report.adapters

interface OnReportButtonClickListener {

    fun reloadReport(position: Int)
    fun downloadReport(position: Int)
    fun showError()
}
