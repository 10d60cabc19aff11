/*
 * Implements a search screen for choosing a security, using the activity-scoped view model. Text
 * typed into the toolbar is trimmed and debounced, then sent to the view model once it has at
 * least three characters. Results observed from vm.search are copied into the view model's list
 * and redrawn by the adapter. Tapping a row stores the instrument and navigates back. The keyboard
 * callback on the host activity is installed in onResume and replaced with a no-op in onPause, so
 * it only touches the binding while the screen is active.
 */
package ru.tortador.lki.presentation.modules.transfers.securities.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ru.tortador.lki.R
import ru.tortador.lki.databinding.FragmentSecuritiesTransferSearchBinding
import ru.tortador.lki.presentation.modules.AbstractFragment
import ru.tortador.lki.presentation.modules.transfers.securities.SecuritiesViewModel
import ru.tortador.lki.util.Resource

class SecuritiesSearchFragment : AbstractFragment() {

    override val screenName = "ЦБ - Поиск"

    /**
     * Scoped to the activity, so the selected instrument and searchText are shared with the screen
     * this one returns to.
     */
    val vm: SecuritiesViewModel by activityViewModel()

    private var _binding: FragmentSecuritiesTransferSearchBinding? = null
    /**
     * Throws outside the span between onCreateView and onDestroyView.
     */
    private val binding: FragmentSecuritiesTransferSearchBinding get() = _binding!!
    private var adapter: SecuritiesSearchAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSecuritiesTransferSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        abstractActivity().apply {
            // The no-op stops the activity from calling back into this fragment's binding once it
            // is paused.
            onKeyboardStateChanged = {
            }
        }
        super.onPause()
    }

    override fun onResume() {
        abstractActivity().apply {
            onKeyboardStateChanged = {
                binding.btnHandInput.isVisible = it
            }
        }
        super.onResume()
    }

    override fun onDestroyView() {
        // The adapter is detached before the binding is dropped, so the RecyclerView lets go of
        // it.
        binding.recycler.adapter = null
        _binding = null
        super.onDestroyView()
    }

    override fun init() {
        // Clears earlier results, which reach the observer's else branch.
        vm.clearSearchData()
        binding.toolbar.onBack { back() }
        binding.toolbar.showSearchInput(true)
        binding.toolbar.setDefaultInputClear()
        binding.toolbar.setSearchHint(getString(R.string.buy_search_hint))

        // Submitting skips the debounce and distinct checks, but startSearch still enforces the
        // length rule.
        binding.toolbar.setupSearchInput {
            startSearch(binding.toolbar.getSearchText())
        }

        // The clear button updates on every keystroke, before the debounce. A search runs only
        // after a 1000 ms pause, for at least three characters, and only when the text differs
        // from the last search: typing "abc" then quickly "abcd" searches only "abcd".
        binding.toolbar.getSearchInput().textChanges()
            .map {
                it.trim()
            }
            .onEach {
                setSearchClear(it)
            }
            .debounce(INPUT_SEARCH_DELAY)
            .filter {
                it.length >= 3
            }
            .distinctUntilChanged()
            .onEach {
                startSearch(it)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        binding.toolbar.focusInput()

        // The adapter reads vm.searchList directly, so each setSearchList needs the
        // notifyDataSetChanged that follows it.
        adapter = SecuritiesSearchAdapter(vm.searchList) {
            vm.setSelectedInstrument(it)
            back()
        }
        binding.recycler.adapter = adapter
        binding.btnHandInput.setOnClickListener {
            back()
        }

        vm.search.liveData.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Loading -> {
                    binding.apply {
                        progress.isVisible = true
                    }
                }
                is Resource.Success -> {
                    binding.apply {
                        progress.isVisible = false
                    }
                    // A null payload leaves the list and the empty label unchanged.
                    it.data?.data?.let { list ->

                        binding.emptyText.isVisible = vm.isEmptySearch(list)

                        vm.setSearchList(list)
                        adapter?.notifyDataSetChanged()

                    }
                }
                is Resource.Error -> {
                    binding.apply {
                        progress.isVisible = false
                    }
                    showErrorSnackBar(it.message())
                }
                // clearSearchData() sets null
                else -> {}
            }
        }

        // Prefills the input from the view model, then resets the value so a later opening starts
        // empty.
        binding.toolbar.setSearchText(vm.searchText)
        vm.searchText = ""
    }

    private fun setSearchClear(input: String) {
        binding.toolbar.showClear(input.isNotEmpty())
    }

    private fun startSearch(searchText: String) {
        // The submit path passes untrimmed text, so the length is checked after trimming; the
        // untrimmed text is still what gets sent.
        if (searchText.trim().length < 3) {
            return
        }
        vm.getTransferSearch(searchText)
    }

    companion object {
        private const val INPUT_SEARCH_DELAY = 1000L
    }

}
