package ru.tortador.lki.presentation.modules.trade.adapters

/**
 * Page count for TradeAdapter, which treats only position 0 specially.
 */
internal const val NUM_TABS = 2
