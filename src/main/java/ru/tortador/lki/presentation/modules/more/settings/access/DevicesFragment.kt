/*
 * Shows the devices list with per-device and all-at-once lock controls, driven by AccessViewModel.
 * init registers observers on accessDevices and lockEvents, builds the adapter over
 * accessVM.devicesList, wires the buttons and then starts the first load. A lock request from a
 * row or from the block-all button goes to the view model, and its Success triggers a fresh list
 * load rather than a local update. blockAllFlag is shared state between the list observer, which
 * sets it, and the block-all button, which reads it.
 */
package ru.tortador.lki.presentation.modules.more.settings.access

import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.tortador.lki.R
import ru.tortador.lki.databinding.FragmentDevicesBinding
import ru.tortador.lki.presentation.modules.AbstractFragment
import ru.tortador.lki.presentation.modules.more.settings.access.adapters.DevicesAdapter
import ru.tortador.lki.presentation.modules.more.settings.access.adapters.OnDeviceLockListener
import ru.tortador.lki.util.Resource

/**
 * Экран списка устройств с возможностью блокировки доступа
 * */
class DevicesFragment : AbstractFragment(), OnDeviceLockListener {

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window.
     */
    private var _binding: FragmentDevicesBinding? = null
    private val binding get() = _binding!!
    override val screenName = "Устройства - Устройства"


    private val accessVM: AccessViewModel by viewModel()

    /**
     * true means the block-all button locks every device. It changes only through showBlockAll or
     * showUnblockAll, so it keeps its last value when neither list check matches.
     */
    private var blockAllFlag = true
    private lateinit var currentDeviceId: String
    private lateinit var devicesAdapter: DevicesAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDevicesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun init() {
        // If getString returns null, Kotlin's toString gives the text "null" instead of throwing.
        currentDeviceId = Settings.Secure.getString(
            requireContext().contentResolver,
            Settings.Secure.ANDROID_ID
        ).toString()

        accessVM.accessDevices.liveData.observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Resource.Loading -> {
                    // Skips the assignment when a pull-to-refresh gesture has already started the
                    // spinner.
                    if (!binding.swipeContainer.isRefreshing)
                        binding.swipeContainer.isRefreshing = true
                }
                is Resource.Success -> {
                    binding.currentStatus.visibility = View.VISIBLE
                    binding.statusSeparator.visibility = View.VISIBLE
                    binding.swipeContainer.isRefreshing = false
                    // The !! throws if data or its devices list is null.
                    accessVM.mapDevices(currentDeviceId, resource.data?.devices!!)
                    // The checks run in order, so when both would pass, the button offers
                    // block-all. When neither passes, the button keeps its previous look and
                    // action.
                    if (accessVM.checkForLastUnblockedItem())
                        showBlockAll()
                    else if (accessVM.checkForLastBlockedItem())
                        showUnblockAll()

                    // A null ip becomes the string "null" here and is shown as such.
                    accessVM.ip = resource.data?.ip.toString()
                    binding.currentAddress.text = getString(R.string.device_ip, accessVM.ip)
                    // A full redraw, because the adapter was built over accessVM.devicesList.
                    devicesAdapter.notifyDataSetChanged()
                }
                is Resource.Error -> {
                    binding.currentStatus.visibility = View.GONE
                    binding.statusSeparator.visibility = View.GONE
                    binding.swipeContainer.isRefreshing = false
                    showErrorSnackBar(resource.message())
                }
            }
        }

        // After a successful lock or unlock, the list is reloaded from the server. The spinner
        // stays on until the accessDevices observer gets Success or Error.
        accessVM.lockEvents.liveData.observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Resource.Loading -> binding.swipeContainer.isRefreshing = true
                is Resource.Success -> {
                    accessVM.loadAccessDevices()
                }
                is Resource.Error -> {
                    binding.swipeContainer.isRefreshing = false
                    showErrorSnackBar(resource.message())
                }
            }
        }

        devicesAdapter = DevicesAdapter(this, accessVM.devicesList)

        // Raises the header while the list scrolls down. The shadow is removed once scrolling
        // stops with the list at its top, since canScrollVertically(-1) is false there.
        binding.devicesRV.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (dy > 0) {
                    binding.upperBlock.elevation = 8f
                    binding.upperBlock.translationZ = 8f
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (!binding.devicesRV.canScrollVertically(-1)) {
                    binding.upperBlock.elevation = 0f
                    binding.upperBlock.translationZ = 0f
                }
            }
        })

        binding.devicesRV.adapter = devicesAdapter

        binding.currentTitle.text =
            getString(R.string.device_name, Build.MANUFACTURER, Build.MODEL)

        // The action follows the state the last successful load set through showBlockAll or
        // showUnblockAll.
        binding.blockContainer.setOnClickListener {
            if (blockAllFlag)
                accessVM.lockAllDevices()
            else accessVM.unlockAllDevices()
        }

        binding.listTitle.setOnClickListener {
            binding.devicesRV.smoothScrollToPosition(0)
        }

        binding.swipeContainer.setOnRefreshListener {
            accessVM.loadAccessDevices()
        }

        // The first load runs only after the observers and the adapter are in place.
        accessVM.loadAccessDevices()
    }

    override fun onDestroyView() {
        // Detaches the adapter before the binding is dropped, so the RecyclerView releases it.
        binding.devicesRV.adapter = null
        _binding = null
        super.onDestroyView()
    }

    private fun showBlockAll() {
        binding.blockIcon.visibility = View.VISIBLE
        binding.blockTitle.visibility = View.VISIBLE
        binding.blockIcon.setImageResource(R.drawable.ic_device_closed)
        binding.blockTitle.text = getString(R.string.devices_close_all)
        binding.blockTitle.setTextColor(requireContext().getColor(R.color.red))
        blockAllFlag = true
    }

    private fun showUnblockAll() {
        binding.blockIcon.visibility = View.VISIBLE
        binding.blockTitle.visibility = View.VISIBLE
        binding.blockIcon.setImageResource(R.drawable.ic_device_opened)
        binding.blockTitle.text = getString(R.string.devices_open_all)
        binding.blockTitle.setTextColor(requireContext().getColor(R.color.text_green))
        blockAllFlag = false
    }

    /**
     * The row's nullable lock state and position go straight to the view model, and the outcome
     * comes back through lockEvents.
     */
    override fun onDeviceLockClick(isLocked: Boolean?, position: Int) {
        accessVM.lockDevice(isLocked, position)
    }

}
