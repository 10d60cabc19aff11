package ru.tortador.lki.presentation.views.edittext

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import ru.tortador.lki.R
import ru.tortador.lki.databinding.ViewEditTextBinding
import ru.tortador.lki.presentation.views.date.BrokerDatePicker
import ru.tortador.lki.util.DateFormatter
import ru.tortador.lki.util.DateMask

/**
 * A date input shown as dd.MM.yyyy. The date is typed (the dots are put in while typing) or picked
 * in a BrokerDatePicker opened by the calendar icon. Bounds are epoch milliseconds and apply to
 * both ways; a complete typed date that does not exist or is out of bounds marks the field as an
 * error without description.
 */
class DatePickerEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BrokerEditText(context, attrs, defStyleAttr) {

    private val views = ViewEditTextBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    override val inputLayout = views.inputLayout
    override val input = views.input
    override val icon = views.icon
    override val line = views.line
    override val description = views.description

    private var minDate: Long? = null
    private var maxDate: Long? = null
    private var isLocalComparison = false
    private var isDateError = false
    private var onPick: (Long) -> Unit = {}

    init {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.DatePickerEditText)
        setHint(attributes.getString(R.styleable.DatePickerEditText_title) ?: "")
        setDescription(attributes.getString(R.styleable.DatePickerEditText_description) ?: "")
        setIcon(attributes.getResourceId(R.styleable.DatePickerEditText_icon, android.R.drawable.ic_menu_my_calendar))
        attributes.recycle()

        input.inputType = InputType.TYPE_CLASS_DATETIME or InputType.TYPE_DATETIME_VARIATION_DATE
        setMaxLength(DATE_FORMAT.length)
        input.addTextChangedListener(object : TextWatcher {
            private var isDeleting = false

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                isDeleting = after < count
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable) {
                if (!isDeleting) DateMask.addSeparator(s)?.let { s.append(it) }
                checkDate(s.toString())
            }
        })
        icon.setOnClickListener { showPicker() }
        setFocusListener()
    }

    /**
     * The date as yyyy-MM-dd, or "" while the text is not a whole date.
     */
    fun getDate(): String = DateFormatter.withLine(text())

    /**
     * [date] is yyyy-MM-dd; null or "" empties the field.
     */
    fun setDateText(date: String?) {
        input.setText(DateFormatter.withPoint(date ?: ""))
    }

    /**
     * [date] is an ISO-8601 date-time with offset (shown in the device zone) or already dd.MM.yyyy.
     */
    fun setDateTextWithPoint(date: String) {
        input.setText(DateFormatter.convertDateFullYear(date).ifEmpty { date })
    }

    fun setCurrentDate(calendar: Calendar) = apply {
        input.setText(DateFormatter.withPoint(calendar))
    }

    /**
     * A null bound is left as it was.
     */
    fun setMinMaxDate(minDate: Long?, maxDate: Long?) = apply {
        minDate?.let { this.minDate = it }
        maxDate?.let { this.maxDate = it }
    }

    fun setMinDate(minDate: Long) {
        this.minDate = minDate
    }

    fun setMaxDate(maxDate: Long) {
        this.maxDate = maxDate
    }

    /**
     * Caps the field at the end of today.
     */
    fun onlyPast() = apply {
        maxDate = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
            set(Calendar.SECOND, 59)
            set(Calendar.MILLISECOND, 999)
        }.timeInMillis
    }

    /**
     * [listener] gets the start of the chosen day (device zone) in milliseconds, for a date picked
     * in the dialog or typed in full within the bounds.
     */
    fun setPickListener(listener: (Long) -> Unit) = apply {
        onPick = listener
    }

    /**
     * By default a typed date is read as UTC midnight (as DateFormatter.toSimpleDate does) when it
     * is checked against the bounds; with true it is read in the device zone.
     */
    fun setUseLocalComparison(isLocal: Boolean) {
        isLocalComparison = isLocal
    }

    fun clear() {
        clearText()
    }

    fun changeCalendarVisibility(isVisible: Boolean) {
        icon.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Leaves the date as it is: the field can be neither typed in nor picked.
     */
    fun disableCalendar() {
        disable()
        changeCalendarVisibility(false)
    }

    private fun checkDate(text: String) {
        val isWhole = text.length == DATE_FORMAT.length
        val millis = if (isWhole) parse(text, isLocalComparison)?.time else null
        val isError = isWhole &&
                (millis == null || millis < (minDate ?: Long.MIN_VALUE) || millis > (maxDate ?: Long.MAX_VALUE))
        if (isError) {
            isDateError = true
            setErrorWithoutDescription()
        } else {
            if (isDateError) {
                isDateError = false
                setNormalWithoutDescription()
            }
            if (isWhole) parse(text, true)?.let { onPick(it.time) }
        }
    }

    private fun showPicker() {
        if (!input.isEnabled) return
        val shown = Calendar.getInstance()
        parse(text(), true)?.let { shown.time = it }
        BrokerDatePicker(context).apply {
            updateDate(shown.get(Calendar.YEAR), shown.get(Calendar.MONTH), shown.get(Calendar.DAY_OF_MONTH))
            minDate?.let { datePicker.minDate = it }
            maxDate?.let { datePicker.maxDate = it }
            setOnDateSetListener { _, year, month, dayOfMonth ->
                val picked = Calendar.getInstance().apply {
                    clear()
                    set(year, month, dayOfMonth)
                }
                input.setText(DateFormatter.withPoint(picked))
            }
        }.show()
    }

    private fun parse(text: String, isLocal: Boolean): Date? = try {
        SimpleDateFormat(DATE_FORMAT).apply {
            isLenient = false
            if (!isLocal) timeZone = TimeZone.getTimeZone("UTC")
        }.parse(text)
    } catch (_: Exception) {
        null
    }

    private companion object {
        const val DATE_FORMAT = "dd.MM.yyyy"
    }
}
