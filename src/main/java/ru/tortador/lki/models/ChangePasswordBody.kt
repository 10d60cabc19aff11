/*
 * Request body with two passwords. encode returns a new body with both passwords encoded by the
 * certificate.
 */
package ru.tortador.lki.models

class ChangePasswordBody(
    var oldPassword: String = "",
    var newPassword: String = ""
) {

    fun encode(cert: CertificateResponse) =
        ChangePasswordBody(cert.encode(oldPassword), cert.encode(newPassword))
}
