/*
 * A row view that inflates an icon, title, description, optional switch, info button and notice
 * text. It takes its first setup from XML attributes, and chainable setters that each return the
 * view change it later. When the switcher attribute is true, the description shows one of two
 * attribute-supplied texts for the on and off states instead of a fixed description. setSwitcher
 * raises updatingSwitcher around its own change, so the listener from setOnSwitchListener lets
 * that change stand silently, while unpressed changes made outside that window are toggled back.
 */
package ru.tortador.lki.presentation.modules.more

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CompoundButton
import android.widget.LinearLayout

import ru.tortador.lki.R
import ru.tortador.lki.databinding.ViewIconTextBinding

class IconTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this LinearLayout.
     */
    private val views = ViewIconTextBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Both texts stay null unless the switcher attribute is true, and setSwitcher then puts null
     * text into the description.
     */
    private var switcherTextOn: String? = null
    private var switcherTextOff: String? = null
    /**
     * True only while setSwitcher assigns isChecked; the checked-change listener reads it.
     */
    private var updatingSwitcher = false

    init {
        // Attributes are read by their index within R.styleable.IconTextView
        val styledAttr = context.obtainStyledAttributes(attrs, R.styleable.IconTextView)
        views.icon.setImageDrawable(styledAttr.getDrawable(R.styleable.IconTextView_icon))
        views.title.text = styledAttr.getString(R.styleable.IconTextView_title)

        if (styledAttr.getBoolean(R.styleable.IconTextView_switcher, false)) {
            switcherTextOn = styledAttr.getString(R.styleable.IconTextView_switcher_text_on)
            switcherTextOff = styledAttr.getString(R.styleable.IconTextView_switcher_text_off)
            views.switcher.visibility = VISIBLE
        } else {
            views.description.text = styledAttr.getString(R.styleable.IconTextView_description)
            views.switcher.visibility = GONE
        }

        // Must follow every attribute read, because the TypedArray cannot be used after recycling.
        styledAttr.recycle()
    }

    /**
     * Replaces any listener set before on the switch, and a null listener still keeps the accept,
     * silent or revert handling.
     */
    fun setOnSwitchListener(listener: CompoundButton.OnCheckedChangeListener?): IconTextView {
        views.switcher.setOnCheckedChangeListener { buttonView, isChecked ->
            // Changes made by the user's press are accepted, changes from setSwitcher are kept
            // without notifying the listener, and others are reverted
            if (buttonView.isPressed) {
                views.description.text = if (isChecked) switcherTextOn else switcherTextOff
                views.description.setTextColor(if (isChecked) context.getColor(R.color.text_green) else context.getColor(R.color.ternary_text))

                listener?.onCheckedChanged(buttonView, isChecked)
            } else if (!updatingSwitcher) {
                // Reverts the change, so only pressed or setSwitcher changes stay.
                buttonView.toggle()
            }
        }
        return this
    }

    fun getTitle(): String {
        return views.title.text.toString()
    }

    fun setTitle(title: String): IconTextView {
        views.title.text = title
        return this
    }

    fun setDescription(text: String): IconTextView {
        views.description.text = text
        return this
    }

    /**
     * Changes only the colour, and the next press or setSwitcher call resets it.
     */
    fun setGreenDescription(): IconTextView {
        views.description.setTextColor(context.getColor(R.color.text_green))
        return this
    }

    /**
     * The flag is set before isChecked and cleared after it; without that, the listener would
     * treat this change as foreign and toggle it back.
     */
    fun setSwitcher(isEnabled: Boolean): IconTextView {
        views.description.text = if (isEnabled) switcherTextOn else switcherTextOff
        views.description.setTextColor(if (isEnabled) context.getColor(R.color.text_green) else context.getColor(R.color.ternary_text))
        updatingSwitcher = true
        views.switcher.isChecked = isEnabled
        updatingSwitcher = false
        return this
    }

    /**
     * Also shows the switch, even when the switcher attribute was false.
     */
    fun switcherEnable(isEnabled: Boolean): IconTextView {
        views.switcher.visibility = VISIBLE
        views.switcher.isEnabled = isEnabled
        return this
    }

    fun showInfoButton(listener: OnClickListener): IconTextView {
        views.btnInfo.visibility = VISIBLE
        // Each call replaces the click handler, and the listener receives the info button as its
        // view.
        views.btnInfo.setOnClickListener {
            listener.onClick(views.btnInfo)
        }
        return this
    }

    /**
     * A null text leaves the notice's earlier text and visibility unchanged.
     */
    fun showTextNotify(text: String?): IconTextView {
        if (text != null) {
            views.notify.text = text
            views.notify.visibility = VISIBLE
        }
        return this
    }

    fun hideTextNotify(): IconTextView {
        views.notify.visibility = GONE
        return this
    }
}
