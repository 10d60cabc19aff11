/*
 * Encodes text as certificateName, a colon, then the text RSA-encoded with the certificate.
 */
package ru.tortador.lki.models

import ru.tortador.lki.util.BrokerEncryptor

class CertificateResponse(
    val certificateName: String?,
    val certificate: String?
) : BrokerResponse() {

    fun encode(text: String) = "$certificateName:${BrokerEncryptor().encodeRsaFromCert(certificate?:"", text)}"
}
