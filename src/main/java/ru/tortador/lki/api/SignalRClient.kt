/*
 * Builds SignalR hub connections whose OkHttp client trusts only certificates bundled as app
 * assets and pins the server's public keys. It also attaches device and token headers.
 * createHubConnection makes a fresh SSLUtil on each call, loads four asset certificates into it,
 * and hands both its socket factory and trust manager to the HTTP client builder callback.
 * setupEventHandler then routes hub messages and close events on a built connection to one string
 * callback.
 */
package ru.tortador.lki.api

import android.app.Application
import android.os.Build
import android.provider.Settings
import com.microsoft.signalr.HubConnection
import com.microsoft.signalr.HubConnectionBuilder
import javax.net.ssl.SSLSession
import okhttp3.CertificatePinner
import ru.tortador.lki.util.Constants
import ru.tortador.lki.util.preferences.BrokerPreferences

/**
 * Milliseconds: 60 × 1000 = 60000, used as the handshake response timeout.
 */
const val TIMEOUT = 60L * 1000L

class SignalRClient internal constructor(
    val app: Application,
    val preferences: BrokerPreferences,
    private val tokenRepository: TokenRepository?
) {

    /**
     * Read once per client instance and sent as X-DeviceId on every connection it builds.
     */
    private val deviceId = Settings.Secure.getString(app.contentResolver, Settings.Secure.ANDROID_ID)

    fun createHubConnection(endpoint: String, additionalHeaders: Map<String, String>? = null): HubConnection {
        val sslUtil = SSLUtil()
        // Certificates must be added here, before the callback below first reads the lazy trust
        // manager.
        sslUtil.addCertificate(app.assets.open("broker_rshb_ru.cer"))
        sslUtil.addCertificate(app.assets.open("GlobalSign.cer"))
        sslUtil.addCertificate(app.assets.open("GlobalSign_GCC_R3_DV_TLS_CA_2020.cer"))
        sslUtil.addCertificate(app.assets.open("RSHBEntRootCA02.cer"))

        // One host is pinned to four SHA-256 key hashes. OkHttp accepts a connection to that host
        // if any key in the verified chain matches one of them; other hosts are not pinned.
        val certificatePinning = CertificatePinner.Builder()
            .add("b2pilot.rshb.ru", "sha256/Ka7+9PvIbmGqwv6owUmuy5kYyhZ49cv74+tGfTphhwI=")
            .add("b2pilot.rshb.ru", "sha256/cGuxAXyFXFkWm61cF4HPWX8S0srS9j0aSqN0k4AP+4A=")
            .add("b2pilot.rshb.ru", "sha256/Sc7wL4FfOw8ued5w3JOSzu5MzB471PfqdyN4hnMYbX4=")
            .add("b2pilot.rshb.ru", "sha256/tra1OQQdMziSIGmlkoTZ/KgL0sF127k2W2MxYixbDh8=")
            .build()

        val builder = HubConnectionBuilder
            .create("${Constants.BASE_SIGNALR_URL}$endpoint")
            .withHandshakeResponseTimeout(TIMEOUT)
            .setHttpClientBuilderCallback { builder ->
                builder.sslSocketFactory(sslUtil.getSSLSocketFactory(), sslUtil.mX509TrustManager)
                    .certificatePinner(certificatePinning)
            }
            .withHeader("X-TokenHash", tokenRepository?.hashToken ?: "")
            .withHeader("X-DeviceId", deviceId)
            .withHeader("X-DeviceType", "2")
            .withHeader("X-DeviceName", "${Build.MANUFACTURER} ${Build.MODEL}")

        // Добавляем дополнительные заголовки, если они предоставлены
        additionalHeaders?.forEach { (key, value) ->
            builder.withHeader(key, value)
        }

        return builder.build()
    }

    @Suppress("unused")
    private fun verifyHostname(hostname: String, session: SSLSession): Boolean {
        return true
    }

    fun setupEventHandler(
        connection: HubConnection?,
        methodName: String,
        callback: (String) -> Unit,
    ) {
        // The exception is null when the connection was stopped normally
        connection?.onClosed {
            // The same callback receives close messages and hub results, so it cannot tell them
            // apart by type.
            callback.invoke(it?.message ?: "Соединение было разорвано")
        }

        // The payload is deserialized as String. Both registrations are skipped when connection is
        // null.
        connection?.on(
            methodName,
            { result ->
                callback.invoke(result)
            },
            String::class.java
        )
    }
}
