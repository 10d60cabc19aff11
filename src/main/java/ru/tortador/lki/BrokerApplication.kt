/*
 * Sets up the process once at startup. Conscrypt goes to the front of the security provider list,
 * Koin starts with the application context and mainKoinModule, night mode is forced off, and
 * AppMetrica is activated.
 */
package ru.tortador.lki

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.AppMetricaConfig
import org.conscrypt.Conscrypt
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.GlobalContext
import java.security.Security

class BrokerApplication : Application() {

    override fun onCreate() {
        super.onCreate()

        // Position 1 makes Conscrypt the most preferred provider, so later TLS and crypto lookups
        // resolve to it before the platform providers.
        Security.insertProviderAt(Conscrypt.newProvider(), 1)

        GlobalContext.startKoin {
            androidLogger()
            androidContext(this@BrokerApplication)
            modules(mainKoinModule)
        }

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        /* Creating an extended library configuration. */
        val config = AppMetricaConfig
            .newConfigBuilder("APPMETRICA_API_KEY")
            .withSessionTimeout(300).build()
        /* Initializing the AppMetrica SDK. */
        AppMetrica.activate(this, config)
    }
}
