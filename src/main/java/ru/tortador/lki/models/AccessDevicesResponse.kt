/*
 * Response model holding a nullable device list and a nullable ip string.
 */
package ru.tortador.lki.models

import java.util.ArrayList

class AccessDevicesResponse(
    val devices: ArrayList<Devices>?,
    val ip: String?
) : BrokerResponse()
