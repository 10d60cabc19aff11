package ru.tortador.lki.presentation.modules.trade.adapters

import android.view.View

import androidx.viewpager2.widget.ViewPager2

/**
 * Shifts the neighbouring agreement pages in, so their edges show beside the current one:
 * offset is the margin at the sides, paddingRight the gap between pages (both in px).
 */
class TradeAgreementPageTransformer(
    private val offset: Int,
    private val paddingRight: Int
) : ViewPager2.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        page.translationX = -(2 * offset + paddingRight) * position
    }
}
