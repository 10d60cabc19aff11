/*
 * Manages a bar that appears only while the soft keyboard is open. After activate attaches a
 * layout listener to container, each layout pass checks the keyboard insets, shows this view,
 * hides forGoneViews and runs the matching callback. The select button moves focus from the
 * focused field in list to the field named by its nextFocusForwardId, then scrolls scroll to it.
 * enable and disable connect or disconnect the middle button and btnConfirm from done. Callers set
 * the public fields before activate, and deactivate resets them all.
 */
package ru.tortador.lki.presentation.modules.trade.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import java.lang.ref.WeakReference
import ru.tortador.lki.R
import ru.tortador.lki.databinding.ViewKeyboardWithMiddleButtonBinding
import ru.tortador.lki.presentation.views.edittext.BrokerEditText

@SuppressLint("SuspiciousIndentation", "ClickableViewAccessibility")
class KeyboardButtonsMiddleButtonView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    /**
     * attachToRoot is true, so the layout's children become children of this LinearLayout.
     */
    private val views = ViewKeyboardWithMiddleButtonBinding.inflate(LayoutInflater.from(context), this, true)

    var list: MutableList<BrokerEditText> = mutableListOf()
    var scroll: ScrollView? = null
    var container: ViewGroup? = null
    var btnConfirm: AppCompatButton? = null
    var forGoneViews = mutableListOf<View>()
    var done : ()-> Unit = {}
    var onShowKeyboardAction : ()-> Unit = {}
    var onHideKeyboardAction : ()-> Unit = {}

    /**
     * Nothing here changes this from true. With true, the condition in nextSelect is always false,
     * so a hidden next field is made visible and focused. With false, hidden fields are skipped by
     * recursing from them.
     */
    private var selectIfGone = true

    private val weakThis = WeakReference(this)

    /**
     * The geometry arguments are ignored, so any layout change of container re-checks keyboard
     * visibility.
     */
    private val layoutListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
        updateKeyboardVisibly()
    }

    init {
        views.btnSelect.setOnClickListener {
            // If no field reports input focus, nextSelect gets null, no id matches, and nothing
            // happens.
            nextSelect(currentView())
        }
    }

    // Shows this view and hides forGoneViews while the soft keyboard is open, and the reverse otherwise
    private fun updateKeyboardVisibly() {
        // Nothing happens until container is set, and missing root insets count as the keyboard
        // being hidden.
        container?.let { parent ->
            val rootWindowInsets = ViewCompat.getRootWindowInsets(parent)
            if (rootWindowInsets != null && rootWindowInsets.isVisible(WindowInsetsCompat.Type.ime())) {
                forGoneViews.forEach { it.visibility = View.GONE }
                visibility = View.VISIBLE
                weakThis.get()?.onShowKeyboardAction?.invoke()
            } else {
                visibility = View.GONE
                weakThis.get()?.onHideKeyboardAction?.invoke()
                forGoneViews.forEach { it.visibility = View.VISIBLE }
            }
        }
    }

    /**
     * Swaps the select button for the hide button; the given listener replaces any earlier one.
     */
    fun showButtonHide(hide: OnClickListener) {
        views.btnHide.visibility = View.VISIBLE
        views.btnSelect.visibility = View.GONE
        views.btnHide.setOnClickListener(hide)
    }

    fun activate() {
        // The listener is attached at most once. deactivate removes it before nulling container.
        container?.removeOnLayoutChangeListener(layoutListener)
        container?.addOnLayoutChangeListener(layoutListener)
    }

    fun deactivate() {
        done = {}
        onShowKeyboardAction = {}
        onHideKeyboardAction = {}
        list = mutableListOf()
        scroll = null
        container?.removeOnLayoutChangeListener(layoutListener)
        container = null
        btnConfirm = null
        forGoneViews = mutableListOf()
        // This leaves the hide button showing with a no-op listener and the select button gone.
        showButtonHide { }
    }

    private fun nextSelect(view: View?) {
        // Example: if the focused field's nextFocusForwardId equals the id of the second field in
        // list, that field is the target. If no field in list has that id, nothing is focused.
        val target = list.find { view?.nextFocusForwardId == it.id }

        target?.let {
            if ((it.visibility == View.VISIBLE || !selectIfGone) && it.visibility != View.VISIBLE) {
                nextSelect(it)
            } else {
                it.visibility = View.VISIBLE
                it.requestFocus()
                scroll(it)
            }
        }
    }

    private fun scroll(target: BrokerEditText) {
        // x and y are relative to the field's own parent. y is moved up by 128 pixels to leave
        // space above the field, so a field at y 600 scrolls to 472.
        scroll?.smoothScrollTo(target.x.toInt(), target.y.toInt() - 128)
    }

    private fun currentView(): BrokerEditText? {
        return list.find { it.isInputFocused }
    }

    fun enable() {
        btnConfirm?.isEnabled = true
        views.middleButton.isEnabled = true
        if (btnConfirm != null) {
            // done is read through weakThis at click time, so reassigning done later still takes
            // effect without calling enable again.
            btnConfirm?.setOnClickListener { weakThis.get()?.done?.invoke() }
        }
        views.middleButton.setOnClickListener { weakThis.get()?.done?.invoke() }
    }

    fun disable() {
        btnConfirm?.isEnabled = false
        views.middleButton.isEnabled = false
        if (btnConfirm != null) {
            // Besides disabling, the click handlers are replaced with no-ops.
            btnConfirm?.setOnClickListener { }
        }
        views.middleButton.setOnClickListener { }
    }

    fun initBuyButton() {
        // Resources are resolved from rootView's context.
        views.middleButton.text = rootView.context.getString(R.string.btn_buy)
        views.middleButton.setTextColor(rootView.context.getColorStateList(R.color.green_button_text_color_selector))
        views.middleButton.setBackgroundResource(R.drawable.green_button_background_selector)
    }

    fun initSellButton() {
        views.middleButton.text = rootView.context.getString(R.string.btn_sell)
        views.middleButton.setTextColor(rootView.context.getColorStateList(R.color.black_button_text_color_selector))
        views.middleButton.setBackgroundResource(R.drawable.orange_button_background_selector)
    }

    fun setButtonText(text: String) {
        views.middleButton.text = text
    }

    fun hideSelector() {
        // INVISIBLE keeps the button's space in the layout, unlike GONE in showButtonHide.
        views.btnSelect.visibility = View.INVISIBLE
    }

    fun showSelector() {
        views.btnSelect.visibility = View.VISIBLE
    }

    fun hideShowBtn() {
        views.btnHide.visibility = View.INVISIBLE
    }

}
