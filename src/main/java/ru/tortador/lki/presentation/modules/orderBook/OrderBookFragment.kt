/*
 * Shows the selected instrument's order book in a list. Each resume requests it over REST through
 * the activity-scoped OrderBookViewModel. The observer set up in init passes each successful
 * result through updateGlass into the adapter, then opens the live connection if none is active.
 * Pausing stops that connection, and destroying the view clears the shared book. Tapping a row
 * stores its price text in the view model and opens the buy/sell dialog.
 */
package ru.tortador.lki.presentation.modules.orderBook

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ru.tortador.lki.databinding.FragmentOrderBookBinding
import ru.tortador.lki.presentation.modules.AbstractFragment
import ru.tortador.lki.presentation.modules.instrument.InstrumentViewModel
import ru.tortador.lki.util.Resource

/**
 * The order book of the selected instrument: loaded by REST each time the page shows, then kept
 * live through the hub while it stays in front.
 */
class OrderBookFragment : AbstractFragment() {

    override val screenName = "Инструмент - Стакан"

    /**
     * Both view models belong to the activity, so the book and the selected asset id are shared
     * with its other fragments and outlive this view.
     */
    private val orderBookVM: OrderBookViewModel by activityViewModel()
    private val instrumentVM: InstrumentViewModel by activityViewModel()

    private var _binding: FragmentOrderBookBinding? = null
    private val binding get() = _binding!!

    private lateinit var adapter: OrderBookAdapter
    private var centerController: OrderBookCenterController? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentOrderBookBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        loadOrderBook()
    }

    override fun onPause() {
        // Stopped on pause so no live updates arrive while the page is not in front; onResume
        // requests the book by REST again, and the observer reopens the connection.
        orderBookVM.stopConnection()
        super.onPause()
    }

    override fun onDestroyView() {
        // The controller is detached and the adapter unset while the binding still exists, since
        // binding throws once _binding is null.
        centerController?.detach()
        centerController = null
        binding.orderBookRV.adapter = null
        // The view model is activity-scoped: the next instrument must not show this book.
        orderBookVM.clearGlass()
        _binding = null
        super.onDestroyView()
    }

    override fun init() {
        adapter = OrderBookAdapter(
            onItemClick = { priceText ->
                orderBookVM.selectedPriceText = priceText
                OrderBookBuySellDialog.show(childFragmentManager)
            },
            onDataUpdated = { centerController?.onDataSetChanged() }
        )
        binding.orderBookRV.adapter = adapter
        centerController = OrderBookCenterController(binding.orderBookRV, adapter).also { it.attach() }

        binding.reloadButton.setOnClickListener { loadOrderBook() }

        orderBookVM.orderBook.liveData.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Success -> {
                    binding.orderBookErrorContainer.visibility = View.GONE
                    // Read before updateData, so it tells whether the list was empty before this
                    // result, as on the first load.
                    val isFirst = adapter.currentList.isEmpty()
                    adapter.updateData(orderBookVM.updateGlass(it.data))
                    binding.emptyText.visibility = if (adapter.currentList.isEmpty()) View.VISIBLE else View.GONE
                    if (isFirst) centerController?.centerImmediately()
                    // The REST book is in place: live updates follow while the page is in front.
                    if (!orderBookVM.isConnectionActive && isResumed) {
                        // With no selected asset, no connection is opened.
                        instrumentVM.selectedAssetId?.let { id ->
                            orderBookVM.connectOrderBookSocket(id)
                            orderBookVM.startConnection()
                        }
                    }
                }
                is Resource.Error -> {
                    binding.errorText.text = it.message()
                    binding.orderBookErrorContainer.visibility = View.VISIBLE
                }
                // Loading, and null once the hub has connected, leave the book as it is.
                else -> {}
            }
        }
    }

    private fun loadOrderBook() {
        // Does nothing when no asset is selected; the result arrives through the observer set up
        // in init.
        instrumentVM.selectedAssetId?.let { orderBookVM.getRestOrderBook(it) }
    }
}
