/*
 * Plays the shared list of portfolio stories as a timed full-screen slideshow. `init` builds one
 * progress bar per story and shows the selected story. `showStory` fills in its image, texts and
 * optional link button, then restarts a coroutine timer that fills that story's bar and moves on
 * to the next story. A touch overlay and the lifecycle callbacks toggle the shared `isPaused`
 * flag, which the timer polls. Stepping before the first story or past the last one pops the back
 * stack.
 */
package ru.tortador.lki.presentation.modules.portfolio

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ru.tortador.lki.R
import ru.tortador.lki.databinding.FragmentPortfolioStoryBinding
import ru.tortador.lki.presentation.modules.AbstractFragment
import ru.tortador.lki.presentation.modules.portfolio.adapter.StoryItem
import ru.tortador.lki.util.DP
import ru.tortador.lki.util.HtmlSpan.Companion.toHtmlSpanned

class PortfolioStoryFragment : AbstractFragment() {

    private var _binding: FragmentPortfolioStoryBinding? = null
    /**
     * Throws if read before `onCreateView` has inflated the layout.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the activity, so this reads the list and start index that another screen wrote.
     */
    private val portfolioVM: PortfolioViewModel by activityViewModel()
    private var stories: List<StoryItem> = emptyList()
    /**
     * Doubles as the child index of the matching bar in `progressContainer`.
     */
    private var currentIndex = 0
    /**
     * Holds only the running timer; `startTimer` cancels it before launching another.
     */
    private var timerJob: Job? = null
    /**
     * The timer reads this flag while it runs; setting it never cancels the job.
     */
    private var isPaused = false

    companion object {
        private const val STORY_DURATION = 5000L
    }

    override val screenName: String = "Портфель - История"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPortfolioStoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        pauseStory()
    }

    override fun onResume() {
        super.onResume()
        resumeStory()
    }

    override fun init() {
        stories = portfolioVM.storiesList
        // Clamps the start index into the list, e.g. 7 with 3 stories becomes 2.
        currentIndex = portfolioVM.selectedStoryIndex.coerceIn(0, stories.lastIndex)

        setupProgressBars()
        showStory(currentIndex)

        // Kept in the listener's closure so that `ACTION_UP` can measure how long the press
        // lasted.
        var touchStartTime = 0L

        // Holding pauses the story; a short tap switches to the previous or next story by side
        binding.clickOverlay.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    touchStartTime = System.currentTimeMillis()
                    pauseStory()
                    true
                }
                MotionEvent.ACTION_UP -> {
                    val touchDuration = System.currentTimeMillis() - touchStartTime
                    resumeStory()
                    // Under 200 ms counts as a tap. A longer press only pauses and then resumes
                    // the current story.
                    if (touchDuration < 200) {
                        val width = v.width
                        // Splits the overlay in half. On a 400 px wide view, a tap at x=100 goes
                        // back and a tap at x=300 goes forward.
                        if (event.x < width / 2f) {
                            showPrevStory()
                        } else {
                            showNextStory()
                        }
                    }
                    true
                }
                MotionEvent.ACTION_CANCEL -> {
                    resumeStory()
                    true
                }
                else -> false
            }
        }

        binding.closeButtonBackground.setOnClickListener { dismiss() }
    }

    private fun setupProgressBars() {
        // Clears old bars first so that a repeated `init` does not add a second set.
        binding.progressContainer.removeAllViews()
        stories.forEachIndexed { index, _ ->
            val progressBar = ProgressBar(requireContext(), null, android.R.attr.progressBarStyleHorizontal).apply {
                max = 1000
                progress = 0
                isIndeterminate = false
                // Zero width with weight 1 gives every bar an equal share of the row.
                layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f).apply {
                    // Adds a 4 dp gap after every bar except the last.
                    if (index != stories.lastIndex) marginEnd = DP(4f).toPx(binding.root.context).toInt()
                }
                progressDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.story_progress)
            }
            binding.progressContainer.addView(progressBar)
        }
    }

    private fun showStory(index: Int) {
        // Any index outside the list closes the screen instead of failing; `showNextStory` and
        // `showPrevStory` also dismiss at the ends.
        if (index < 0 || index >= stories.size) {
            dismiss()
            return
        }

        currentIndex = index
        val story = stories[index]

        updateProgressBars()

        Glide.with(this)
            .load(story.imageUrl)
            .placeholder(binding.storyImage.drawable)
            .error(R.color.gray_background)
            .transition(DrawableTransitionOptions.withCrossFade(150))
            .into(binding.storyImage)

        binding.storyTitle.text = story.title.toHtmlSpanned()
        // A missing or unparsable colour leaves the title with the colour it already had.
        story.titleTextColor?.let { colorStr ->
            try {
                binding.storyTitle.setTextColor(Color.parseColor(colorStr))
            } catch (e: Exception) {
            }
        }

        binding.storyDescription.text = story.description.toHtmlSpanned()
        story.descriptionTextColor?.let { colorStr ->
            try {
                binding.storyDescription.setTextColor(Color.parseColor(colorStr))
            } catch (e: Exception) {
            }
        }
        if (!story.buttonTitle.isNullOrBlank()) {
            binding.linkButton.text = story.buttonTitle
            binding.linkButton.visibility = View.VISIBLE
            // The listener captures this story. A button with a title but no URL does nothing when
            // tapped.
            binding.linkButton.setOnClickListener {
                story.buttonUrl?.let { url ->
                    openWebSite(url)
                }
            }
        } else {
            binding.linkButton.visibility = View.GONE
        }

        startTimer()
    }

    private fun startTimer() {
        timerJob?.cancel()
        timerJob = lifecycleScope.launch {
            // `updateProgressBars` has just reset this bar to 0, so the count starts from zero.
            val progressBar = binding.progressContainer.getChildAt(currentIndex) as ProgressBar
            var progress = progressBar.progress

            // Counts 0 through 1000 one step at a time, which is 1001 steps of at least 5 ms each,
            // so about 5 seconds per story.
            while (progress <= 1000) {
                if (!isPaused) {
                    progressBar.progress = progress
                    delay(5)
                    progress++
                } else {
                    // While paused, the flag is checked every 50 ms and the progress value is
                    // held.
                    delay(50)
                }
            }

            if (progress > 1000) {
                showNextStory()
            }
        }
    }

    private fun showNextStory() {
        if (currentIndex < stories.lastIndex) {
            showStory(currentIndex + 1)
        } else {
            dismiss()
        }
    }

    private fun showPrevStory() {
        if (currentIndex > 0) {
            showStory(currentIndex - 1)
        } else {
            dismiss()
        }
    }

    private fun pauseStory() {
        isPaused = true
    }

    private fun resumeStory() {
        if (isPaused) {
            isPaused = false
        }
    }

    private fun dismiss() {
        // Leaves the screen by popping this destination off the navigation back stack.
        findNavController().popBackStack()
    }

    /**
     * Fills the bars before the current story and empties the current and later ones. With index 2
     * of 4, bars 0 and 1 are full and bars 2 and 3 are empty.
     */
    private fun updateProgressBars() {
        for (i in 0 until binding.progressContainer.childCount) {
            val progressBar = binding.progressContainer.getChildAt(i) as ProgressBar
            when {
                i < currentIndex -> progressBar.progress = progressBar.max
                i == currentIndex -> progressBar.progress = 0
                else -> progressBar.progress = 0
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the timer so it cannot touch views after they are gone.
        timerJob?.cancel()
    }

    private fun openWebSite(url: String) {
        try {
            val webpage: Uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, webpage)
            val context = binding.root.context
            // If no app can handle the view intent, the exception is caught and a snackbar is
            // shown instead.
            context.startActivity(intent)
        } catch (e: Exception) {
            showErrorSnackBar("Не найдено приложение браузера на устройстве")
        }
    }
}
