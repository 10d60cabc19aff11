package ru.tortador.lki.presentation.views.toolbar

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import ru.tortador.lki.R

/**
 * Top bar: back arrow, then a title or a search input, then the clear, search and settings icons.
 * Only the back arrow and the title show until a screen asks for the others: showSearchInput puts
 * the input in place of the title, onSearch shows the search icon, onSettings or showSettings the
 * settings icon, showClear the clear icon (which empties the input once setDefaultInputClear is
 * called). hideBack hides the back arrow; hideBack, onSearch and onSettings return the bar.
 */
class ToolbarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val backIcon: ImageView
    private val titleText: TextView
    private val input: EditText
    private val clearIcon: ImageView
    private val searchIcon: ImageView
    private val settingsIcon: ImageView

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        LayoutInflater.from(context).inflate(R.layout.view_toolbar, this, true)
        backIcon = findViewById(R.id.back)
        titleText = findViewById(R.id.title)
        input = findViewById(R.id.searchInput)
        clearIcon = findViewById(R.id.clear)
        searchIcon = findViewById(R.id.search)
        settingsIcon = findViewById(R.id.settings)

        val attrArray = context.obtainStyledAttributes(attrs, R.styleable.ToolbarView)
        titleText.text = attrArray.getString(R.styleable.ToolbarView_title)
        attrArray.recycle()
    }

    fun title(text: String) {
        titleText.text = text
    }

    fun title(@StringRes res: Int) {
        titleText.setText(res)
    }

    fun onBack(action: () -> Unit) {
        backIcon.setOnClickListener { action() }
    }

    fun hideBack(): ToolbarView {
        backIcon.isVisible = false
        return this
    }

    fun showSearchInput(isShown: Boolean) {
        input.isVisible = isShown
        titleText.isVisible = !isShown
    }

    /**
     * [onSearch] runs on the keyboard's search action.
     */
    fun setupSearchInput(onSearch: () -> Unit) {
        input.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                onSearch()
                true
            } else false
        }
    }

    fun getSearchInput(): EditText = input

    fun getSearchText(): String = input.text.toString()

    /**
     * The caret goes to the end of the text.
     */
    fun setSearchText(text: String) {
        input.setText(text)
        input.setSelection(input.length())
    }

    fun setSearchHint(hint: String) {
        input.hint = hint
    }

    fun showClear(isShown: Boolean) {
        clearIcon.isVisible = isShown
    }

    fun setDefaultInputClear() {
        clearIcon.setOnClickListener { input.text.clear() }
    }

    fun focusInput() {
        input.requestFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT)
    }

    fun onSearch(action: () -> Unit): ToolbarView {
        searchIcon.isVisible = true
        searchIcon.setOnClickListener { action() }
        return this
    }

    fun showSettings(isShown: Boolean) {
        settingsIcon.isVisible = isShown
    }

    fun onSettings(action: () -> Unit): ToolbarView {
        settingsIcon.isVisible = true
        settingsIcon.setOnClickListener { action() }
        return this
    }
}
