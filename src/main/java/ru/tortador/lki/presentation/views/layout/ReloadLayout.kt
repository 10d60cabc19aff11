/*
 * Shows an error message above a reload button. Both setters return the layout itself through
 * apply, so calls chain, for example setError(message).setOnReloadClick(listener), and either may
 * be called again later to replace the message or the click handler.
 */
package ru.tortador.lki.presentation.views.layout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import ru.tortador.lki.databinding.LayoutReloadBinding

class ReloadLayout @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

	private val views = LayoutReloadBinding.inflate(LayoutInflater.from(context), this, true)

	fun setError(error: String) = apply {
		views.error.text = error
	}

	fun setOnReloadClick(onClickListener: OnClickListener) = apply {
		views.reloadButton.setOnClickListener(onClickListener)
	}
}
