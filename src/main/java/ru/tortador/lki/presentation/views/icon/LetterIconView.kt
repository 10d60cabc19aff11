/*
 * Loads an image from a URL into a rounded icon with Glide and shows a tinted letter badge in its
 * place until the image arrives. While the request is being built, the placeholder helper picks a
 * palette colour from the name's hash, writes the name's first letter into the letter view and
 * makes that view visible. When the image arrives, the Glide listener hides the letter view again,
 * so each call to load resets the badge before the new image replaces it.
 */
package ru.tortador.lki.presentation.views.icon

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import kotlin.math.abs
import ru.tortador.lki.R
import ru.tortador.lki.databinding.ViewLetterIconBinding

class LetterIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Attached to this layout at construction and holds the icon and letter child views used by
     * load.
     */
    private val views = ViewLetterIconBinding.inflate(LayoutInflater.from(context), this, true)

    fun load(url: String?, name: String?) {
        // A null name becomes "?", so the badge shows "?" and takes the colour hashed from "?".
        val title = name ?: "?"

        Glide.with(context)
            .load(url)
            .centerCrop()
            .transform(CenterCrop(), RoundedCorners(100))
            .placeholder(views.letter.setIconPlaceHolder(title))
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean
                ): Boolean {
                    // Returning false leaves failure handling to Glide, and the letter view stays
                    // visible over the placeholder.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // Hides the letter so it does not cover the loaded image; returning false lets
                    // Glide still put the image into the target.
                    views.letter.isVisible = false
                    return false
                }
            })
            .dontAnimate()
            .into(views.icon)
    }

    /**
     * Builds a background drawable tinted from a resource palette by the name's hash; abs keeps
     * the index in range because hashCode can be negative, e.g. hash -7 with 5 colours gives -7 %
     * 5 = -2, so index 2.
     */
    private fun View.setIconPlaceHolder(name: String): Drawable? {
        val drawable = ResourcesCompat.getDrawable(
            context.resources, R.drawable.briefcase_child_item_logo_background, null
        )

        val colors = resources.getIntArray(R.array.briefcase_placeholder_colors)
        drawable?.setTint(
            colors.getOrNull(abs(name.hashCode() % colors.size)) ?: R.color.dark_green
        )
        // Only the first character is shown, upper-cased; an empty name leaves the letter view
        // empty.
        views.letter.text = name.take(1).uppercase()
        views.letter.isVisible = true

        return drawable
    }
}
