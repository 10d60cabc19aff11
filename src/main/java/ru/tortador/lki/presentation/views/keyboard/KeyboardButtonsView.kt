/*
 * Shows a bar of select, done and hide buttons that appears while the soft keyboard is open over a
 * form of BrokerEditText fields. After activate(), every layout change of container triggers
 * updateKeyboardVisibly, which toggles this bar, btnConfirm and forGoneViews in opposite
 * directions and runs the show or hide callback. The select button moves focus along the
 * nextFocusForwardId chain within list and scrolls to the new field. enable() and disable()
 * connect or disconnect done from both btnConfirm and the bar's done button. deactivate() resets
 * all callbacks, references and listeners, so activate() must be called again after new fields and
 * a new container are assigned.
 */
package ru.tortador.lki.presentation.views.keyboard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatButton
import java.lang.ref.WeakReference
import ru.tortador.lki.R
import ru.tortador.lki.databinding.ViewKeyboardSelectAndDoneBinding
import ru.tortador.lki.presentation.views.edittext.BrokerEditText
import ru.tortador.lki.util.DP

class KeyboardButtonsView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

	private val views = ViewKeyboardSelectAndDoneBinding.inflate(LayoutInflater.from(context), this, true)
	var list = mutableListOf<BrokerEditText>()
	var forGoneViews = mutableListOf<View>()
	private val weakThis = WeakReference(this)
	var scroll: ScrollView? = null
	var container: ViewGroup? = null
	private var listenedContainer: ViewGroup? = null
	private val layoutListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
		updateKeyboardVisibly()
	}
	var btnConfirm: AppCompatButton? = null
	var done: (() -> Unit) = {}
	/**
	 * Pixel threshold for the root-versus-container height gap that counts as an open keyboard.
	 */
	private val diff = DP(200f).toPx(context)
	var onShowKeyboardAction: (() -> Unit) = {}
	var onHideKeyboardAction: (() -> Unit) = {}
	var selectIfGone = true

	init {
		views.btnSelect.setOnClickListener {
			nextSelect(currentView())
		}
	}

	fun updateSelectBtn() {
		var nonGoneCount = 0
		list.forEach {
			if (it.visibility == View.VISIBLE && it.isEnabled) nonGoneCount++
		}
		// With at most one visible, enabled field there is nowhere to move focus, so the select
		// button is hidden.
		views.btnSelect.visibility = if (nonGoneCount <= 1) GONE else VISIBLE
	}

	fun showButtonHide(hide: OnClickListener) {
		views.btnHide.visibility = VISIBLE
		views.btnSelect.visibility = GONE
		views.btnHide.setOnClickListener(hide)
	}

	fun activate() {
		// Detaching from the previously listened container first means repeated activate() calls
		// never leave a listener on an old container or register twice on the same one.
		listenedContainer?.removeOnLayoutChangeListener(layoutListener)
		listenedContainer = container
		container?.addOnLayoutChangeListener(layoutListener)
	}

	fun deactivate() {
		done = {}
		onShowKeyboardAction = {}
		onHideKeyboardAction = {}
		list = mutableListOf()
		scroll = null
		listenedContainer?.removeOnLayoutChangeListener(layoutListener)
		listenedContainer = null
		container = null
		btnConfirm = null
		forGoneViews = mutableListOf()
		// Leaves the hide button visible with a no-op click and the select button gone.
		showButtonHide {}
	}

	// The keyboard counts as open when the container is shorter than the root view by more than [diff].
	private fun updateKeyboardVisibly() {
		container?.let { container ->
			val heightDiff = container.rootView.height - container.height
			if (heightDiff > diff) {
				visibility = VISIBLE
				btnConfirm?.visibility = GONE
				weakThis.get()?.onShowKeyboardAction?.invoke()
				forGoneViews.forEach {
					it.visibility = GONE
				}
			} else {
				visibility = GONE
				btnConfirm?.visibility = VISIBLE
				weakThis.get()?.onHideKeyboardAction?.invoke()
				forGoneViews.forEach {
					it.visibility = VISIBLE
				}
			}
		}
	}

	private fun nextSelect(view: View?) {
		// The condition below reduces to "selectIfGone is false and next is not VISIBLE": such
		// fields are skipped recursively, while with selectIfGone true a hidden next field is made
		// visible and focused. If no field matches, or view is null, nothing happens.
		val take = list.firstOrNull { view?.nextFocusForwardId == it.id }
		take?.let { next ->
			if ((next.visibility == VISIBLE || !selectIfGone) && next.visibility != VISIBLE) {
				nextSelect(next)
			} else {
				next.visibility = VISIBLE
				next.requestFocus()
				scroll(next)
			}
		}
	}

	private fun scroll(view: View) {
		// Places the field 128 pixels below the top of the visible scroll area.
		scroll?.smoothScrollTo(view.x.toInt(), view.y.toInt() - 128)
	}

	/**
	 * Returns null when no field has input focus, which makes the select and open-keyboard actions
	 * do nothing.
	 */
	private fun currentView() = list.firstOrNull { it.isInputFocused }

	fun openKeyboard() {
		currentView()?.openKeyboard()
	}

	fun enable() {
		btnConfirm?.isEnabled = true
		views.btnDone.isEnabled = true
		views.textDone.setTextColor(context.getColor(R.color.text_green))
		btnConfirm?.setOnClickListener { weakThis.get()?.done?.invoke() }
		views.btnDone.setOnClickListener { weakThis.get()?.done?.invoke() }
	}

	fun disable() {
		btnConfirm?.isEnabled = false
		views.btnDone.isEnabled = false
		views.textDone.setTextColor(context.getColor(R.color.divider_gray))
		btnConfirm?.setOnClickListener {}
		// Replacing the listeners with no-ops stops done from running even if a click gets
		// through.
		views.btnDone.setOnClickListener {}
	}

	/**
	 * An empty list counts as all filled, so enableIfNotEmpty() enables the buttons.
	 */
	private fun isAllNotEmpty() = list.find { it.text().isEmpty() } == null

	private fun isAllVisibleNotEmpty() = list.find { it.visibility == VISIBLE && it.text().isEmpty() } == null

	fun enableIfNotEmpty() {
		if (isAllNotEmpty()) enable() else disable()
	}

	fun enableIfVisibleNotEmpty() {
		if (isAllVisibleNotEmpty()) enable() else disable()
	}
}
