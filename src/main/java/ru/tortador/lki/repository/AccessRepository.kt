/*
 * Wraps the broker API's access-control calls so callers work with plain device id lists. Lock and
 * unlock requests wrap the ids in a LockDevicesBody.
 */
package ru.tortador.lki.repository

import ru.tortador.lki.api.BrokerAPI
import ru.tortador.lki.models.LockDevicesBody

class AccessRepository(
    private val api: BrokerAPI
) {

    suspend fun getAccessEventsInfo() = api.getEventsData()

    suspend fun getAccessDevices() = api.getDevices()

    /**
     * The id list is passed to the API inside a LockDevicesBody as given, with no check for
     * duplicates or an empty list.
     */
    suspend fun lockDevices(deviceIds: ArrayList<String>) = api.lockDevices(LockDevicesBody(deviceIds))

    suspend fun unlockDevices(deviceIds: ArrayList<String>) = api.unlockDevices(LockDevicesBody(deviceIds))

    suspend fun lockAllDevices() = api.lockAllDevices()

    suspend fun unlockAllDevices() = api.unlockAllDevices()
}
