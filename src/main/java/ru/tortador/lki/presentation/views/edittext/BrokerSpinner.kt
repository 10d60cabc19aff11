/*
 * A dropdown field that offers its choices in a `PopupMenu` anchored under the field's underline.
 * The layout binding is inflated into the view itself, and the inherited abstract views are taken
 * from it. Layout attributes give the hint, the description and the icon, which defaults to a down
 * triangle. `setVariants` fills the menu and wires the icon to open it, turning the arrow upward.
 * Picking an entry writes it into the input and passes it to the callback, and dismissing the menu
 * turns the arrow back down.
 */
package ru.tortador.lki.presentation.views.edittext

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.Menu
import android.widget.PopupMenu

import ru.tortador.lki.R
import ru.tortador.lki.databinding.ViewSpinnerBinding

class BrokerSpinner @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : BrokerEditText(context, attrs, defStyleAttr) {

	private val views = ViewSpinnerBinding.inflate(LayoutInflater.from(context), this, true)
	override val inputLayout = views.inputLayout
	override val input = views.input
	override val icon = views.icon
	override val line = views.line
	override val description = views.description
	/**
	 * Declared after `line` because property initialisers run in order, and the popup needs the
	 * underline as its anchor.
	 */
	private val popup = PopupMenu(context, line)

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

		popup.setOnDismissListener {
			icon.setImageResource(R.drawable.ic_triangle_down_gray)
		}
		setTextInputType()
	}

	fun setVariants(
		list: List<String>?,
		callback: (String) -> Unit = {}
	): BrokerSpinner {
		// A null list leaves the previous entries and click handlers untouched. An empty list
		// clears the menu, tints the icon as disabled and makes icon clicks do nothing.
		if (list == null) {
			return this
		}
		if (list.isEmpty()) {
			iconDisable()
			icon.setOnClickListener { }
		} else {
			iconEnable()
			icon.setOnClickListener {
				popup.show()
				icon.setImageResource(R.drawable.ic_triangle_up_gray)
			}
		}
		// Old entries are removed first, so repeated calls replace the list instead of appending
		// to it.
		popup.menu.clear()
		list.forEach {
			popup.menu.add(0, Menu.NONE, 0, it)
		}
		popup.setOnMenuItemClickListener {
			val value = it.title.toString()
			setText(value)
			callback(value)
			true
		}
		return this
	}
}
