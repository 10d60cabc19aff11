/*
 * Binds each story to a row that shows its preview title and a rounded, center-cropped image, and
 * passes taps to the onClick callback by position. The story list is fixed at construction, and
 * its size sets the item count.
 */
package ru.tortador.lki.presentation.modules.portfolio.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

import ru.tortador.lki.R
import ru.tortador.lki.databinding.ItemPortfolioStoryBinding
import ru.tortador.lki.util.DP
import ru.tortador.lki.util.HtmlSpan.Companion.toHtmlSpanned

internal class StoriesAdapter(
    private val stories: List<StoryItem>,
    private val onClick: (Int) -> Unit
) : RecyclerView.Adapter<StoriesAdapter.StoryVH>() {

    inner class StoryVH(val binding: ItemPortfolioStoryBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoryVH =
        StoryVH(
            ItemPortfolioStoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

    override fun onBindViewHolder(holder: StoryVH, position: Int) {
        val item = stories[position]
        holder.binding.storyTitle.text = item.previewTitle.toHtmlSpanned()
        /**
         * A null color skips the call, and a color string that Color.parseColor rejects is
         * ignored, so the title keeps whatever color it already had.
         */
        item.previewTitleTextColor?.let { color ->
            try {
                holder.binding.storyTitle.setTextColor(Color.parseColor(color))
            } catch (ignored: Exception) { }
        }

        /**
         * Corners are rounded by 26dp converted to pixels for this context, and a failed load
         * shows story_placeholder.
         */
        Glide.with(holder.itemView)
            .load(item.imageUrl)
            .transform(
                CenterCrop(),
                RoundedCorners(DP(26f).toPx(holder.binding.root.context).toInt())
            )
            .error(R.drawable.story_placeholder)
            .into(holder.binding.storyImage)

        /**
         * The position captured at bind time is what gets passed to onClick.
         */
        holder.itemView.setOnClickListener { onClick(position) }
    }

    override fun getItemCount(): Int = stories.size
}
