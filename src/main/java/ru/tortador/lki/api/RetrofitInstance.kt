package ru.tortador.lki.api

import android.app.Application
import android.os.Build
import android.provider.Settings
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import ru.tortador.lki.util.Constants
import ru.tortador.lki.util.preferences.BrokerPreferences

/**
 * Builds the Retrofit clients of the broker API and the CMS. Every request carries the same
 * X-* headers as the SignalR hub connection.
 */
object RetrofitInstance {

    /**
     * With a token repository, a 401 is answered by TokenAuthenticator (refresh, then retry);
     * without one, as for the certificate, guest login and the refresh itself, it is not.
     */
    fun api(app: Application, preferences: BrokerPreferences, tokenRepository: TokenRepository?): BrokerAPI =
        retrofit(Constants.BASE_URL, client(app, preferences, tokenRepository)).create(BrokerAPI::class.java)

    fun cmsApi(app: Application, preferences: BrokerPreferences): CmsAPI =
        retrofit(Constants.CMS_URL, client(app, preferences, null)).create(CmsAPI::class.java)

    private fun retrofit(baseUrl: String, client: OkHttpClient): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    /**
     * The token hash is read per request: from the repository, which holds the refreshed pair,
     * or else from preferences. While the SSL toggle is on, the server chain must validate
     * against the certificates in assets only.
     */
    private fun client(app: Application, preferences: BrokerPreferences, tokenRepository: TokenRepository?): OkHttpClient {
        val deviceId = Settings.Secure.getString(app.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        val builder = OkHttpClient.Builder()
            .addInterceptor { chain ->
                chain.proceed(
                    chain.request().newBuilder()
                        .header("X-TokenHash", tokenRepository?.hashToken ?: preferences.loadToken())
                        .header("X-DeviceId", deviceId)
                        .header("X-DeviceType", "2")
                        .header("X-DeviceName", "${Build.MANUFACTURER} ${Build.MODEL}")
                        .build()
                )
            }
        if (preferences.toggling.loadIsSSLActive()) {
            val sslUtil = SSLUtil()
            sslUtil.addCertificate(app.assets.open("broker_rshb_ru.cer"))
            sslUtil.addCertificate(app.assets.open("GlobalSign.cer"))
            sslUtil.addCertificate(app.assets.open("GlobalSign_GCC_R3_DV_TLS_CA_2020.cer"))
            sslUtil.addCertificate(app.assets.open("RSHBEntRootCA02.cer"))
            builder.sslSocketFactory(sslUtil.getSSLSocketFactory(), sslUtil.mX509TrustManager)
        }
        tokenRepository?.let { builder.authenticator(TokenAuthenticator(it)) }
        return builder.build()
    }
}
