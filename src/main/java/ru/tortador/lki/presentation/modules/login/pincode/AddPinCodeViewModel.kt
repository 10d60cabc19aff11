package ru.tortador.lki.presentation.modules.login.pincode

import ru.tortador.lki.presentation.modules.OpenViewModel

/**
 * ViewModel фрагмента добавления/смены пин-кода
 */
class AddPinCodeViewModel : OpenViewModel() {

    /**
     * Первый введенный пин-код
     */
    val pinCode1 = PinCode(AbstractPinCodeFragment.PIN_SIZE, "")

    /**
     * Второй введенный пин-код (необходим для проверки корректности пин-кода)
     */
    val pinCode2 = PinCode(AbstractPinCodeFragment.PIN_SIZE, "")

    /**
     * Вводится первый пин-код?
     */
    var isFirstPinSelect = true

    /**
     * Функция сравнения введенных пин-кодов
     */
    fun arePinCodesSame(): Boolean = pinCode1 == pinCode2

}
