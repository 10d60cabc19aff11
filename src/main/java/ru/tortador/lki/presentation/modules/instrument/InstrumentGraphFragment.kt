package ru.tortador.lki.presentation.modules.instrument

/**
 * Five minutes in milliseconds: 5 * 60 * 1000 = 300,000.
 */
const val CHART_RELOAD_TIME = 5L * 60L * 1_000L
