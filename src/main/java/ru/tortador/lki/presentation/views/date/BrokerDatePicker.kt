/*
 * A date picker dialog that always opens with the app's broker date-picker theme overlay.
 */
package ru.tortador.lki.presentation.views.date

import android.app.DatePickerDialog
import android.content.Context

import ru.tortador.lki.R

class BrokerDatePicker constructor(context: Context) : DatePickerDialog(context, R.style.ThemeOverlay_Broker_DatePicker)
