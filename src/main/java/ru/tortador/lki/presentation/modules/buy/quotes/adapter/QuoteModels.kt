/*
 * View-type ids for the three row kinds of the quotes list: title, instrument and advertise.
 */
package ru.tortador.lki.presentation.modules.buy.quotes.adapter

const val TYPE_TITLE = 1
const val TYPE_INSTRUMENT = 2
const val TYPE_ADVERTISE = 3
