/*
 * A five-field code entry widget in which each field moves focus forward when filled and back when
 * erased. Text watchers advance focus when a field gets text, call emptyInput when it becomes
 * empty, and call enableContinue when the fifth field gets text. Backspace handlers clear a field,
 * refocus the previous one and disable the current one. getSMS joins the five texts, and
 * showRedSMS marks all fields red, shakes the view, and then blocks or restarts entry depending on
 * isBlock.
 */
package ru.tortador.lki.presentation.views.sms

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo

import ru.tortador.lki.databinding.ViewSmsEditRedesignBinding
import ru.tortador.lki.presentation.views.edittext.redesign.OpenEditTextRedesign

class SmsViewRedesign @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with this view as parent and attached, so the five fields are direct content of
     * this LinearLayout.
     */
    private val views = ViewSmsEditRedesignBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Called from any field's watcher whenever its text becomes empty; the default does nothing
     * until a caller assigns it.
     */
    var emptyInput: () -> Unit = { }

    /**
     * Called only from the fifth field's watcher, once that field holds text.
     */
    var enableContinue: () -> Unit = { }

    /**
     * Read only when the shake in showRedSMS ends: true disables all fields, false restarts entry.
     */
    var isBlock = false

    init {
        // At construction only the first field is enabled and focused and the keyboard is opened;
        // the other fields keep their layout state until reached.
        views.smsItem1.enableAndFocus()
        views.smsItem1.openKeyboard()

        views.smsItem1.setTextWatcher {
            if (it.isNotEmpty())
                views.smsItem2.enableAndFocus()
            else
                emptyInput.invoke()
        }
        views.smsItem2.setTextWatcher {
            if (it.isNotEmpty())
                views.smsItem3.enableAndFocus()
            else
                emptyInput.invoke()
        }
        views.smsItem3.setTextWatcher {
            if (it.isNotEmpty())
                views.smsItem4.enableAndFocus()
            else
                emptyInput.invoke()
        }
        views.smsItem4.setTextWatcher {
            if (it.isNotEmpty())
                views.smsItem5.enableAndFocus()
            else
                emptyInput.invoke()
        }
        // The fifth field is last, so filling it drops its focus instead of advancing.
        views.smsItem5.setTextWatcher {
            if (it.isNotEmpty())
            {
                views.smsItem5.clearFocus()
                enableContinue.invoke()
            }
            else
                emptyInput.invoke()
        }

        // The first field has no predecessor, so backspace only clears it and leaves it enabled.
        views.smsItem1.setBackSpace {
            views.smsItem1.clearText()
        }
        // Steps back one field: for example, backspace on field 2 clears field 2, focuses field 1
        // and disables field 2, while field 1 keeps its text.
        views.smsItem2.setBackSpace {
            views.smsItem2.clearText()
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
        // Only the first field is also made non-focusable.
        views.smsItem1.isFocusable = false
        views.smsItem1.isFocusableInTouchMode = false
        views.smsItem2.disable()
        views.smsItem3.disable()
        views.smsItem4.disable()
        views.smsItem5.disable()
    }

    /**
     * Joins the fields in order 1 to 5, so "1","2","3","4","5" gives "12345".
     */
    fun getSMS(): String {
        return views.smsItem1.text().plus(views.smsItem2.text())
            .plus(views.smsItem3.text()).plus(views.smsItem4.text())
            .plus(views.smsItem5.text())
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

    fun restart() {
        // After clearing, only the fifth field is explicitly disabled, and fields 2 to 4 stay as
        // clear() leaves them.
        clear()
        views.smsItem1.enableAndFocus()
        views.smsItem5.disable()
        views.smsItem1.openKeyboard()
    }

    fun showRedSMS() {
        // The error state is set before the shake so the red fields are visible while it runs, and
        // the branch is chosen from isBlock at the end of the 1000 ms.
        error()
        YoYo.with(Techniques.Shake)
            .duration(1000)
            .onEnd {
                if (isBlock)
                    disableAll()
                else
                    restart()
            }
            .playOn(this)
    }
}
