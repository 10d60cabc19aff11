/*
 * Wraps CustomErrorSnackBarView in a Material BaseTransientBottomBar that is placed at the top of
 * its parent. make inflates the content, sets the text and color variant and returns the bar
 * without showing it, so callers must call show().
 */
package ru.tortador.lki.presentation.views.snackbar

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.google.android.material.snackbar.BaseTransientBottomBar

import ru.tortador.lki.R

/**
 * The same content view serves as both the bar's content and its ContentViewCallback.
 */
class ErrorSnackBar(parent: ViewGroup, val content: CustomErrorSnackBarView) : BaseTransientBottomBar<ErrorSnackBar>(parent, content, content) {

    init {
        // Clears the bar's own background and padding, so only the content's styling shows.
        view.setBackgroundColor(context.getColor(android.R.color.transparent))
        view.setPadding(0, 0, 0, 0)
        view.layoutParams = FrameLayout.LayoutParams(view.layoutParams).apply {
            gravity = Gravity.TOP
        }
        content.icon.setOnClickListener { dismiss() }
    }

    companion object {
        fun make(viewGroup: ViewGroup, errorText: String, anchorView: View? = null, isGreen: Boolean = false, isYellow: Boolean = false): ErrorSnackBar {
            // The root of layout_snackbar must be a CustomErrorSnackBarView or this cast throws.
            val customView = LayoutInflater.from(viewGroup.context).inflate(R.layout.layout_snackbar, viewGroup, false) as CustomErrorSnackBarView
            customView.title.text = errorText
            // An empty listener makes the root clickable, so taps on the bar are consumed there.
            customView.root.setOnClickListener {  }
            val snackBar = ErrorSnackBar(viewGroup, customView)
            snackBar.duration = BaseTransientBottomBar.LENGTH_LONG
            // isGreen takes precedence when both flags are set, and with neither flag the layout's
            // default look stays.
            if (isGreen) snackBar.content.setGreen()
            else if (isYellow) snackBar.content.setYellow()
            if (anchorView != null) snackBar.setAnchorView(anchorView)
            return snackBar
        }
    }
}
