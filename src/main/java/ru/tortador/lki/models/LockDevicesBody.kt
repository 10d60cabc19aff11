/*
 * Request body carrying a nullable list of device id strings.
 */
package ru.tortador.lki.models

import java.util.ArrayList

class LockDevicesBody(
    val deviceIds: ArrayList<String>?
)
