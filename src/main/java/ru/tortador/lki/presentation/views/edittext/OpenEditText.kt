package ru.tortador.lki.presentation.views.edittext

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout

import androidx.annotation.ColorRes
import androidx.core.widget.doAfterTextChanged

/**
 * Base of the app's inputs: a layout around one [input] that the subclass inflates. Subclasses
 * set [input] in their own initialisers, so nothing here touches it during construction.
 */
abstract class OpenEditText @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

	abstract val input: EditText

	val isInputFocused: Boolean
		get() = input.isFocused

	fun text(): String = input.text.toString()

	fun setText(text: String?) {
		input.setText(text)
	}

	fun clearText() = input.text.clear()

	fun isVisibleAndEmpty() = visibility == VISIBLE && text().isEmpty()

	fun enable() {
		input.isEnabled = true
	}

	fun disable() {
		input.isEnabled = false
	}

	fun setColor(@ColorRes color: Int) {
		input.setTextColor(context.getColor(color))
	}

	/**
	 * Adds a watcher that gets the whole text after each change.
	 */
	fun setTextWatcher(invoke: (String) -> Unit) {
		input.doAfterTextChanged { invoke(it.toString()) }
	}

	fun setTextInputType() {
		input.inputType = InputType.TYPE_CLASS_TEXT
	}

	fun setDigitsOnlyInputType() {
		input.inputType = InputType.TYPE_CLASS_NUMBER
	}

	fun setNumberOnlyInputType() {
		input.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
	}

	fun setNumberOnlyInputTypeWithPoint() {
		input.keyListener = DigitsKeyListener.getInstance(false, true)
	}

	fun setSingleLine() {
		input.isSingleLine = true
	}

	fun setSelection(index: Int) {
		input.setSelection(index)
	}

	/**
	 * Like the other filter setters below, adds a filter to those the input already has.
	 */
	fun setMaxLength(length: Int) = apply {
		input.filters += InputFilter.LengthFilter(length)
	}

	/**
	 * Rejects an edit that would leave more than [integerDigits] digits before the separator or
	 * more than [fractionDigits] after it; "." and "," both count as the separator.
	 */
	fun setDecimalLength(integerDigits: Int, fractionDigits: Int) {
		input.filters += InputFilter { source, start, end, dest, dstart, dend ->
			val result = dest.replaceRange(dstart, dend, source.subSequence(start, end)).toString()
			val parts = result.split('.', ',')
			val fits = parts.size <= 2 &&
					parts[0].length <= integerDigits &&
					(parts.size == 1 || parts[1].length <= fractionDigits)
			if (fits) null else ""
		}
	}

	fun setFixedDecimalLimit(integerDigits: Int, fractionDigits: Int) =
		setDecimalLength(integerDigits, fractionDigits)

	/**
	 * Only digits and Latin letters can be typed.
	 */
	fun setNumberAndLatinOnlyInputType() {
		input.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
		input.filters += charsFilter { it in '0'..'9' || it in 'a'..'z' || it in 'A'..'Z' }
	}

	/**
	 * Only digits, letters of any alphabet and the five symbols of [EXTRA_SYMBOLS] can be typed.
	 */
	fun setNumbersAndLettersOnlyAnd5SymbolsInputType() {
		input.inputType = InputType.TYPE_CLASS_TEXT
		input.filters += charsFilter { it.isLetterOrDigit() || it in EXTRA_SYMBOLS }
	}

	fun openKeyboard() {
		input.requestFocus()
		val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
		imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT)
	}

	fun hideKeyboard() {
		val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
		imm.hideSoftInputFromWindow(windowToken, 0)
	}

	/**
	 * Keeps only the typed chars [isAllowed] accepts.
	 */
	private fun charsFilter(isAllowed: (Char) -> Boolean) = InputFilter { source, start, end, _, _, _ ->
		val typed = source.subSequence(start, end)
		if (typed.all(isAllowed)) null else typed.filter(isAllowed)
	}

	private companion object {
		const val EXTRA_SYMBOLS = " -./,"
	}
}
