/*
 * Accumulates a fixed-length digit PIN: add appends only single digits while not full, delete
 * drops the last one, and clear and save act only on a full PIN; data-class equality covers both
 * size and digits.
 */
package ru.tortador.lki.presentation.modules.login.pincode

import android.text.TextUtils

data class PinCode(
    private val size: Int,
    private var pin: String = ""
) {
    fun add(number: String) {
        if (pin.length < size && number.length == 1 && TextUtils.isDigitsOnly(number)) {
            pin += number
        }
    }

    fun delete() {
        if (pin.isNotEmpty())
            pin = pin.substring(0, pin.length - 1)
    }

    fun clear() {
        if (isFull()) {
            pin = ""
        }
    }

    fun length() = pin.length
    fun isFull() = length() == size
    fun isEmpty() = pin.isEmpty()

    fun save(saver: (String) -> Unit) {
        if (isFull()) {
            saver(pin)
        }
    }
}
