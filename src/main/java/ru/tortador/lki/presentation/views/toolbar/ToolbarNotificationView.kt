package ru.tortador.lki.presentation.views.toolbar

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import ru.tortador.lki.R

/**
 * Top bar of the notifications screen: back arrow, title and a bell with an unread badge.
 */
class ToolbarNotificationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val backIcon: ImageView
    private val badge: ImageView

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        LayoutInflater.from(context).inflate(R.layout.view_toolbar_notification, this, true)
        backIcon = findViewById(R.id.back)
        badge = findViewById(R.id.notification)
    }

    fun onBack(action: () -> Unit) {
        backIcon.setOnClickListener { action() }
    }

    /**
     * Shows the unread badge on the bell.
     */
    fun setNotification() {
        badge.visibility = View.VISIBLE
    }

    fun hideNotification() {
        badge.visibility = View.GONE
    }
}
