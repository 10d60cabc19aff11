/*
 * Shows the offer history list held by the activity-scoped OfferViewModel, requesting it on init
 * and polling it every 10 seconds while the list is non-empty. Responses arrive through the
 * offerHistory observer, which saves the instructions into the view model, refreshes the adapter
 * and toggles the loader, error block and empty text. The polling job is started by the first
 * non-empty success, by onResume, or when scrolling settles. Any vertical scroll or onPause
 * cancels it.
 */
package ru.tortador.lki.presentation.modules.more.action.offer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.activityViewModel

import ru.tortador.lki.R
import ru.tortador.lki.databinding.FragmentOfferHistoryListBinding
import ru.tortador.lki.presentation.helper.adapters.AbstractTitleAdapter
import ru.tortador.lki.presentation.helper.adapters.StickyHeaderDecorator
import ru.tortador.lki.presentation.modules.AbstractFragment
import ru.tortador.lki.presentation.modules.more.action.offer.adapters.OfferHistoryListAdapter
import ru.tortador.lki.presentation.modules.more.action.offer.adapters.OnOfferHistoryClickListener
import ru.tortador.lki.util.Resource

class OfferHistoryListFragment : AbstractFragment(), OnOfferHistoryClickListener {

    override val screenName = "Оферта - История поручений - Список"

    private var _binding: FragmentOfferHistoryListBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get()= _binding!!

    private val offerVM: OfferViewModel by activityViewModel()
    private lateinit var adapter: OfferHistoryListAdapter
    private var stickyHeaderItemDecorator: StickyHeaderDecorator? = null
    /**
     * Polling coroutine; null until first started, and a cancelled job is replaced rather than
     * resumed.
     */
    var timerJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentOfferHistoryListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Restarts polling only when no live job exists and the list already has items, so an
        // empty list waits for a successful response first.
        if (timerJob == null || timerJob?.isCancelled == true) {
            offerVM.offerHistoryList.takeIf { it.isNotEmpty() }
                ?.let { timerJob = startRepeatingRequest() }
        }
    }

    override fun onPause() {
        // Cancelled before super so no request is fired while the screen is paused.
        timerJob?.cancel()
        super.onPause()
    }

    override fun onDestroyView() {
        // Detaches adapter and decoration before the binding is dropped, so the RecyclerView no
        // longer references them.
        binding.offerHistoryRV.adapter = null
        stickyHeaderItemDecorator?.let { binding.offerHistoryRV.removeItemDecoration(it) }
        stickyHeaderItemDecorator = null
        _binding = null

        super.onDestroyView()
    }

    override fun init() {
        with(binding) {
            reloadLayout.setError(getString(R.string.trade_history_empty_error))
            val list = offerVM.offerHistoryList
            adapter = OfferHistoryListAdapter(list, this@OfferHistoryListFragment)
            offerHistoryRV.adapter = adapter
            // The safe cast passes null if the adapter is not an AbstractTitleAdapter.
            stickyHeaderItemDecorator = StickyHeaderDecorator(offerHistoryRV, adapter = adapter as? AbstractTitleAdapter<*>)
            offerHistoryRV.addItemDecoration(stickyHeaderItemDecorator!!)
            offerHistoryRV.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Any vertical scroll pauses the periodic refresh
                    if (dy != 0) {
                        if (timerJob?.isActive == true) {
                            timerJob?.cancel()
                        }
                    }
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // When scrolling stops, polling resumes unless a job that was not cancelled is
                    // still held.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (timerJob != null && timerJob?.isCancelled == false) {
                            return
                        }
                        timerJob = startRepeatingRequest()
                    }
                }
            })
            offerVM.offerHistory.liveData.observe(viewLifecycleOwner) {
                when (it) {
                    is Resource.Success -> {
                        hideLoading()
                        errorBlock.root.visibility = View.GONE

                        // If instructions are null, the loader is hidden but the list and empty
                        // text are left unchanged.
                        it.data?.data?.instructions?.let { data ->
                            offerVM.saveOfferHistoryList(data)
                            adapter.notifyDataSetChanged()

                            if (offerVM.offerHistoryList.isEmpty()) {
                                emptyText.visibility = View.VISIBLE
                            } else {
                                emptyText.visibility = View.GONE
                                // Only a null job is started here, so a job cancelled by scrolling
                                // is restarted by scroll idle or onResume instead.
                                if (timerJob == null) {
                                    timerJob = startRepeatingRequest()
                                }
                            }
                        }
                    }
                    is Resource.Error -> showError(it.message())
                    else -> {}
                }
            }
            errorBlock.error.text = getString(R.string.offer_list_error)
            // The reload result comes back through the same observer above.
            errorBlock.reloadButton.setOnClickListener {
                showLoading()
                offerVM.getOfferHistoryList()
            }
        }

        // Initial request; the loader stays until the observer receives Success or Error.
        showLoading()
        offerVM.getOfferHistoryList()
    }

    fun showLoading() = with(binding) { loader.loaderLayout.visibility = View.VISIBLE }
    fun hideLoading() {
        binding.loader.loaderLayout.visibility = View.GONE
    }
    fun showError(errorText: String) {
        showErrorSnackBar(errorText)
        hideLoading()
        with(binding.errorBlock.root) {
            visibility = View.VISIBLE
        }
    }

    /**
     * Stores the id in the activity-scoped view model before navigating.
     */
    override fun openHistoryDetails(offerHistoryId: String) {
        offerVM.selectedOfferHistoryId = offerHistoryId
        findNavController().navigate(R.id.action_offerMainMenuFragment_to_offerHistoryDetailFragment)
    }

    /**
     * Runs in the view's lifecycle scope, so it ends when the view is destroyed. The first request
     * fires after one full delay; e.g. starting at 0 s gives requests at 10 s, 20 s and so on
     * until cancelled.
     */
    fun startRepeatingRequest() = viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
        while(this.isActive) {
            delay(LONG_TIME_UPDATE_OFFER_HISTORY_LIST)
            offerVM.getOfferHistoryList()
        }
    }

    companion object {
        /**
         * Polling interval in milliseconds (10 seconds).
         */
        private const val LONG_TIME_UPDATE_OFFER_HISTORY_LIST = 10000L
    }
}
