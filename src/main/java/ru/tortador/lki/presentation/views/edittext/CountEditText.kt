/*
 * Whole-number field with plus and minus buttons that step the value by one. The value lives only
 * as the input's text: count parses it to BigInteger on every read and writes it back as text.
 * setCountBuffer mirrors the text into inputBuffer and fills the lots label with a plural string
 * for the current count, or with a replacement supplied by the caller. Construction seeds the text
 * with "0" and fills the buffer once, so the labels match the starting value.
 */
package ru.tortador.lki.presentation.views.edittext

import android.content.Context
import android.text.Selection
import android.text.Spannable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import java.math.BigInteger
import ru.tortador.lki.R
import ru.tortador.lki.databinding.ViewEditTextCountBinding

class CountEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BrokerEditText(context, attrs, defStyleAttr) {

    private val views = ViewEditTextCountBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    override val inputLayout: TextInputLayout = views.inputLayout
    override val input: TextInputEditText = views.viewCountInput
    override val icon: ImageView = views.descriptionInfo
    override val line: View = views.line
    override val description: TextView = views.description
    private val lots: TextView = views.lots
    private val inputBuffer: TextView = views.inputBuffer
    private val plusIcon: ImageView = views.countIncrease
    private val minusIcon: ImageView = views.countDecrease

    init {
        val attributes =
            context.obtainStyledAttributes(attrs, R.styleable.CorrectEditText)

        setHint(attributes.getString(R.styleable.CorrectEditText_title) ?: "")
        setDescription(attributes.getString(R.styleable.CorrectEditText_description) ?: "")
        setIcon(
            attributes.getResourceId(
                R.styleable.CorrectEditText_icon,
                R.drawable.ic_incorrect
            )
        )
        attributes.recycle()

        inputLayout.setOnClickListener {
            input.requestFocus()
        }

        // Clears a lone "0" on focus so typing replaces it, and writes "0" back when focus leaves
        // an empty field; here there is no switch to turn this off.
        setFocusListener {
                hasFocus ->
            if (hasFocus && text() == "0") setText("")

            if (!hasFocus && text() == "") setText("0")
        }

        setDigitsOnlyInputType()

        input.setText(BigInteger.valueOf(0).toString())

        setCountBuffer()

        plusIcon.setOnClickListener {
            increaseCount()
        }

        minusIcon.setOnClickListener {
            decreaseCount()
        }
    }

    var count: BigInteger
        get() = try {
            BigInteger(input.text.toString())
        } catch (e: Exception) {
            BigInteger.ZERO
        }
        set(value) {
            input.setText(value.toString())
        }

    fun setCountBuffer(lotsReplaceText: String? = null){
        inputBuffer.text = input.text

        if (lotsReplaceText != null){
            lots.text = lotsReplaceText
            return
        }

        // count.toInt() picks the plural form and count itself is the format argument; toInt keeps
        // only the low 32 bits for values beyond the Int range.
        lots.text = resources.getQuantityString(
            R.plurals.trade_lots,
            count.toInt(),
            count
        )
    }

    fun isHollow(): Boolean {
        // Compares the text, not the count, so only an empty field or exactly "0" is hollow; "00"
        // is not.
        return input.text.toString().length == 0 ||
                input.text.toString() == "0"
    }

    private fun increaseCount(){
        count = count.add(BigInteger.ONE)
        input.requestFocus()
        setCursorToEnd()
    }

    private fun decreaseCount(){
        val currentValue = count

        input.requestFocus()
        // At zero nothing changes, so the minus button never makes the count negative.
        if (currentValue > BigInteger.valueOf(0)){
            count = currentValue - BigInteger.ONE
        }

        setCursorToEnd()
    }

    private fun setCursorToEnd() {
        val length = input.length()
        // The cast holds because an EditText's text is Editable, which is Spannable; the caret
        // lands after the last digit.
        Selection.setSelection(input.text as Spannable, length)
    }

    fun setCountError(error: String) {
        plusIcon.setImageResource(R.drawable.ic_red_simple_plus)
        minusIcon.setImageResource(R.drawable.ic_red_simple_minus)
        setError(error)
    }

    private fun setCountNormal(description: String) {
        plusIcon.setImageResource(R.drawable.ic_green_simple_plus)
        minusIcon.setImageResource(R.drawable.ic_green_simple_minus)
        setNormal(description)
    }
}
