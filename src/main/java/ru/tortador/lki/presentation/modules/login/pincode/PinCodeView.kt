/*
 * Draws PIN entry progress as a row of four lamps, which are inflated from the view binding and
 * kept in order in a list. Callers pass in the current digit count through set. It pulses the
 * newest lamp and colours each lamp green or gray. error and disable repaint every lamp red or
 * disabled, and each repaint goes through Lamp.updateState, which swaps the view's background
 * drawable.
 */
package ru.tortador.lki.presentation.modules.login.pincode

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import ru.tortador.lki.R
import ru.tortador.lki.databinding.ViewPinCodeBinding

class PinCodeView : LinearLayout {

    /**
     * Property initializers run before the init block, and attachToParent is true, so the lamp
     * views exist as children of this layout when init reads them.
     */
    private val binding = ViewPinCodeBinding.inflate(LayoutInflater.from(context), this, true)
    private val lamps: ArrayList<Lamp> = arrayListOf()

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)

    /**
     * The list index matches the digit position: lamp0 lights for the first digit and lamp3 for
     * the fourth.
     */
    init {
        lamps.add(Lamp(binding.lamp0))
        lamps.add(Lamp(binding.lamp1))
        lamps.add(Lamp(binding.lamp2))
        lamps.add(Lamp(binding.lamp3))
    }

    fun set(pin: PinCode, isDelete: Boolean = false) {
        set(pin.length(), isDelete)
    }

    /**
     * n is the number of digits entered. With n = 2 and no delete, lamp 1 pulses, lamps 0 and 1
     * turn green and lamps 2 and 3 turn gray. When n is 0 or 4, or isDelete is true, there is no
     * pulse and the lamps are only repainted. If n is above the lamp count, getOrNull finds no
     * lamp to pulse and every lamp turns green.
     */
    fun set(n: Int, isDelete: Boolean) {
        if (!isDelete && n != lamps.size && n != 0) {
            val animation: Animation = AnimationUtils.loadAnimation(context, R.anim.pulse)
            lamps.getOrNull(n - 1)?.view?.startAnimation(animation)
        }

        for (position in 0 until lamps.size)
            lamps.getOrNull(position)?.updateState(if (n > position) State.GREEN() else State.GRAY())
    }

    fun error() {
        lamps.forEach { it.updateState(State.RED()) }
    }

    fun disable() {
        lamps.forEach { it.updateState(State.DISABLE()) }
    }

    inner class Lamp constructor(
        val view: View,
        private var state: State = State.GRAY()
    ) {

        fun updateState(state: State) {
            this.state = state

            view.background = AppCompatResources.getDrawable(context, state.color)
        }
    }

    /**
     * Each subclass only fixes a background drawable, and a new instance is created for every
     * update.
     */
    sealed class State(
        @DrawableRes
        val color: Int
    ) {
        class DISABLE : State(R.drawable.pin_code_lamp_disable)
        class GREEN : State(R.drawable.pin_code_lamp_green)
        class GRAY : State(R.drawable.pin_code_lamp_gray)
        class RED : State(R.drawable.pin_code_lamp_red)
    }
}
