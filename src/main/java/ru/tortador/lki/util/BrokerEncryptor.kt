/*
 * Encrypts short text with an RSA public key and returns it as single-line Base64.
 * encodeRsaFromCert takes the key from a Base64 X.509 certificate and sets OAEP with SHA-256 for
 * both the digest and MGF1. It trims the message's UTF-8 bytes before encrypting. encodeRsaFromKey
 * takes a Base64 X.509-encoded public key and passes no OAEP parameters, and it encrypts the whole
 * message. Both paths share the cipher transformation and the NO_WRAP Base64 helpers, so the
 * output never contains line breaks.
 */
package ru.tortador.lki.util

import android.util.Base64
import java.io.ByteArrayInputStream
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.security.spec.MGF1ParameterSpec
import java.security.spec.X509EncodedKeySpec
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.OAEPParameterSpec
import javax.crypto.spec.PSource

class BrokerEncryptor {

    private val cipherType = "RSA/ECB/OAEPPadding"

    private fun decodeBase64(text: String): ByteArray {
        return Base64.decode(text.toByteArray(), Base64.NO_WRAP)
    }

    private fun encodeBase64(bytes: ByteArray): String {
        return Base64.encodeToString(bytes, Base64.NO_WRAP)
    }

    fun encodeRsaFromCert(cert: String, message: String): String {
        val encryptCipher = Cipher.getInstance(cipherType)
        val publicKey = getPublicKeyFromCert(cert)
        encryptCipher.init(
            Cipher.ENCRYPT_MODE,
            publicKey,
            OAEPParameterSpec(
                "SHA-256",
                "MGF1",
                MGF1ParameterSpec.SHA256,
                PSource.PSpecified.DEFAULT
            )
        )
        // 190 is the OAEP SHA-256 limit for a 2048-bit key (256 - 2*32 - 2 bytes). The cut counts
        // UTF-8 bytes, ending on a whole character, and anything past it is dropped.
        val encodedBytes =
            encryptCipher.doFinal(takeUtf8Bytes(message, 190))
        return encodeBase64(encodedBytes)
    }

    /**
     * Drops one char at a time from the end and re-encodes after each step until the bytes fit.
     * When the removed char was the low half of a surrogate pair, its high half goes too, so no
     * broken pair is encoded. Example: 100 two-byte Cyrillic letters make 200 bytes, and five
     * steps bring them to 190.
     */
    private fun takeUtf8Bytes(text: String, maxBytes: Int): ByteArray {
        var end = text.length
        var bytes = text.toByteArray(Charsets.UTF_8)
        while (bytes.size > maxBytes) {
            end--
            if (end > 0 && Character.isHighSurrogate(text[end - 1])) end--
            bytes = text.substring(0, end).toByteArray(Charsets.UTF_8)
        }
        return bytes
    }

    @Throws(CertificateException::class)
    private fun getPublicKeyFromCert(base64: String): PublicKey? {
        val certFactory = CertificateFactory.getInstance("X.509")
        // A certificate that is not X.509 gives a null key, while bad Base64 or a malformed
        // certificate throws instead.
        val cert = certFactory.generateCertificate(ByteArrayInputStream(decodeBase64(base64))) as? X509Certificate
        return cert?.publicKey
    }

    @Throws(
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    fun encodeRsaFromKey(key: String, message: String): String {
        val encryptCipher = Cipher.getInstance(cipherType)
        val publicKey = getPublicKeyFromKey(key)
        // No parameter spec is given here, so OAEP runs with the provider's default digest and
        // MGF1 settings, not the SHA-256 ones used in encodeRsaFromCert.
        encryptCipher.init(
            Cipher.ENCRYPT_MODE,
            publicKey
        )
        val encodedBytes = encryptCipher.doFinal(message.toByteArray(Charsets.UTF_8))
        return encodeBase64(encodedBytes)
    }

    private fun getPublicKeyFromKey(base64: String): PublicKey? {
        try {
            // Any failure to decode or parse the key is printed, and null is returned in place of
            // a key.
            return KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(decodeBase64(base64)))
        }catch (e : Exception){
            e.printStackTrace()
            return null
        }
    }
}
