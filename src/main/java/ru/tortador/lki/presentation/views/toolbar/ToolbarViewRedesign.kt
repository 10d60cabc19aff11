/*
 * Inflates view_toolbar_redesign and keeps only its back icon, whose click onBack wires up.
 */
package ru.tortador.lki.presentation.views.toolbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import ru.tortador.lki.R

/**
 * Top bar of the redesigned screens: only a back arrow.
 */
class ToolbarViewRedesign @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val backIcon: ImageView

    init {
        LayoutInflater.from(context).inflate(R.layout.view_toolbar_redesign, this, true)
        // This lookup runs after inflation. The layout must hold the id back, or the non-null
        // field fails during construction.
        backIcon = findViewById(R.id.back)
    }

    fun onBack(action: () -> Unit) {
        // Each call replaces the previous action, since a view holds one click listener.
        backIcon.setOnClickListener { action() }
    }
}
