package ru.tortador.lki.presentation.views.header

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import ru.tortador.lki.R
import ru.tortador.lki.databinding.LayoutPrimaryHeaderBinding
import ru.tortador.lki.models.offer.OfferAgreement
import ru.tortador.lki.models.trade.TradeOrderAgreement
import ru.tortador.lki.presentation.modules.more.action.offer.adapters.OfferAgreementAdapter
import ru.tortador.lki.presentation.modules.trade.adapters.TradeAgreementAdapter

/**
 * Header of the placement and offer forms: toolbar (back arrow, title), instrument name, a header
 * text and the pager of the client's accounts with its dots. The arrows on an account page move to
 * the next or previous one; [setOnPageSelected] learns the page shown. While the keyboard is open
 * ([updateToolbar]) only the toolbar and the name stay.
 */
class PrimaryHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val views = LayoutPrimaryHeaderBinding.inflate(LayoutInflater.from(context), this, true)
    private var onPageSelected: (Int) -> Unit = {}
    private var isHeaderShown = true
    private val pageCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            onPageSelected.invoke(position)
        }
    }

    init {
        views.pager.registerOnPageChangeCallback(pageCallback)
    }

    /**
     * [text] goes over the accounts; [isShown] false hides it.
     */
    fun setupHeader(text: String, isShown: Boolean) {
        views.header.text = text
        isHeaderShown = isShown
        views.header.isVisible = isShown
    }

    fun setName(name: String) {
        views.name.text = name
    }

    fun setToolbarTitle(title: String) {
        views.title.text = title
    }

    fun setBuyBackground() {
        views.background.setImageResource(R.drawable.purchase_top_container_background)
    }

    fun setOnBack(action: () -> Unit) {
        views.back.setOnClickListener { action() }
    }

    /**
     * Set it before the accounts: it is also called for the page shown first.
     */
    fun setOnPageSelected(listener: (Int) -> Unit) {
        onPageSelected = listener
    }

    fun setAccounts(agreements: ArrayList<TradeOrderAgreement>) {
        showAccounts(TradeAgreementAdapter({ slide(-1) }, { slide(1) }, agreements))
    }

    fun setOfferAccounts(agreements: ArrayList<OfferAgreement>?) {
        showAccounts(OfferAgreementAdapter({ slide(-1) }, { slide(1) }, agreements ?: arrayListOf()))
    }

    fun updateToolbar(isKeyboardOpened: Boolean) {
        views.header.isVisible = isHeaderShown && !isKeyboardOpened
        views.pager.isVisible = !isKeyboardOpened
        views.indicator.isVisible = !isKeyboardOpened
    }

    /**
     * Call from the fragment's onDestroyView: drops the fragment's page listener.
     */
    fun onDestroy() {
        views.pager.unregisterOnPageChangeCallback(pageCallback)
        onPageSelected = {}
    }

    private fun showAccounts(adapter: RecyclerView.Adapter<*>) {
        views.pager.adapter = adapter
        views.indicator.attachTo(views.pager)
        if (adapter.itemCount > 0) onPageSelected.invoke(views.pager.currentItem)
    }

    private fun slide(step: Int) {
        views.pager.currentItem = views.pager.currentItem + step
    }
}
