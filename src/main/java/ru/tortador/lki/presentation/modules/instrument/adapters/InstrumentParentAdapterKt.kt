package ru.tortador.lki.presentation.modules.instrument.adapters

/**
 * Page count for InstrumentParentAdapter; a third tab also needs its own branch in createFragment.
 */
internal const val NUM_TABS = 2
