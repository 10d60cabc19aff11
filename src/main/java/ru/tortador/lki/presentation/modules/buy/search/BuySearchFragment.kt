/*
 * Runs the buy-quote search screen. It resets the activity-scoped view model's search state, wires
 * the toolbar input into searches, embeds a quotes child fragment and shows the search LiveData as
 * progress, empty text or an error snackbar. Searches start from the input's action callback or
 * after typing pauses, and both paths need at least three trimmed characters.
 */
package ru.tortador.lki.presentation.modules.buy.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

import org.koin.androidx.viewmodel.ext.android.activityViewModel

import ru.tortador.lki.R
import ru.tortador.lki.databinding.FragmentBuySearchBinding
import ru.tortador.lki.presentation.modules.AbstractFragment
import ru.tortador.lki.presentation.modules.buy.BuyViewModel
import ru.tortador.lki.presentation.modules.buy.quotes.BuyQuotesFragment
import ru.tortador.lki.presentation.modules.transfers.securities.search.textChanges
import ru.tortador.lki.util.Resource

class BuySearchFragment : AbstractFragment() {

    companion object {
        private const val INPUT_SEARCH_DELAY = 1000L
    }

    private var _binding: FragmentBuySearchBinding? = null
    /**
     * Throws between onDestroyView and the next onCreateView, so use it only while the view
     * exists.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the activity, so other fragments of that activity get the same instance.
     */
    private val buyVM: BuyViewModel by activityViewModel()

    override val screenName: String = "Купить - Поиск"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentBuySearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun init() {
        // Runs before the observer below is attached.
        buyVM.searchQuotes.clear()
        with(binding) {
            toolbar.onBack { back() }
            toolbar.showSearchInput(true)
            toolbar.setDefaultInputClear()
            toolbar.setSearchHint(getString(R.string.buy_search_hint))
            // This path skips the debounce and distinct filter, so pressing the action again
            // repeats the same query.
            toolbar.setupSearchInput { startSearch(toolbar.getSearchText()) }
            // The clear button updates on every change. A search fires only after 1000 ms without
            // input: pausing after "ab" does nothing, while "abc" searches once. Trimming lets
            // "abc " match "abc", so no second search follows. Collection stops with the view
            // lifecycle.
            toolbar.getSearchInput()
                .textChanges()
                .map { it.trim() }
                .onEach { setSearchClear(it) }
                .debounce(INPUT_SEARCH_DELAY)
                .filter { it.length >= 3 }
                .distinctUntilChanged()
                .onEach { startSearch(it) }
                .launchIn(viewLifecycleOwner.lifecycleScope)
            toolbar.focusInput()
            showQuotes()

            buyVM.searchQuotes.liveData.observe(viewLifecycleOwner) {
                when (it) {
                    is Resource.Loading -> binding.progress.visibility = View.VISIBLE
                    is Resource.Success -> {
                        progress.visibility = View.GONE
                        // The empty-state text changes only when the payload is non-null.
                        it.data?.data?.let { quoteGroups ->
                            binding.emptyText.visibility =
                                if (buyVM.isEmptySearch(quoteGroups)) View.VISIBLE else View.GONE
                        }
                    }
                    is Resource.Error -> {
                        progress.visibility = View.GONE
                        showErrorSnackBar(it.message())
                    }
                    else -> {}
                }
            }
        }
    }

    private fun setSearchClear(it: String) {
        binding.toolbar.showClear(it.isNotEmpty())
    }

    private fun startSearch(searchText: String) {
        // The length is checked here too because the action callback reaches this method
        // unfiltered.
        if (searchText.trim().length >= 3) buyVM.getSearchQuotes(searchText)
    }

    private fun showQuotes() {
        // replace swaps out any fragment already in quotesContainer, so repeated init calls don't
        // stack copies.
        val quotesFragment = BuyQuotesFragment()
        childFragmentManager
            .beginTransaction()
            .replace(R.id.quotesContainer, quotesFragment)
            .commit()
    }
}
