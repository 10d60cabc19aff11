/*
 * Callback for a row's lock control, given its nullable lock state and list position.
 */
package ru.tortador.lki.presentation.modules.more.settings.access.adapters

interface OnDeviceLockListener {
    fun onDeviceLockClick(isLocked: Boolean?, position: Int)
}
