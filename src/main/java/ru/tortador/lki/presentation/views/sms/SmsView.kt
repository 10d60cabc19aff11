/*
 * Lays out five SMS code cells and moves focus along them. Typing in a cell enables and focuses
 * the next one, and filling the fifth disables it and calls compareSMS. Backspace in cells two to
 * five clears that cell, focuses the previous one and disables the current one; in the first cell
 * it only clears. On a mismatch, showRedSMS paints every cell red and shakes the view for a
 * second. Then it either locks the cells when isBlock is set or restarts entry from the first
 * cell.
 */
package ru.tortador.lki.presentation.views.sms

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import ru.tortador.lki.databinding.ViewSmsEditBinding

class SmsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val views = ViewSmsEditBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * When true, the shake after a wrong code ends with the cells disabled instead of a restart.
     */
    var isBlock = false

    var updateSMS: () -> Unit = {}
    /**
     * Invoked once the fifth cell receives text; getSMS then returns all five cells.
     */
    var compareSMS: () -> Unit = {}

    /**
     * Entry starts with only the first cell active and the keyboard open. The watchers below chain
     * input forward, one cell at a time.
     */
    init {
        views.smsItem1.enableAndFocus()
        views.smsItem1.openKeyboard()
        views.smsItem1.setTextWatcher { key ->
            if (key.isNotEmpty()) {
                views.smsItem2.enableAndFocus()
            }
        }
        views.smsItem2.setTextWatcher { key ->
            if (key.isNotEmpty()) {
                views.smsItem3.enableAndFocus()
            }
        }
        views.smsItem3.setTextWatcher { key ->
            if (key.isNotEmpty()) {
                views.smsItem4.enableAndFocus()
            }
        }
        views.smsItem4.setTextWatcher { key ->
            if (key.isNotEmpty()) {
                views.smsItem5.enableAndFocus()
            }
        }
        views.smsItem5.setTextWatcher { key ->
            if (key.isNotEmpty()) {
                // The last cell disables itself, so no more input arrives while the code is
                // checked.
                views.smsItem5.disable()
                compareSMS()
            }
        }

        // The first cell has no earlier cell to return to, so backspace only clears it.
        views.smsItem1.setBackSpace {
            views.smsItem1.clearText()
        }
        views.smsItem2.setBackSpace {
            views.smsItem2.clearText()
            // Focusing the previous cell also fires its focus listener, which empties it. As a
            // result, one backspace clears both this cell and the previous one.
            views.smsItem1.enableAndFocus()
            views.smsItem2.disable()
        }
        views.smsItem3.setBackSpace {
            views.smsItem3.clearText()
            views.smsItem2.enableAndFocus()
            views.smsItem3.disable()
        }
        views.smsItem4.setBackSpace {
            views.smsItem4.clearText()
            views.smsItem3.enableAndFocus()
            views.smsItem4.disable()
        }
        views.smsItem5.setBackSpace {
            views.smsItem5.clearText()
            views.smsItem4.enableAndFocus()
            views.smsItem5.disable()
        }
    }

    private fun disableAll() {
        views.smsItem1.disable()
        // Only the first cell also loses focusability, in both touch and non-touch modes. Nothing
        // in this class sets these flags back.
        views.smsItem1.isFocusable = false
        views.smsItem1.isFocusableInTouchMode = false
        views.smsItem2.disable()
        views.smsItem3.disable()
        views.smsItem4.disable()
        views.smsItem5.disable()
    }

    /**
     * Concatenates the cell texts in order, first to fifth.
     */
    fun getSMS(): String {
        return views.smsItem1.text() +
                views.smsItem2.text() +
                views.smsItem3.text() +
                views.smsItem4.text() +
                views.smsItem5.text()
    }

    fun error() {
        views.smsItem1.error()
        views.smsItem2.error()
        views.smsItem3.error()
        views.smsItem4.error()
        views.smsItem5.error()
    }

    fun clear() {
        views.smsItem1.clear()
        views.smsItem2.clear()
        views.smsItem3.clear()
        views.smsItem4.clear()
        views.smsItem5.clear()
    }

    /**
     * clear also drops the red state. The fifth cell is disabled because the previous pass may
     * have left it enabled.
     */
    fun restart() {
        clear()
        views.smsItem1.enableAndFocus()
        views.smsItem5.disable()
        views.smsItem1.openKeyboard()
    }

    /**
     * The red state is applied before the shake starts. The lock or restart waits for the
     * animation's end, so the red cells stay visible for the full second.
     */
    fun showRedSMS() {
        error()
        YoYo.with(Techniques.Shake).duration(1000).onEnd {
            if (isBlock) {
                disableAll()
            } else {
                restart()
            }
        }.playOn(this)
    }
}
