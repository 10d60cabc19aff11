/*
 * Shows the access event journal as a pull-to-refresh list with sticky headers, fed by
 * AccessViewModel. init() subscribes to accessEvents, builds JournalAdapter over the view model's
 * mappedEventsList and eventsInfoList, and requests the first load. Each Success result refills
 * those lists through the view model's mapping calls and redraws the adapter; an empty result or a
 * failure with nothing loaded clears both lists and shows the error container. onDestroyView tears
 * down the adapter and decoration before dropping the binding.
 */
package ru.tortador.lki.presentation.modules.more.settings.access

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.tortador.lki.databinding.FragmentJournalBinding
import ru.tortador.lki.presentation.helper.adapters.AbstractTitleAdapter
import ru.tortador.lki.presentation.helper.adapters.StickyHeaderDecorator
import ru.tortador.lki.presentation.modules.AbstractFragment
import ru.tortador.lki.presentation.modules.more.settings.access.adapters.JournalAdapter
import ru.tortador.lki.presentation.modules.more.settings.access.adapters.OnEventClickListener
import ru.tortador.lki.util.Resource

class JournalFragment : AbstractFragment(), OnEventClickListener {
    override val screenName: String = "Устройства - Журнал"
    private val accessVM: AccessViewModel by viewModel()

    private var _binding: FragmentJournalBinding? = null
    /**
     * Throws once _binding is null, so it may only be used between onCreateView and the end of the
     * cleanup in onDestroyView.
     */
    private val binding get() = _binding!!

    private var stickyHeaderItemDecorator: StickyHeaderDecorator? = null
    private lateinit var journalAdapter: JournalAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentJournalBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {

        // Both clean-up steps read binding, so they must run before _binding is set to null below.
        binding.journalRV.adapter = null
        stickyHeaderItemDecorator?.let {
            binding.journalRV.removeItemDecoration(it)
        }
        stickyHeaderItemDecorator = null

        _binding = null
        super.onDestroyView()
    }

    override fun init() {

        accessVM.accessEvents.liveData.observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Resource.Loading -> {
                    // A new load hides any earlier empty/error message while the spinner runs.
                    binding.swipeContainer.isRefreshing = true
                    binding.journalErrorContainer.visibility = View.GONE
                }
                is Resource.Success -> {
                    binding.swipeContainer.isRefreshing = false
                    resource.data?.let { eventResponse ->
                        if (!eventResponse.allEvents.isNullOrEmpty()) {
                            // The adapter keeps the view model's list objects, so the lists are
                            // rebuilt in place and the adapter is only notified, not replaced.
                            accessVM.mapEventList(eventResponse)
                            accessVM.mapEventInfoList(eventResponse)
                            journalAdapter.notifyDataSetChanged()
                        } else {
                            showEmptyEvents()
                        }
                    } ?: showEmptyEvents()
                }
                is Resource.Error -> {
                    binding.swipeContainer.isRefreshing = false
                    showErrorSnackBar(resource.message())
                    // Events already on screen stay after a failed refresh; the empty state
                    // appears only if nothing was loaded before.
                    if (accessVM.mappedEventsList.isEmpty()) {
                        showEmptyEvents()
                    }
                }
            }
        }

        val eventsList = accessVM.mappedEventsList
        val infoList = accessVM.eventsInfoList
        journalAdapter = JournalAdapter(eventsList, infoList, this)
        binding.journalRV.apply {
            adapter = journalAdapter
            stickyHeaderItemDecorator = StickyHeaderDecorator(
                this,
                false,
                adapter as? AbstractTitleAdapter<*>
            )
            addItemDecoration(stickyHeaderItemDecorator!!)
        }

        // Pull-to-refresh, the reload button and the first load all run the same fetch, whose
        // states come back through the observer above.
        binding.swipeContainer.setOnRefreshListener { accessVM.getAccessEventsInfo() }
        binding.reloadButton.setOnClickListener { accessVM.getAccessEventsInfo() }
        accessVM.getAccessEventsInfo()
    }

    private fun showEmptyEvents() {
        // Clearing the shared lists in place is what empties the adapter before it is notified.
        accessVM.mappedEventsList.clear()
        accessVM.eventsInfoList.clear()
        journalAdapter.notifyDataSetChanged()
        binding.journalErrorContainer.visibility = View.VISIBLE
    }

    override fun showFullNameDialog(eventName: String) {
        showInfoDialog("", eventName)
    }

}
