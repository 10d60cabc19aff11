/*
 * Callback that JournalAdapter uses to show an event's full title after it was cut short.
 */
package ru.tortador.lki.presentation.modules.more.settings.access.adapters

interface OnEventClickListener {
    fun showFullNameDialog(eventName: String)
}
