/*
 * Menu item view that inflates its own layout and fills the title and icon from XML attributes at
 * construction. The public setters let code change either one later.
 */
package ru.tortador.lki.presentation.views.icon

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import ru.tortador.lki.R
import ru.tortador.lki.databinding.ViewMenuItemBinding

class MenuIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Must be declared before the init block, because property initialisers run in order and init
     * calls setText and setIcon, which use this binding.
     */
    private val views = ViewMenuItemBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        context.obtainStyledAttributes(attrs, R.styleable.MenuIconView).apply {

            // A missing title attribute gives empty text.
            setText(getString(R.styleable.MenuIconView_title) ?: "")
            // Falls back to ic_folder_add when no icon attribute is given.
            setIcon(getResourceId(R.styleable.MenuIconView_icon, R.drawable.ic_folder_add))
            // The TypedArray is released here and must not be read afterwards.
            recycle()
        }
    }

    fun setText(text: String) {
        views.title.text = text
    }

    fun setIcon(@DrawableRes icon: Int) {
        views.icon.setImageResource(icon)
    }
}
