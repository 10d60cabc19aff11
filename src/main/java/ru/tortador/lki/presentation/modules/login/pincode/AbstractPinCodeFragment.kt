/*
 * Shared base for PIN entry screens: a subclass assigns keyboard from its own binding, and init
 * then collects the ten digit keys and routes taps to the abstract handlers. Digit taps pass
 * through only while isError is false, so a subclass pauses digit input by setting that flag.
 * blockKeyboard instead replaces every key's listener, fingerprint included, with an empty one.
 * onDestroyView drops both references before the base teardown.
 */
package ru.tortador.lki.presentation.modules.login.pincode

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import ru.tortador.lki.databinding.PinCodeKeyboardBinding
import ru.tortador.lki.presentation.modules.AbstractFragment

/**
 * Абстрактный фрагмент ввода пин кода
 */
abstract class AbstractPinCodeFragment : AbstractFragment() {

    companion object {
        /**
         * Length of a full PIN; AddPinCodeViewModel sizes both of its PinCode holders with it.
         */
        const val PIN_SIZE = 4
    }

    /**
     * Must be set before init runs: every access is a safe call, so a null keyboard leaves all
     * keys without listeners.
     */
    protected var keyboard: PinCodeKeyboardBinding? = null

    protected var isError = false

    private var numbers: Set<TextView?>? = null

    override fun init() {
        numbers = setOf(
            keyboard?.number1,
            keyboard?.number2,
            keyboard?.number3,
            keyboard?.number4,
            keyboard?.number5,
            keyboard?.number6,
            keyboard?.number7,
            keyboard?.number8,
            keyboard?.number9,
            keyboard?.number0,
        )
        numbers?.forEach {
            it?.setOnClickListener { view ->
                if (!isError) onNumberClick(view)
            }
        }

        keyboard?.also {
            it.backspace?.setOnClickListener { view -> onBackSpaceClick(view) }
            it.exit?.setOnClickListener { onBackClick() }
        }
    }

    override fun onDestroyView() {
        keyboard = null
        numbers = null
        super.onDestroyView()
    }

    /**
     * Блокировать клавиатуру
     */
    protected fun blockKeyboard() {
        numbers?.forEach { it?.setOnClickListener {} }
        keyboard?.backspace?.setOnClickListener {}
        keyboard?.exit?.setOnClickListener {}
        keyboard?.fingerprint?.setOnClickListener {}
    }

    /**
     * Обработчик нажатия цифры клавиатуры
     */
    abstract fun onNumberClick(view: View)

    /**
     * Обработчик нажатия кнопки backspace клавиатуры
     */
    abstract fun onBackSpaceClick(view: View)

    /**
     * Обработчик нажатия кнопки назад клавиатуры
     */
    abstract fun onBackClick()

    /**
     * Меняет текст строки ошибки
     *
     * @param isError Текст ошибки?
     */
    abstract fun showError(isError: Boolean)

}
