/*
 * Wraps BrokerEditText around its own inflated layout and hands the inner views to the base class
 * through the overridden properties. Construction reads the title, description and icon from XML
 * attributes, then installs a focus listener. The listener clears a lone "0" while the field is
 * being edited and writes "0" back when the field is left empty, unless auto-fill is switched off.
 * A separate symbol label can be set directly, or shown and hidden by a text watcher as the text
 * becomes non-empty or empty.
 */
package ru.tortador.lki.presentation.views.edittext

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import ru.tortador.lki.R
import ru.tortador.lki.databinding.ViewBufferEditTextBinding

class BufferEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BrokerEditText(context, attrs, defStyleAttr){

    private val views = ViewBufferEditTextBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    override val inputLayout = views.inputLayout
    override val input = views.input
    override val icon = views.icon
    override val line = views.line
    override val description = views.description
    private val symbol = views.symbol
    private val inputBuffer = views.inputBuffer

    /**
     * Read by the focus listener at each focus change; when false, leaving an empty field keeps it
     * empty instead of writing "0".
     */
    private var autoFillZero = true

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

        // A tap anywhere on the layout moves focus into the inner input.
        inputLayout.setOnClickListener {
            input.requestFocus()
        }

        setupFocusListener()

        hideIcon()
    }

    private fun setupFocusListener(){
        setFocusListener {
            hasFocus ->
            if (hasFocus && text() == "0") setText("")

            if (!hasFocus && text() == "" && autoFillZero) setText("0")
        }
    }

    /**
     * Both toggles return this so they can be chained right after construction, e.g.
     * field.disableAutoFillZero().
     */
    fun disableAutoFillZero(): BufferEditText{
        autoFillZero = false
        setupFocusListener()
        return this
    }

    fun enableAutoFillZero(): BufferEditText{
        autoFillZero = true
        setupFocusListener()
        return this
    }

    fun setSymbol(newSymbol: String){
        inputBuffer.text = input.text
        symbol.text = newSymbol
    }

    fun setNormalSymbol(){
        setSymbolColor(symbol.context.getColor(R.color.main_text))
    }

    fun setErrorSymbol(){
        setSymbolColor(symbol.context.getColor(R.color.red))
    }

    fun setGraySymbol(){
        setSymbolColor(symbol.context.getColor(R.color.divider_gray))
    }

    fun setSymbolColor(newColor: Int){
        symbol.setTextColor(newColor)
    }

    fun setAutoSymbol(string: String){
        // On each text change, non-empty text refreshes inputBuffer through setSymbol and shows
        // the symbol; empty text hides it with GONE so it takes no space.
        setTextWatcher {
            if (it.isNotEmpty()) {
                setSymbol(string)
                symbol.visibility = View.VISIBLE
            } else symbol.visibility = View.GONE
        }
    }
}
