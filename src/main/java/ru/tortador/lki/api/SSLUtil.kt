/*
 * Turns raw certificate bytes into a TLS socket factory whose trust anchors are only those
 * certificates. addCertificate copies each stream into a byte array and appends it to a list. The
 * first read of mX509TrustManager, directly or through getSSLSocketFactory, builds an in-memory
 * KeyStore from that list and initialises the default TrustManagerFactory with it. Because that
 * trust manager is computed only once, certificates must be added before that first access; bytes
 * added later are stored but never reach it.
 */
package ru.tortador.lki.api

import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import java.security.KeyStore
import java.security.cert.CertificateFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

internal class SSLUtil {

    /**
     * Built on first access and then cached for this instance, so it reflects only the
     * certificates added before that moment.
     */
    val mX509TrustManager: X509TrustManager by lazy { getTrustManager() }
    private val certificatesBytes = mutableListOf<ByteArray>()

    /**
     * Locks on this instance, so concurrent calls append whole entries one at a time.
     */
    @Synchronized
    fun addCertificate(inputStream: InputStream) {
        try {
            val buffers = mutableListOf<ByteArray>()
            // Reads in chunks sized by available(). The loop ends when available() reports 0 or
            // read returns -1. Example: available() gives 1200, read returns 1200, then
            // available() gives 0, so the result is one 1200-byte entry.
            var size = inputStream.available()
            var len = 0

            while (size > 0) {
                val buffer = ByteArray(size)
                val read = inputStream.read(buffer)
                if (read < 0) break
                // copyOf(read) trims the chunk when read fills less than the buffer.
                buffers.add(buffer.copyOf(read))
                len += read
                size = inputStream.available()
            }

            // Joins the chunks in order into one array of the total length; an empty stream yields
            // a zero-length entry.
            val resultBuffer = ByteArray(len)
            var offset = 0
            for (buf in buffers) {
                val numByteCopied = buf.size
                System.arraycopy(buf, 0, resultBuffer, offset, numByteCopied)
                offset += numByteCopied
            }

            certificatesBytes.add(resultBuffer)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Returns an X509TrustManager using Java default engine
     *
     * @return X509TrustManager
     */
    private fun getTrustManager(): X509TrustManager {
        val trustManagerFactory =
            TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())

        // The keystore's entries become the only anchors this factory trusts.
        trustManagerFactory.init(getKeyStore())

        val trustManagers = trustManagerFactory.trustManagers
        // Exactly one X509TrustManager is accepted; anything else throws IllegalStateException
        // from the first read of mX509TrustManager.
        if (trustManagers.size == 1 && trustManagers[0] is X509TrustManager) {
            return trustManagers[0] as X509TrustManager
        }
        throw IllegalStateException("Unexpected default trust managers:" + trustManagers.contentToString())
    }

    fun getSSLSocketFactory(): SSLSocketFactory {
        val sslContext = SSLContext.getInstance("TLS")
        // Null key managers mean no client certificate is offered. Each call creates a new
        // SSLContext but reuses the cached trust manager.
        sslContext.init(null, arrayOf<TrustManager>(mX509TrustManager), null)
        return sslContext.socketFactory
    }

    /**
     * Returns a KeyStore that contains the added certificates
     *
     * @return KeyStore
     */
    private fun getKeyStore(): KeyStore {
        val inputStreams = mutableListOf<InputStream>()

        if (certificatesBytes.isNotEmpty()) {
            for (bytes in certificatesBytes) {
                inputStreams.add(ByteArrayInputStream(bytes))
            }
        }

        val certificateFactory = CertificateFactory.getInstance("X.509")
        val keystore = KeyStore.getInstance(KeyStore.getDefaultType())
        // Loading with a null stream creates an empty keystore instead of reading one from
        // storage.
        keystore.load(null, getPassword())
        try {
            for (i in inputStreams.indices) {
                val certificateInputStream = inputStreams[i]
                val certificate = certificateFactory.generateCertificate(certificateInputStream)
                // Aliases are the list index as text, "0", "1" and so on, so each entry gets a
                // distinct alias and none overwrites another.
                keystore.setCertificateEntry("" + i, certificate)

                certificateInputStream.close()
            }

        } catch (e: IOException) {
            e.printStackTrace()
        }

        return keystore
    }

    /**
     * Returns the password for the keystore
     *
     * @return password
     */
    private fun getPassword(): CharArray {
        return "KEYSTORE_PASSWORD_PLACEHOLDER".toCharArray()
    }

}
