package ru.tortador.lki.presentation.modules.buy.quotes.adapter

/**
 * Distinct view type ids, one per kind of item in this list.
 */
const val TYPE_TITLE = 0x01.toInt()
const val TYPE_INSTRUMENT = 0x02.toInt()
const val TYPE_ADVERTISE = 0x03.toInt()
