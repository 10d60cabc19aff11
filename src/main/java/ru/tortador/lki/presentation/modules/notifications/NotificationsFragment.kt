package ru.tortador.lki.presentation.modules.notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ru.tortador.lki.R
import ru.tortador.lki.databinding.FragmentNotificationsBinding
import ru.tortador.lki.presentation.helper.adapters.AbstractTitleAdapter
import ru.tortador.lki.presentation.helper.adapters.StickyHeaderDecorator
import ru.tortador.lki.presentation.modules.AbstractFragment
import ru.tortador.lki.util.Resource

class NotificationsFragment : AbstractFragment() {

    override val screenName = "Оповещения"

    private var _binding: FragmentNotificationsBinding? = null
    /**
     * This is valid only between onCreateView and onDestroyView. Outside that span, the !! throws.
     */
    private val binding get() = _binding!!

    private val notificationsVM by activityViewModel<NotificationsViewModel>()

    private lateinit var adapter: NotificationsAdapter

    private var stickyHeaderItemDecorator: StickyHeaderDecorator? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentNotificationsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The view model is activity-scoped and outlives this view. Its data is cleared here so
        // the next view starts from a fresh load in init.
        notificationsVM.clearData()
        // The adapter and decoration are detached while binding is still set. After _binding is
        // nulled, the binding getter throws.
        binding.notificationsRV.adapter = null
        stickyHeaderItemDecorator?.let { binding.notificationsRV.removeItemDecoration(it) }
        stickyHeaderItemDecorator = null
        _binding = null
        super.onDestroyView()
    }

    override fun init() {

        with(binding) {

            toolbar.onBack { findNavController().navigateUp() }

            // ---------- PAGINATION ---------- //
            adapter = NotificationsAdapter(
                list = notificationsVM.notificationsList
            ) { position, notificationId ->
                notificationsVM.readNotification(position, notificationId)
            }

            notificationsRV.adapter = adapter
            notificationsRV.addOnScrollListener(object : RecyclerView.OnScrollListener() {

                private val threshold = 5

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

                    super.onScrolled(recyclerView, dx, dy)

                    // Only downward scrolls count. A page request already in flight blocks
                    // another, and a null cursor stops paging.
                    if (
                        dy > 0
                        && notificationsVM.notificationsPage.liveData.value !is Resource.Loading
                        && notificationsVM.currentCursor != null
                    ) {

                        val manager = (recyclerView.layoutManager as LinearLayoutManager)
                        val lastVisiblePosition = manager.findLastVisibleItemPosition()
                        val childCount = manager.itemCount

                        // Loads the next page once the last visible row is within threshold rows
                        // of the end. With 30 items, that happens from position 25 on.
                        if (lastVisiblePosition >= childCount - threshold) {
                            notificationsVM.getNextPage()
                        }
                    }

                }

            })

            stickyHeaderItemDecorator = StickyHeaderDecorator(
                recyclerView = notificationsRV,
                adapter = adapter as? AbstractTitleAdapter<*>
            )
            stickyHeaderItemDecorator?.let { notificationsRV.addItemDecoration(it) }

            // ---------- CALLBACKS ---------- //

            reloadButton.setOnClickListener {
                notificationsVM.getNotifications()
                startLoader()
            }

            readAllButton.setOnClickListener { notificationsVM.readAllNotifications() }

            // ---------- OBSERVERS ---------- //

            notificationsVM.notifications.liveData.observe(viewLifecycleOwner) {

                when (it) {
                    is Resource.Loading -> {
                        hideErrorBlock()
                    }
                    is Resource.Success -> {
                        stopLoader()
                        // The adapter was built on notificationsList, so the list is filled before
                        // the adapter is notified.
                        notificationsVM.addNotifications()
                        adapter.notifyDataSetChanged()
                        // An empty result reuses the error container but hides the reload button,
                        // since no request failed.
                        if (notificationsVM.notificationsList.isEmpty()) {
                            showEmptyBlock()
                        }
                        checkNotificationsCount()
                    }
                    is Resource.Error -> {
                        showErrorBlock(it.message())
                    }
                    else -> {}
                }

            }

            notificationsVM.notificationsPage.liveData.observe(viewLifecycleOwner) {

                when (it) {
                    is Resource.Loading -> {}
                    is Resource.Success -> {
                        // Size is read before addNewPage so the inserted range starts at the old
                        // end. With 20 items and a page of 10, this notifies positions 20 to 29.
                        val startIndex = notificationsVM.notificationsList.size
                        notificationsVM.addNewPage()
                        adapter.notifyItemRangeInserted(startIndex, notificationsVM.newPageSize)
                        notificationsRV.post { binding.notificationsRV.requestLayout() }
                    }
                    is Resource.Error -> {
                        showErrorSnackBar(it.message())
                    }
                    else -> {}
                }

            }

            // The first load starts only after the list observers above are attached.
            notificationsVM.getNotifications()
            startLoader()

            notificationsVM.readNotification.liveData.observe(viewLifecycleOwner) {

                when (it) {
                    is Resource.Success -> {
                        notificationsVM.updateNotificationStatus(it.data)
                        // The position is the one passed to readNotification by the adapter click.
                        adapter.notifyItemChanged(notificationsVM.updateNotificationPosition)
                        checkNotificationsCount()
                    }
                    is Resource.Error -> {
                        showErrorSnackBar(it.message())
                    }
                    else -> {}
                }

            }

            notificationsVM.readAllNotifications.liveData.observe(viewLifecycleOwner) {

                when (it) {
                    is Resource.Success -> {
                        notificationsVM.updateAllNotificationsStatus(it.data)
                        adapter.notifyDataSetChanged()
                        checkNotificationsCount()
                    }
                    is Resource.Error -> {
                        showErrorSnackBar(it.message())
                    }
                    else -> {}
                }

            }

        }

        // This sets the badge and the read-all button from the current unread count before any
        // response arrives.
        checkNotificationsCount()

    }

    private fun checkNotificationsCount() {

        with(binding) {
            if (notificationsVM.unreadCount > 0) {
                toolbar.setNotification()
                readAllButton.isEnabled = true
                readAllButton.text = getString(R.string.notifications_read_all)
            } else {
                toolbar.hideNotification()
                readAllButton.isEnabled = false
                readAllButton.text = getString(R.string.notifications_nothing_to_read)
            }
        }

    }

    private fun showEmptyBlock() {

        with(binding) {
            reloadButton.visibility = View.GONE
            errorContainer.visibility = View.VISIBLE
        }

    }

    private fun showErrorBlock(errorText: String) {

        stopLoader()

        showErrorSnackBar(errorText)

        with(binding) {
            reloadButton.visibility = View.VISIBLE
            errorContainer.visibility = View.VISIBLE
        }

    }


    private fun hideErrorBlock() {

        with(binding) {
            errorContainer.visibility = View.GONE
        }

    }

}
