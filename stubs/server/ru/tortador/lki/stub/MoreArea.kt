// Part of the plain stand-in broker server for tests and the launcher.
package ru.tortador.lki.stub

import java.math.BigDecimal
import java.time.Duration
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import ru.tortador.lki.models.AccessDevicesResponse
import ru.tortador.lki.models.AccessEventsResponse
import ru.tortador.lki.models.BrokerResponse
import ru.tortador.lki.models.Devices
import ru.tortador.lki.models.Events
import ru.tortador.lki.models.Otc
import ru.tortador.lki.models.SettingsData
import ru.tortador.lki.models.SettingsResponse
import ru.tortador.lki.models.ValueSymbol
import ru.tortador.lki.models.login.Agreement
import ru.tortador.lki.models.login.UserData
import ru.tortador.lki.models.login.UserDataResponse

/**
 * The More tab: user data with agreements, settings (OTC), and access control:
 * the client's devices (the one calling is added from its X-Device* headers), locking and
 * unlocking them, and the client's event journal, where each lock change is recorded.
 */
class MoreArea(private val trade: TradeArea) : StubArea {

    class Device(val id: String, var name: String, val type: Int, var ip: String, var lastSeen: Instant, var locked: Boolean = false)

    class Event(val time: Instant, val code: Int)

    /** What the stand-in knows of one client besides AuthArea's data, by phone. */
    class Profile(val agreements: List<Agreement>, var hasOtc: Boolean) {
        val devices = CopyOnWriteArrayList<Device>()
        val events = CopyOnWriteArrayList<Event>()

        init {
            // devices and logins the client had before this run
            val now = Instant.now()
            devices += Device("web-7f3a", "Chrome, Windows", 3, "185.12.40.7", now.minus(Duration.ofDays(2)))
            devices += Device("ios-51c9", "iPhone 13", 1, "94.25.170.3", now.minus(Duration.ofDays(9)))
            events += Event(now.minus(Duration.ofDays(9)), LOGIN)
            events += Event(now.minus(Duration.ofDays(2)), LOGIN)
        }
    }

    /** By phone, as AuthArea's clients; another client's is made on its first call, with its agreements from TradeArea. */
    val profiles = ConcurrentHashMap(mapOf(
        "79001112233" to Profile(listOf(agreement("БД-00125/21", "00125"), agreement("ИИС-00311/22", "00311")), hasOtc = true),
        "79004445566" to Profile(listOf(agreement("БД-00730/24", "00730")), hasOtc = false),
    ))

    override fun register(routes: Routes) {
        routes.get("api/v1/Trader/UserData") { call ->
            val client = call.client!!
            val profile = seen(call)
            json(UserDataResponse(UserData(ArrayList(profile.agreements), client.fullName, formatPhone(client.phone))))
        }

        routes.get("api/v1/Trader/settings/Get") { call ->
            val profile = seen(call)
            json(SettingsResponse(SettingsData(Otc(isEnabled = profile.hasOtc, hasOtc = profile.hasOtc))))
        }

        routes.get("api/v1/Devices/GetAll") { call ->
            val profile = seen(call)
            val devices = profile.devices.map { Devices(format(it.lastSeen), it.ip, it.id, it.type, null, it.locked, it.name) }
            json(AccessDevicesResponse(ArrayList(devices), LOCAL_IP))
        }

        routes.post("api/v1/Devices/Lock") { call -> setLocked(call, ids(call), true) }

        routes.post("api/v1/Devices/UnLock") { call -> setLocked(call, ids(call), false) }

        // "all" is every device but the one asking
        routes.post("api/v1/Devices/LockAll") { call -> setLocked(call, null, true) }

        routes.post("api/v1/Devices/UnlockAll") { call -> setLocked(call, null, false) }

        routes.get("api/v1/Events/GetClientAuthEventsData") { call ->
            val profile = seen(call)
            val events = profile.events.sortedByDescending { it.time }.map { Events(format(it.time), it.code) }
            json(AccessEventsResponse(ArrayList(events), ArrayList()))
        }
    }

    /** The caller's profile, with the calling device added or brought up to date. */
    private fun seen(call: StubCall): Profile {
        val phone = call.client!!.phone
        val profile = profiles.getOrPut(phone) { Profile(trade.agreements(phone).map { agreement(it.code, it.code) }, hasOtc = false) }
        val now = Instant.now()
        val id = call.headers["X-DeviceId"] ?: ""
        val device = profile.devices.firstOrNull { it.id == id }
            ?: Device(id, "", call.headers["X-DeviceType"]?.toIntOrNull() ?: 0, "", now).also { profile.devices += it }
        device.name = call.headers["X-DeviceName"] ?: device.name
        device.ip = LOCAL_IP
        device.lastSeen = now
        return profile
    }

    private fun ids(call: StubCall): List<String> = call.json.getAsJsonArray("deviceIds")?.map { it.asString } ?: emptyList()

    /** ids null: all devices but the caller's. An unknown id is refused and nothing changes. */
    private fun setLocked(call: StubCall, ids: List<String>?, locked: Boolean) = run {
        val profile = seen(call)
        val own = call.headers["X-DeviceId"] ?: ""
        val devices = if (ids == null) profile.devices.filter { it.id != own } else ids.map { id ->
            profile.devices.firstOrNull { it.id == id } ?: return@run brokerError(400, "Устройство не найдено")
        }
        if (devices.any { it.id == own }) return@run brokerError(400, "Нельзя заблокировать текущее устройство")
        devices.forEach { it.locked = locked }
        profile.events += Event(Instant.now(), if (locked) LOCKED else UNLOCKED)
        json(BrokerResponse())
    }

    private companion object {
        const val LOGIN = 1000
        const val LOCKED = 1007
        const val UNLOCKED = 1008
        /** The stand-in is reached from this machine only. */
        const val LOCAL_IP = "127.0.0.1"
        val DATE_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").withZone(ZoneOffset.UTC)

        fun format(instant: Instant): String = DATE_FORMAT.format(instant)

        fun formatPhone(phone: String) = "+7 (${phone.substring(1, 4)}) ${phone.substring(4, 7)}-${phone.substring(7, 9)}-${phone.substring(9)}"

        fun rub(value: String) = ValueSymbol(value, "₽", BigDecimal(value.replace(" ", "")))

        fun agreement(number: String, code: String) = Agreement(
            number = number,
            initialMargin = rub("125 000.00"),
            minimumMargin = rub("62 500.00"),
            standardRiskCoverage1 = rub("310 400.00"),
            standardRiskCoverage2 = rub("185 200.00"),
            codes = listOf(code),
        )
    }
}
