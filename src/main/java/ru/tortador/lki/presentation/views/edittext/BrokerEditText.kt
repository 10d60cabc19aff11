/*
 * Base class for the app's styled input fields, which recolours its hint, text, underline and
 * description from two pieces of state. Subclasses supply the layout, icon, underline and
 * description views, and this class drives them. The state is a progress type (normal, success or
 * one of three errors) and a focus type (on or off). Every change to either goes through
 * `setProgressType` or `setFocusType`, and both call `updateColors`, so the views always show the
 * latest pair. The focus type changes only when `setFocusType` is called or when the listener
 * installed by `setFocusListener` reports a focus change.
 */
package ru.tortador.lki.presentation.views.edittext

import android.content.Context
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

import com.google.android.material.textfield.TextInputLayout

import ru.tortador.lki.R

abstract class BrokerEditText @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : OpenEditText(context, attrs, defStyleAttr) {
	private var progressType = ProgressType.NORMAL
	private var focusType = FocusType.OFF

	protected abstract val inputLayout: TextInputLayout

	protected abstract val icon: ImageView

	protected abstract val line: View

	protected abstract val description: TextView

	fun setHint(string: String) = apply {
		inputLayout.hint = string
	}

	protected fun setIcon(@DrawableRes res: Int) = apply {
		icon.setImageResource(res)
	}

	fun setDescription(string: String) = apply {
		description.text = string
	}

	fun setDescriptionMaxLines(linesCount: Int) {
		description.maxLines = linesCount
	}

	/**
	 * Adds a watcher rather than replacing one, so calling this twice leaves both watchers
	 * receiving changes.
	 */
	fun setTextChangeListener(textListener: TextWatcher?) {
		input.addTextChangedListener(textListener)
	}

	fun getMainInput(): EditText {
		return input
	}

	fun setIconClickListener(clickListener: OnClickListener) {
		icon.setOnClickListener(clickListener)
	}

	fun setErrorIcon() {
		icon.setImageResource(R.drawable.ic_incorrect)
	}

	/**
	 * Replaces any earlier focus listener on the input. The focus type and colours are updated
	 * before the caller's callback runs, so the callback already sees the new styling.
	 */
	fun setFocusListener(listener: (hasFocus: Boolean) -> Unit = {}) {
		input.setOnFocusChangeListener { _, hasFocus ->
			setFocusType(
				FocusType.from(hasFocus)
			)
			listener.invoke(hasFocus)
		}
	}

	/**
	 * True only for SUCCESS. Any error or normal state returns false.
	 */
	fun isSuccess(): Boolean {
		return progressType == ProgressType.SUCCESS
	}

	/**
	 * Derives every colour from the pair of states. A NON_FOCUS_ERROR shown while focused is drawn
	 * as NORMAL, so the error colours disappear while the user edits. For example, NON_FOCUS_ERROR
	 * with focus ON gives black text, a green underline and a dark-gray description. The same
	 * error with focus OFF gives red text, a red underline and a red description.
	 */
	private fun updateColors() {
		val currentProgressType =
			if (progressType == ProgressType.NON_FOCUS_ERROR && focusType == FocusType.ON) ProgressType.NORMAL else progressType

		inputLayout.setDefaultHintTextColor(
			context.getColorStateList(
				when {
					// ERROR_WITHOUT_DESCRIPTION is left out here, so in that state the hint keeps
					// its normal or empty colour while the text and underline turn red.
					ProgressType.isErrorWithDescription(currentProgressType) -> R.color.selector_hint_color_error
					text().isEmpty() -> R.color.selector_hint_color_empty
					else -> R.color.selector_hint_color_normal
				}
			)
		)

		input.setTextColor(
			context.getColor(
				if (ProgressType.isError(currentProgressType)) currentProgressType.color else R.color.icon_black
			)
		)

		line.setBackgroundColor(
			context.getColor(
				if (ProgressType.isError(currentProgressType)) currentProgressType.color else focusType.color
			)
		)

		description.setTextColor(
			context.getColor(currentProgressType.color)
		)
	}

	private fun setProgressType(progressType: ProgressType) {
		this.progressType = progressType
		updateColors()
	}

	fun setFocusType(focusType: FocusType) {
		this.focusType = focusType
		updateColors()
	}

	/**
	 * With a null argument the description already shown is kept, and only the state changes.
	 */
	fun setNormal(string: String? = null) {
		string?.let { setDescription(it) }
		setProgressType(ProgressType.NORMAL)
	}

	/**
	 * Same effect as calling `setNormal()` without a string, so the existing description text
	 * stays visible.
	 */
	fun setNormalWithoutDescription() {
		setProgressType(ProgressType.NORMAL)
	}

	fun setSuccess(string: String) {
		setDescription(string)
		setProgressType(ProgressType.SUCCESS)
	}

	fun setNonFocusError(string: String) {
		setDescription(string)
		setProgressType(ProgressType.NON_FOCUS_ERROR)
	}

	fun setErrorWithoutDescription() {
		setProgressType(ProgressType.ERROR_WITHOUT_DESCRIPTION)
	}

	/**
	 * Checks only ERROR. NON_FOCUS_ERROR and ERROR_WITHOUT_DESCRIPTION count as not being in the
	 * error state here.
	 */
	fun isErrorState() = progressType == ProgressType.ERROR

	fun isNotErrorState() = !isErrorState()

	fun setError(string: String? = null) {
		string?.let { setDescription(it) }
		setProgressType(ProgressType.ERROR)
	}

	fun showIcon() {
		icon.visibility = VISIBLE
	}

	fun hideIcon() {
		icon.visibility = GONE
	}

	fun isNotEmpty() = input.length() > 0

	/**
	 * Tints the icon with the focused colour, green. `iconDisable` uses the unfocused colour.
	 */
	fun iconEnable() {
		icon.setColorFilter(context.resources.getColor(FocusType.ON.color))
	}

	fun iconDisable() {
		icon.setColorFilter(context.resources.getColor(FocusType.OFF.color))
	}

	enum class FocusType(@ColorRes val color: Int) {
		ON(R.color.text_green),
		OFF(R.color.ternary_text);

		companion object {
			fun from(hasFocus: Boolean): FocusType {
				return if (hasFocus) ON else OFF
			}
		}
	}

	/**
	 * Each state's colour is used for the description and, in the error states, for the text and
	 * underline. ERROR uses `error_red`, while the other two errors use `red`.
	 */
	enum class ProgressType(@ColorRes val color: Int) {
		NORMAL(R.color.dark_gray),
		SUCCESS(R.color.text_green),
		NON_FOCUS_ERROR(R.color.red),
		ERROR_WITHOUT_DESCRIPTION(R.color.red),
		ERROR(R.color.error_red);

		companion object {
			fun isError(progressType: ProgressType): Boolean {
				return progressType == ERROR
						|| progressType == NON_FOCUS_ERROR
						|| progressType == ERROR_WITHOUT_DESCRIPTION
			}
			fun isErrorWithDescription(progressType: ProgressType): Boolean {
				return progressType == ERROR
						|| progressType == NON_FOCUS_ERROR
			}

		}
	}
}
