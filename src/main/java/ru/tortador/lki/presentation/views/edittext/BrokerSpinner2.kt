/*
 * A dropdown field that draws its own `PopupWindow` of checkable rows under the underline.
 * `setVariants` picks the initial selection, writes it and reports it, then builds a fresh popup
 * and one row per entry. A click on the overlay view hides the keyboard, shows the popup with an
 * enter animation and switches to focused styling. Dismissing the popup, by picking a row or
 * touching outside, clears focus and restores the down arrow. Detaching the view dismisses any
 * open popup.
 */
package ru.tortador.lki.presentation.views.edittext

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.CheckedTextView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import ru.tortador.lki.R
import ru.tortador.lki.databinding.ViewSpinner2Binding

class BrokerSpinner2 @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : BrokerEditText(context, attrs, defStyleAttr) {
	private val views = ViewSpinner2Binding.inflate(LayoutInflater.from(context), this, true)
	override val inputLayout: TextInputLayout = views.inputLayout
	override val input: TextInputEditText = views.input
	override val icon: ImageView = views.icon
	override val line: View = views.line
	override val description: TextView = views.description
	/**
	 * Click target that opens the popup. It is wired only once `setVariants` has been given a
	 * non-empty list.
	 */
	private val forClick = views.forClick
	private val title = views.title
	/**
	 * The chosen entry. Each row's checkmark is set by comparing the row's text with this value.
	 */
	private var selectedText: String? = null
	private var popupWindow: PopupWindow? = null

	init {
		val typedAttrs = context.obtainStyledAttributes(attrs, R.styleable.BrokerSpinner)
		setHint(typedAttrs.getString(R.styleable.BrokerSpinner_title).orEmpty())
		setDescription(typedAttrs.getString(R.styleable.BrokerSpinner_description).orEmpty())
		setIcon(
			typedAttrs.getResourceId(
				R.styleable.BrokerSpinner_icon,
				R.drawable.ic_triangle_down_gray
			)
		)
		typedAttrs.recycle()
	}

	fun getTitle() = title

	fun setVariants(
		list: List<String>?,
		current: String?,
		callback: (String) -> Unit = {}
	): BrokerSpinner2 {
		// Null or empty input returns early, so the previous popup, selection and click handler
		// all stay as they were.
		if (list == null || list.isEmpty()) {
			return this
		}
		// Falls back to the first entry when `current` is absent or null. For example, with ["A",
		// "B"], a current value of "C" or null selects "A". The callback fires here even without
		// any user action.
		selectedText = if (!list.contains(current)) list.firstOrNull() else current
		input.setText(selectedText)
		callback(selectedText.orEmpty())

		val layout = LayoutInflater.from(context).inflate(
			R.layout.spinner_popup, null
		) as LinearLayout

		// Dismissing the old popup runs its dismiss listener, which clears focus before the new
		// popup takes its place.
		popupWindow?.dismiss()
		popupWindow = null

		// Created with width 0 and made focusable. The real width is set once the underline has
		// been measured.
		popupWindow = PopupWindow(
			layout,
			0,
			ViewGroup.LayoutParams.WRAP_CONTENT,
			true,
		).apply {
			elevation = 2f
			isOutsideTouchable = true

			setOnDismissListener {
				this@BrokerSpinner2.clearFocus()
				setFocus(FocusType.OFF)
			}
		}

		// Posted so that the underline has a measured width. At density 2 with a 300px underline
		// the width becomes 300 + 32 = 332px.
		line.post {
			popupWindow?.width = line.width + context.dpToPx(16)
		}

		list.forEach { itemText ->
			val itemView = CheckedTextView(context).apply {
				text = itemText
				val paddingVertical = context.dpToPx(5)
				val paddingHorizontal = context.dpToPx(10)
				setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical)
				background = ContextCompat.getDrawable(context, R.drawable.spinner_background_selector)
				textSize = 16f
				isChecked = itemText == selectedText
				setOnClickListener {
					input.setText(itemText)
					selectedText = itemText
					popupWindow?.dismiss()
					callback(itemText)
				}
			}
			layout.addView(itemView)
		}

		forClick.setOnClickListener {
			this.hideKeyboard()
			// The popup is shown on a later message-loop pass, after `hideKeyboard` has run.
			forClick.post {
				popupWindow?.showAsDropDown(
					line,
					context.dpToPx(-8),
					context.dpToPx(8)
				)
				layout.startAnimation(
					AnimationUtils.loadAnimation(
						context,
						R.anim.popup_enter
					)
				)
			}
			setFocus(FocusType.ON)
			// The checkmarks are refreshed on every open, because a row click updates only
			// `selectedText` and not the other rows.
			for (i in 0 until layout.childCount) {
				val view = layout.getChildAt(i)
				if (view is CheckedTextView) {
					view.isChecked = view.text == selectedText
				}
			}
		}
		return this
	}

	/**
	 * Sets the arrow direction, and for ON also moves focus to the input, then applies the shared
	 * focus colours.
	 */
	private fun setFocus(focusType: FocusType) {
		when (focusType) {
			FocusType.ON -> {
				icon.setImageResource(R.drawable.ic_triangle_up_gray)
				input.requestFocus()
			}
			FocusType.OFF -> {
				icon.setImageResource(R.drawable.ic_triangle_down_gray)
			}
		}
		setFocusType(focusType)
	}

	override fun onDetachedFromWindow() {
		popupWindow?.dismiss()
		popupWindow = null
		super.onDetachedFromWindow()
	}
}

/**
 * Truncates toward zero. For example, 5dp at density 2.75 gives 13.75, which becomes 13px, and
 * -8dp gives -22px.
 */
fun Context.dpToPx(dp: Int) = (dp * resources.displayMetrics.density).toInt()
