/*
 * Shows the offer list held in an activity-scoped view model and keeps it fresh by polling. init
 * wires the adapter, sticky headers, scroll listener, LiveData observer and reload button, then
 * requests the first load. Each successful response is saved into offerVM.offerList, which the
 * adapter reads, and the first non-empty result starts a background loop. The loop is cancelled on
 * pause and by any vertical scroll, and restarted on resume or when scrolling stops, so timerJob
 * is the shared state every path checks.
 */
package ru.tortador.lki.presentation.modules.more.action.offer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isGone
import androidx.core.view.isVisible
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
import ru.tortador.lki.databinding.FragmentOfferListBinding
import ru.tortador.lki.presentation.helper.adapters.AbstractTitleAdapter
import ru.tortador.lki.presentation.helper.adapters.StickyHeaderDecorator
import ru.tortador.lki.presentation.modules.AbstractFragment
import ru.tortador.lki.presentation.modules.more.action.offer.adapters.OfferListAdapter
import ru.tortador.lki.presentation.modules.more.action.offer.adapters.OnOfferClickListener
import ru.tortador.lki.util.Resource

class OfferListFragment : AbstractFragment(), OnOfferClickListener {

    companion object{
        /**
         * Milliseconds between background refreshes, so one request every 10 seconds.
         */
        private const val LONG_TIME_UPDATE_OFFER_LIST = 10000L
    }

    override val screenName: String = "Оферта - Участвовать - Список"

    private var _binding: FragmentOfferListBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, and throws outside that window.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the activity, so offerList and selectedOfferId outlive this view and are seen by
     * other fragments of the same activity.
     */
    private val offerVM: OfferViewModel by activityViewModel()

    private lateinit var adapter: OfferListAdapter
    private var stickyHeaderItemDecorator: StickyHeaderDecorator? = null

    /**
     * Null means polling never started, and cancelled means it was stopped; both count as "not
     * running" when deciding to restart.
     */
    var timerJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentOfferListBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Restarts only when no loop is running, so a resume never stacks a second polling loop.
        if(timerJob?.isCancelled == true || timerJob == null) {
            // Если в списке есть элементы, то начинаем фоновое получение списка
            if (offerVM.offerList.isNotEmpty()) timerJob = startRepeatingRequest()
        }
    }

    override fun onPause() {
        timerJob?.cancel()
        super.onPause()
    }

    override fun onDestroyView() {
        // Detaches adapter and decorator before dropping the binding, so the RecyclerView keeps no
        // references to them after the view is gone.
        binding.offerRV.adapter = null
        stickyHeaderItemDecorator?.let { binding.offerRV.removeItemDecoration(it) }
        stickyHeaderItemDecorator = null
        _binding = null
        super.onDestroyView()
    }

    override fun init() {
        binding.reloadLayout.setError(getString(R.string.trade_history_empty_error))
        adapter = OfferListAdapter(offerList = offerVM.offerList, clickListener = this)
        binding.offerRV.adapter = adapter
        // If the adapter is not an AbstractTitleAdapter, the cast yields null and the decorator
        // gets no adapter.
        val decorator = StickyHeaderDecorator(binding.offerRV, adapter = adapter as? AbstractTitleAdapter<*>)
        stickyHeaderItemDecorator = decorator
        binding.offerRV.addItemDecoration(decorator)
        binding.offerRV.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            // При прокрутке списка, мы прерываем продолжающуюся корутину
            // При остановке прокрутки запускаем заново
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Any vertical movement stops polling, so the list is not refreshed under the
                // user's finger.
                if(dy != 0  &&  timerJob?.isActive == true) timerJob?.cancel()
            }
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if(newState == RecyclerView.SCROLL_STATE_IDLE  &&
                    (timerJob?.isCancelled == true || timerJob == null)) {
                    timerJob = startRepeatingRequest()
                }
            }
        })

        offerVM.offer.liveData.observe(viewLifecycleOwner){ response ->
            if (response is Resource.Success) {
                hideLoading()
                binding.errorBlock.root.isVisible = false

                // A success with null data only hides the loader and the error block, and leaves
                // the list untouched.
                val offers = response.data?.data
                if (offers != null) {
                    offerVM.saveOfferList(offers)
                    adapter.notifyDataSetChanged()
                    if (offerVM.offerList.isEmpty()) {
                        binding.emptyText.isVisible = true
                    } else {
                        binding.emptyText.isGone = true
                        // Starts polling only on the first non-empty load; a cancelled job is
                        // restarted by onResume or scroll idle, not here.
                        if(timerJob == null) timerJob = startRepeatingRequest()
                    }
                }
            }else if (response is Resource.Error){
                // Shows both a snackbar and the full-screen error block; a running polling loop
                // keeps going.
                showError(response.message())
            }
        }

        binding.errorBlock.error.text = getString(R.string.offer_list_error)
        binding.errorBlock.reloadButton.setOnClickListener {
            showLoading()
            offerVM.getOfferList()
        }

        showLoading()
        offerVM.getOfferList()
    }

    fun showLoading() {
        binding.loader.loaderLayout.isVisible = true
    }

    fun hideLoading() {
        binding.loader.loaderLayout.isGone = true
    }

    /**
     * Отображение ошибок. Полноэкранная и снекбар
     */
    fun showError(errorText: String) {
        showErrorSnackBar(errorText)
        hideLoading()
        binding.errorBlock.root.isVisible = true
    }

    /**
     * Запускаем постоянное фоновое обновление списка
     */
    fun startRepeatingRequest(): Job {
        // Bound to the view lifecycle, so the loop also ends with the view; the delay comes first,
        // so the first refresh arrives 10 seconds after launch.
        return viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            while (isActive) {
                delay(LONG_TIME_UPDATE_OFFER_LIST)
                offerVM.getOfferList()
            }
        }
    }

    override fun openDetails(offerId: String) {
        // Stores the id in the shared view model before navigating, since navigate passes no
        // arguments.
        offerVM.selectedOfferId = offerId
        findNavController().navigate(R.id.action_offerMainMenuFragment_to_offerDetailFragment)
    }

}
