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
	private val inputLayout = views.inputLayout
	private val input = views.input
	private val icon = views.icon
	private val line = views.line
	private val description = views.description
	/**
	 * The popup is anchored to the underline view.
	 */
	private val popup = PopupMenu(context, line)

	init {
		// indices within R.styleable.BrokerSpinner: 0 description, 1 icon, 2 hint
		val typedAttrs = context.obtainStyledAttributes(attrs, R.styleable.BrokerSpinner)
		setHint(typedAttrs.getString(2).orEmpty())
		setDescription(typedAttrs.getString(0).orEmpty())
		setIcon(
			typedAttrs.getResourceId(
				1,
				R.drawable.ic_triangle_down_gray
			)
		)

		// Resets the arrow on every dismissal, whether an item was picked or not.
		popup.setOnDismissListener {
			getIcon().setImageResource(R.drawable.ic_triangle_down_gray)
		}
		setTextInputType()
	}

	override fun getInputLayout() = inputLayout

	override fun getInput() = input

	override fun getIcon() = icon

	override fun getLine() = line

	override fun getDescription() = description

	fun setVariants(
		list: List<String>?,
		callback: (String) -> Unit = {}
	): BrokerSpinner {
		// A null list leaves the existing items and icon handler untouched. An empty list still
		// clears the old items and disables the icon.
		if (list == null) {
			return this
		}
		if (list.isEmpty()) {
			iconDisable()
			getIcon().setOnClickListener { }
		} else {
			iconEnable()
			getIcon().setOnClickListener {
				popup.show()
				getIcon().setImageResource(R.drawable.ic_triangle_up_gray)
			}
		}
		popup.menu.clear()
		list.forEach {
			// Every item shares group 0, id NONE and order 0, so the click handler identifies the
			// choice by title only.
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
