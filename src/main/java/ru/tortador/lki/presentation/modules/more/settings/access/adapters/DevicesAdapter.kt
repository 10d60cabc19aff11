/*
 * Binds a list of Devices to rows showing name, IP, date, time, a lock icon and a device-type
 * icon. The list and the lock listener come from the caller; the adapter only reads the list, and
 * taps on the lock icon are sent back through OnDeviceLockListener with the row's lock state and
 * position.
 */
package ru.tortador.lki.presentation.modules.more.settings.access.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.tortador.lki.R
import ru.tortador.lki.databinding.ItemDevicesBinding
import ru.tortador.lki.models.Devices
import ru.tortador.lki.util.DateFormatter

class DevicesAdapter(
    private val lockListener: OnDeviceLockListener,
    private val devicesList: ArrayList<Devices>
) :
    RecyclerView.Adapter<DevicesAdapter.DevicesViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DevicesAdapter.DevicesViewHolder {
        val binding = ItemDevicesBinding.inflate(LayoutInflater.from(parent.context), parent,false)
        return DevicesViewHolder(binding)
    }

    override fun getItemCount(): Int = devicesList.size

    override fun onBindViewHolder(holder: DevicesAdapter.DevicesViewHolder, position: Int) {
        val holderItem = devicesList[position]
        val binding = holder.binding
        binding.apply {
            // Selecting the text views lets them scroll as a marquee when their layout uses that
            // ellipsize mode.
            deviceTitle.isSelected = true
            deviceAddress.isSelected = true
            deviceTitle.text = holderItem.deviceName
            deviceAddress.text = holder.binding.deviceAddress.context.getString(R.string.device_ip,holderItem.ipAddress)
            // dateTime is put into a string template, so a null value reaches DateFormatter as the
            // text "null".
            deviceDate.text = DateFormatter.convertDate("${holderItem.dateTime}")
            deviceTime.text =  DateFormatter.convertDateWithTime("${holderItem.dateTime}")

            // isLocked is nullable here: true shows the closed icon, false the idle one, and null
            // sets no image.
            when (holderItem.isLocked) {
                true -> binding.blockIcon.setImageResource(R.drawable.ic_device_closed)
                false -> binding.blockIcon.setImageResource(R.drawable.ic_device_idle)
                else -> {}
            }

            binding.blockIcon.setOnClickListener {
                // The position is captured when the row is bound, not read when the icon is
                // tapped.
                lockListener.onDeviceLockClick(isLocked = holderItem.isLocked, position)
            }

            // Type codes 2 and 4 both show the Android logo; any code other than 1 to 4 gets the
            // undefined icon.
            when (holderItem.deviceType) {
                1 -> binding.deviceIcon.setImageResource(R.drawable.apple_logo)
                2 -> binding.deviceIcon.setImageResource(R.drawable.android_logo)
                3 -> binding.deviceIcon.setImageResource(R.drawable.ic_web)
                4 -> binding.deviceIcon.setImageResource(R.drawable.android_logo)
                else -> binding.deviceIcon.setImageResource(R.drawable.ic_undefined)
            }

        }

    }

    inner class DevicesViewHolder(val binding: ItemDevicesBinding) : RecyclerView.ViewHolder(binding.root)

}
