/*
 * A custom snackbar content view that inflates R.layout.error_snackbar into itself and keeps
 * handles to its title, icon and root, which ErrorSnackBar fills in and recolors. It implements
 * ContentViewCallback, but both animation hooks do nothing.
 */
package ru.tortador.lki.presentation.views.snackbar

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.snackbar.ContentViewCallback

import ru.tortador.lki.R

class CustomErrorSnackBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr),
    ContentViewCallback {

    lateinit var title: TextView
    lateinit var icon: ImageView
    lateinit var root: ConstraintLayout

    init {
        inflate(context, R.layout.error_snackbar, this)
        // Lets children draw into this view's padding area.
        clipToPadding = false
        title = findViewById(R.id.snackbar_title)
        icon = findViewById(R.id.snackbar_icon)
        root = findViewById(R.id.snackbar_root)
    }

    /**
     * Changes only the background, so the title color and icon keep their layout defaults.
     */
    fun setGreen() {
        root.setBackgroundResource(R.drawable.green_button_background)
    }

    fun setYellow() {
        // Unlike setGreen, this changes the text color and icon as well as the background.
        title.setTextColor(root.context.getColor(R.color.quaternary_text))
        icon.setImageResource(R.drawable.ic_gray_cross)
        root.setBackgroundResource(R.drawable.light_yellow_button_background)
    }

    override fun animateContentIn(delay: Int, duration: Int) {
        //ignore animation
    }

    override fun animateContentOut(delay: Int, duration: Int) {
        //ignore animation
    }
}
