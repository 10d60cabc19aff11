/*
 * Returns the first non-loopback address of the requested family, scanning interfaces and their
 * addresses in enumeration order. IPv6 results lose their zone suffix and are upper-cased. Any
 * exception, or no matching address, yields an empty string.
 */
package ru.tortador.lki.util

import java.net.InetAddress
import java.net.NetworkInterface
import java.util.Collections
import java.util.Locale

class IPAddress {

    companion object {
        fun getIPAddress(useIPv4: Boolean): String {
            try {
                val interfaces: List<NetworkInterface> = Collections.list(
                    NetworkInterface.getNetworkInterfaces()
                )
                for (ni in interfaces) {
                    val addresses: List<InetAddress> = Collections.list(ni.inetAddresses)
                    for (address in addresses) {
                        if (!address.isLoopbackAddress) {
                            val sAddress = address.hostAddress
                            // The textual form distinguishes the families, since only IPv6
                            // addresses contain a colon.
                            val isIPv4 = sAddress.indexOf(':') < 0
                            if (useIPv4) {
                                if (isIPv4) {
                                    return sAddress
                                }
                            } else {
                                if (!isIPv4) {
                                    val delim = sAddress.indexOf('%') // drop ipv6 zone suffix
                                    // For example, "fe80::1a%wlan0" is cut at the percent sign and
                                    // returned as "FE80::1A".
                                    return if (delim < 0
                                    ) sAddress.uppercase(Locale.getDefault()) else sAddress.substring(
                                        0, delim
                                    ).uppercase(
                                        Locale.getDefault()
                                    )
                                }
                            }
                        }
                    }
                }
            } catch (_: Exception) { } // exceptions are ignored
            // Reached when nothing matched or an exception was swallowed.
            return ""
        }
    }
}
