/*
 * Plays a one-shot celebration animation inside an inflated layout: four coins and three small
 * shapes slide outward from their layout positions while a goblet grows. Both helpers only create
 * ObjectAnimators and register them on the single shared AnimatorSet. Nothing moves until
 * startSetAnimation calls set.start() at its end. The animator groups have no ordering between
 * them, so they all begin together and differ only in duration and easing.
 */
package ru.tortador.lki.presentation.views.success

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import ru.tortador.lki.databinding.ViewSuccessBinding
import ru.tortador.lki.util.DP

class SuccessView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot true, so the layout's children become children of this
     * ConstraintLayout and are reached through binding.
     */
    private val binding = ViewSuccessBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Shared by both helpers: every animator they create is added here, and the set is started
     * once, in startSetAnimation.
     */
    private val set = AnimatorSet()

    /**
     * Each offset pair is a translation end point relative to the view's laid-out position.
     * Negative Y moves up and negative X moves left, so coinOne (-34, -21) drifts up-left and
     * coinFour (19, 17) drifts down-right.
     */
    fun startSetAnimation() {
        with(binding) {
            // Анимирование монеток
            coinOne.apply {
                animateDiagonal(
                    v = this,
                    targetY = DP(-34f).toPx(context),
                    targetX = DP(-21f).toPx(context)
                )
            }

            coinTwo.apply {
                animateDiagonal(
                    v = this,
                    targetY = DP(23f).toPx(context),
                    targetX = DP(-31f).toPx(context)
                )
            }

            coinThree.apply {
                animateDiagonal(
                    v = this,
                    targetY = DP(-40f).toPx(context),
                    targetX = DP(32f).toPx(context)
                )
            }

            coinFour.apply {
                animateDiagonal(
                    v = this,
                    targetY = DP(19f).toPx(context),
                    targetX = DP(17f).toPx(context)
                )
            }
            // Анимирование разного рода лоскутов
            dot.apply {
                animateDiagonal(
                    v = this,
                    targetY = DP(-28f).toPx(context),
                    targetX = DP(20f).toPx(context)
                )
            }

            plus.apply {
                animateDiagonal(
                    v = this,
                    targetY = DP(6f).toPx(context),
                    targetX = DP(-15f).toPx(context)
                )
            }

            multiply.apply {
                animateDiagonal(
                    v = this,
                    targetY = DP(-19f).toPx(context),
                    targetX = DP(17f).toPx(context)
                )
            }
            // Анимирование кубка
            goblet.apply {
                // Its 500 ms duration and AccelerateInterpolator apply only to the goblet's own
                // animators; the earlier animateDiagonal calls keep their own timing.
                animateScale(
                    v = this,
                    scaleEnd = 1f,
                    scaleStart = 0.5f
                )
            }
        }
        // Started only after every helper call above has registered its animators, so all groups
        // begin at the same moment.
        set.start()
    }

    /**
     * Animates both translations from 0 to the targets over 1000 ms with DecelerateInterpolator,
     * so the view starts fast and eases into its offset. The explicit 0 start means each run
     * begins from the layout position, not from wherever a previous run left the view.
     */
    private fun animateDiagonal(v: View, targetY: Float, targetX: Float){
        val moveInTop = ObjectAnimator.ofFloat(v, "translationY", 0f, targetY)
        val moveInRight = ObjectAnimator.ofFloat(v, "translationX", 0f, targetX)

        // Объединение анимаций
        set.playTogether(moveInRight, moveInTop)
        // Setting interpolator and duration after playTogether still takes effect, because the set
        // holds these same animator objects and has no duration of its own to override them.
        moveInRight.interpolator = DecelerateInterpolator()
        moveInRight.duration = 1000L
        moveInTop.interpolator = DecelerateInterpolator()
        moveInTop.duration = 1000L
    }

    /**
     * Scales X and Y together from scaleStart to scaleEnd. With the goblet's values of 0.5 to 1,
     * the view starts at half size and ends at normal size, speeding up toward the end.
     */
    private fun animateScale(v: View, scaleStart: Float, scaleEnd: Float){
        val scaleY = ObjectAnimator.ofFloat(v, "scaleY", scaleStart, scaleEnd)
        val scaleX = ObjectAnimator.ofFloat(v, "scaleX", scaleStart, scaleEnd)
        // Объединение анимаций
        set.playTogether(scaleX, scaleY)
        scaleX.interpolator = AccelerateInterpolator()
        scaleX.duration = 500L
        scaleY.interpolator = AccelerateInterpolator()
        scaleY.duration = 500L
    }

}
