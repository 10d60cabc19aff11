/*
 * Loads access events and devices from AccessRepository into BrokerLiveData holders, and sends
 * lock and unlock requests whose results land in lockEvents. The map functions turn responses into
 * shared mutable state: a month-grouped event list, a message lookup by event code, and a sorted
 * device list. lockDevice and the check functions read devicesList, so mapDevices must have filled
 * it first.
 */
package ru.tortador.lki.presentation.modules.more.settings.access

import kotlinx.coroutines.Job

import ru.tortador.lki.api.ErrorHandler
import ru.tortador.lki.models.AccessDevicesResponse
import ru.tortador.lki.models.AccessEventsResponse
import ru.tortador.lki.models.BrokerResponse
import ru.tortador.lki.models.Devices
import ru.tortador.lki.models.Events
import ru.tortador.lki.presentation.helper.adapters.TitleValueModel
import ru.tortador.lki.presentation.modules.OpenViewModel
import ru.tortador.lki.repository.AccessRepository
import ru.tortador.lki.util.DateFormatter

class AccessViewModel(
    private val accessRepository: AccessRepository,
    errorHandler: ErrorHandler
) : OpenViewModel() {

    val accessEvents = BrokerLiveData<AccessEventsResponse>(errorHandler)
    val accessDevices = BrokerLiveData<AccessDevicesResponse>(errorHandler)
    val lockEvents = BrokerLiveData<BrokerResponse>(errorHandler)

    val devicesList: ArrayList<Devices> = arrayListOf()
    val mappedEventsList = mutableListOf<TitleValueModel<Events>>()
    val eventsInfoList: HashMap<Int, String> = hashMapOf()

    var ip: String = ""

    fun getAccessEventsInfo(): Job = accessEvents.query { accessRepository.getAccessEventsInfo() }

    fun loadAccessDevices(): Job = accessDevices.query { accessRepository.getAccessDevices() }

    /**
     * Events with a null or empty dateTime are skipped. A month title is added whenever the month
     * differs from the previous event's, so events dated Jan, Jan, Feb give Title(Jan), Value,
     * Value, Title(Feb), Value, and a month that comes back later gets a second title.
     */
    fun mapEventList(data: AccessEventsResponse) {
        mappedEventsList.clear()
        if (!data.allEvents.isNullOrEmpty()) {
            var monthLabel = ""

            data.allEvents.filter { !it.dateTime.isNullOrEmpty() }.forEach {
                val currentMonth = DateFormatter.convertDateWithMonth(it.dateTime ?: "")
                if (monthLabel != currentMonth) {
                    mappedEventsList.add(TitleValueModel.Title(currentMonth))
                    monthLabel = currentMonth
                }
                mappedEventsList.add(TitleValueModel.Value(it) { })
            }
        }
    }

    /**
     * The map is never cleared, so codes from earlier calls stay, and a repeated code keeps the
     * last message. A null message is stored as the text "null".
     */
    fun mapEventInfoList(data: AccessEventsResponse) {
        if (!data.eventTypeSettings.isNullOrEmpty()) {
            data.eventTypeSettings.forEach {
                it.eventCode?.let { eventCode ->
                    eventsInfoList[eventCode] = it.message.toString()
                }
            }
        }
    }

    /**
     * Sorts the caller's list in place by deviceId, then copies every device except the one whose
     * id equals deviceId. A null deviceId leaves out devices whose id is null.
     */
    fun mapDevices(deviceId: String?, response: ArrayList<Devices>) {
        devicesList.clear()
        if (response.isNotEmpty()) {
            if (response.size > 1) response.sortBy { it.deviceId }
            response.forEach {
                if (it.deviceId != deviceId) {
                    devicesList.add(it)
                }
            }
        }
    }

    fun lockDevice(isLocked: Boolean?, position: Int) {
        isLocked?.let {
            // A position outside devicesList sends a request with an empty id.
            val itemId = devicesList.getOrNull(position)?.deviceId ?: ""
            val selected = arrayListOf(itemId)
            // A locked device gets unlocked, an unlocked one gets locked
            if (isLocked) lockEvents.query { accessRepository.unlockDevices(selected) }
            else lockEvents.query { accessRepository.lockDevices(selected) }
        }
    }

    fun lockAllDevices() {
        lockEvents.query { accessRepository.lockAllDevices() }
    }

    fun unlockAllDevices() {
        lockEvents.query { accessRepository.unlockAllDevices() }
    }

    /**
     * Returns true while at least one device in devicesList is locked.
     */
    fun checkForLastBlockedItem(): Boolean {
        return devicesList.any { it.isLocked == true }
    }

    /**
     * Returns true while at least one device is explicitly unlocked; a null isLocked counts as
     * neither locked nor unlocked.
     */
    fun checkForLastUnblockedItem(): Boolean {
        return devicesList.any { it.isLocked == false }
    }
}
